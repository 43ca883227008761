/*
 * Binds Role items as rows on the role-management screen. Editable roles show an edit button that
 * opens the role editor, and tapping the row opens the permission view. A long press hands the
 * holder and role to ItemLongClickListener, which offers deletion through this binder's
 * RoleMgrPresenter. Roles that cannot be edited show no edit button and ignore both taps and long
 * presses.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.storemem.Role
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.personalcenter.storemem.presenter.RoleMgrPresenter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.item_role.view.*

class RoleVb(private val presenter: RoleMgrPresenter) :
    ItemViewBinder<Role, RoleVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_role, parent, false)
        return ViewHolder(view, presenter)
    }

    // The presenter is exposed so that ItemLongClickListener can call deleteRole and loadRoles
    // through the holder.
    class ViewHolder(view: View, val presenter: RoleMgrPresenter) : RecyclerView.ViewHolder(view) {
        fun bind(role: Role) {
            itemView.tvRoleName.text = role.roleName ?: ""
            itemView.tvRemark.text = role.description ?: ""
            itemView.tvEdit.visibility = if (role.editable) View.VISIBLE else View.GONE
            itemView.tvEdit.setOnClickListener {
                if (!role.editable) return@setOnClickListener
                if (role.editable) {
                    NavigationUtils.openRoleEdit(itemView.context, role, 0)
                }
            }
            // A tap on a role that cannot be edited does nothing. The listener still has to be set
            // on every bind, so a recycled row never keeps the role it showed before.
            itemView.llItem.setOnClickListener {
                if (role.editable) {
                    NavigationUtils.openRoleSeePermission(itemView.context, role, 1)
                }
            }
            // A new long-click listener is made on each bind, which ties the popup to the role
            // currently shown in this row.
            itemView.llItem.setOnLongClickListener(ItemLongClickListener(this, role))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Role) {
        holder.bind(item)
    }


}
