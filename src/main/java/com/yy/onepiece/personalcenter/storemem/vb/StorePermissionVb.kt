/*
 * Binds store permission entries into checkable rows. The selection lives on the StorePermission
 * objects themselves: a tap on a row flips the checkbox and copies the new state into hasGrant.
 * Whoever owns the list can then read the grants back from its items.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

import java.util.HashMap

/**
 * 权限列表设置
 */
class StorePermissionVb(private val permissionMap: HashMap<String, Boolean>) : ItemViewBinder<StorePermission, StorePermissionVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_store_premission, parent, false);
        // Every holder gets the map that was handed to this binder.
        return ViewHolder(view, permissionMap);
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StorePermission) {
        holder.bindItem(item)
    }

    class ViewHolder(view: View, private val permissionMap: HashMap<String, Boolean>) : RecyclerView.ViewHolder(view) {
        fun bindItem(item: StorePermission) {
            itemView.findViewById<TextView>(R.id.tvPermissionName).text = item.permissionName ?: ""
            itemView.findViewById<TextView>(R.id.tvPermissionRemark).text = item.description ?: ""

            // The listener is set again on each bind and closes over that bind's item, so a
            // recycled holder updates the right entry.
            itemView.setOnClickListener {
                itemView.findViewById<CheckBox>(R.id.cbSelectPermission).isChecked = !itemView.findViewById<CheckBox>(R.id.cbSelectPermission).isChecked
                item.hasGrant = itemView.findViewById<CheckBox>(R.id.cbSelectPermission).isChecked
            }
            // Restores the box from the model on every bind; a null hasGrant shows as unchecked.
            itemView.findViewById<CheckBox>(R.id.cbSelectPermission).isChecked = item.hasGrant ?: false
        }
    }

}
