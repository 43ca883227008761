/*
 * Binds a shop instruction entry as a rounded thumbnail with its title and reports taps through
 * the onArticleClick callback, passing the entry's article URL so the host decides how to open it.
 */
package com.yy.onepiece.shop.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.user.bean.ShopInstructionItem
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp

/**
 * 说明
 */
class ShopInstructionVb : ItemViewBinder<ShopInstructionItem, ShopInstructionVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_shop_instruction_vb, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShopInstructionItem) {
        // Center-crops before rounding so the 5dp corners fall on the cropped image, and the
        // placeholder shows until the preview loads.
        GlideApp.with(holder.itemView.context)
                .load(item.previewPicUrl)
                .placeholder(R.drawable.ic_image_default)
                .transform(CenterCrop(), RoundedCornersTransformation(5.toDp(), 0))
                .into(holder.iconView)
        holder.text.text = item.title
        holder.itemView.setOnClickListener {
            // The callback is read at tap time, so it may be set after binding, and while it is
            // null a tap does nothing.
            onArticleClick?.invoke(item.articleUrl)
        }
    }

    /** 点击指引文章 */
    var onArticleClick: ((articleUrl: String) -> Unit)? = null

    class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val iconView: ImageView = root.findViewById(R.id.icon)
        val text: TextView = root.findViewById(R.id.text)
    }
}
