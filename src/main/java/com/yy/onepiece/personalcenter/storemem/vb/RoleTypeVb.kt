/*
 * Binds Role items as rows of a single-choice list. The selection lives in the presenter's
 * selectedRoleCode rather than in the rows, and each row's checkbox is worked out from it on every
 * bind. Editable roles also show a link that opens their permission view.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.storemem.Role
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemBasePresenter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.item_role_type.view.*

class RoleTypeVb(private val presenter: StoreMemBasePresenter) :
    ItemViewBinder<Role, RoleTypeVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_role_type, parent, false)
        // The binder passes its own adapter to the holder, so a click can redraw every row after
        // the selection changes.
        return ViewHolder(view, presenter, adapter)
    }

    class ViewHolder(
        view: View,
        val presenter: StoreMemBasePresenter,
        val mAdapter: MultiTypeAdapter
    ) : RecyclerView.ViewHolder(view) {
        fun bind(item: Role) {
            itemView.tvRoleName.text = item.roleName ?: ""
            itemView.tvRemark.text = item.description ?: ""
            itemView.tvSeePermission.visibility = if (item.editable) View.VISIBLE else View.GONE
            // Only the row whose roleCode matches the presenter's selection is checked. If
            // selectedRoleCode is null, every row is unchecked.
            itemView.cbSelectRole.isChecked = item.roleCode == presenter.selectedRoleCode
            // Clicking a row toggles it. For example, if role A is selected and the user taps role
            // B, selectedRoleCode becomes B's code. Tapping B again sets it to null, leaving
            // nothing selected.
            itemView.setOnClickListener {
                itemView.cbSelectRole.isChecked = !itemView.cbSelectRole.isChecked
                presenter.selectedRoleCode = if (itemView.cbSelectRole.isChecked) {
                    item.roleCode
                } else {
                    null
                }
                // Rebinding all rows clears the checkbox on the row that was selected before,
                // which keeps at most one row checked.
                mAdapter.notifyDataSetChanged()
            }
            itemView.tvSeePermission.setOnClickListener {
                NavigationUtils.openRoleSeePermission(itemView.context, item, 1)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Role) {
        holder.bind(item)
    }


}
