/*
 * Renders each guarantee entry as an icon with a title and a description, all taken from resource
 * ids on the item. onCreateViewHolder inflates the layout, and the holder looks up the three views
 * once. onBindViewHolder only pushes the item's resources into those views, so the binder keeps no
 * state of its own and any holder can be rebound to any entry.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.product.ProductDetailGuaranteePopupComponent.GuaranteeItem

/**
 * 品质保障弹窗item（包含图标，标题，和描述）
 *
 */
class GuaranteePopupDialogItemVb : ItemViewBinder<GuaranteeItem, GuaranteePopupDialogItemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GuaranteeItem) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_guarantee_dialog, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: GuaranteeItem) {
        // titleRes and descRes go to setText(int), which resolves them as string resources, so
        // they must name existing strings in the app.
        holder.iconView.setImageResource(item.iconRes)
        holder.titleView.setText(item.titleRes)
        holder.descView.setText(item.descRes)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView : ImageView = itemView.findViewById(R.id.icon)
        val titleView : TextView = itemView.findViewById(R.id.title)
        val descView: TextView = itemView.findViewById(R.id.desc)
    }

}
