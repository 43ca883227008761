/*
 * Binds a RolePermission to a row that shows only the permission's name. An empty string stands in
 * for a missing name, so a recycled row never keeps the text of the item it showed before.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.storemem.RolePermission
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.item_role_invite_permission.view.*

class RoleInvitePermissionVb : ItemViewBinder<RolePermission, RoleInvitePermissionVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_role_invite_permission, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: RolePermission) {
            itemView.tvPermission.text = item.permissionName ?: ""
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RolePermission) {
        holder.bind(item)
    }


}
