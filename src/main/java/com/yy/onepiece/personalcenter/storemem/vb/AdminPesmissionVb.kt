/*
 * Binds each StorePermission to a row of the shared role-type layout, so the row's checkbox edits
 * the item's needProtect flag in place. The row shows the permission's name, falling back to its
 * code, with its description as an expandable remark.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.item_role_type.view.*

class AdminPesmissionVb : ItemViewBinder<StorePermission, AdminPesmissionVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_role_type, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: StorePermission) {
            // The layout is shared with RoleTypeVb, so the see-permission link is hidden because a
            // permission row has nothing to open.
            itemView.tvSeePermission.visibility = View.GONE
            itemView.cbSelectRole.isChecked = item.needProtect
            itemView.tvRoleName.text = item.permissionName ?: item.permissionCode
            itemView.tvRemark.text = item.description ?: ""
            // This raises the line limit so long descriptions show in full.
            itemView.tvRemark.maxLines = 100
            // The whole row toggles the checkbox and writes the new state straight into the bound
            // item, so the caller reads the choices from the list data itself.
            itemView.rlSelectRole.setOnClickListener {
                itemView.cbSelectRole.isChecked =
                    !itemView.cbSelectRole.isChecked
                item.needProtect = itemView.cbSelectRole.isChecked
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StorePermission) {
        holder.bind(item)
    }


}
