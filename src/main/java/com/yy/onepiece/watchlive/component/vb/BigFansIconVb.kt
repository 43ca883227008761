/*
 * Binds each badge icon into a quarter-width container, the same way the colour binder does. A row
 * is highlighted when its code matches the icon held by IconBigFansViewModel. Tapping anywhere on
 * the row stores that icon in the model and rebinds the adapter, so the previous choice loses its
 * highlight.
 */
package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.model.BadgeIconInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.watchlive.component.presenter.viewmodel.IconBigFansViewModel

class BigFansIconVb(private val selectModelIcon: IconBigFansViewModel)
    : ItemViewBinder<BadgeIconInfo, BigFansIconVb.ViewHolder>() {
    private var itemWidth = -1
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        itemWidth = if (parent is RecyclerView) {
            // For example, a 1080-wide list with 18.toDp() equal to 54 gives 1080 / 4 - 54 = 216
            // per item; a parent that is not a RecyclerView gives -1.
            parent.measuredWidth / 4 - 18.toDp()
        } else {
            -1
        }
        return ViewHolder(inflater.inflate(R.layout.item_big_fan_icon, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BadgeIconInfo) {
        // Glide shows the placeholder until the bitmap arrives, so a recycled row does not keep
        // showing the previous icon meanwhile.
        GlideUtils.getGlideRequests(holder.itemView.context).asBitmap().load(item.url).placeholder(R.drawable.ic_image_default).into(holder.iconView)

        if(itemWidth != -1) {
            holder.container.layoutParams?.let {
                it.width = itemWidth
                holder.container.layoutParams = it
            }
        }

        // Matching is by code against the model's current icon; if no icon is stored yet, no row
        // is selected.
        holder.container.isSelected = item.code == selectModelIcon.selectIcon.value?.code
        holder.itemView.setOnClickListener {
            holder.container.isSelected = true
            selectModelIcon.selectIcon.value = item
            adapter.notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.fanIcon)
        val container: RelativeLayout = view.findViewById(R.id.fanIconContainer)
    }
}
