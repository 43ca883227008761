/*
 * Lays out shop media as square cells, four to a row, and routes taps. Entries whose mediaType is
 * exactly "video" start the player, and all others report their position through onPhotoClick for
 * the host to handle.
 */
package com.yy.onepiece.shop.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.vod.SimpleVideoPlayerActivity

class SubPhotoVb : ItemViewBinder<ShopMediaInfo, SubPhotoVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Sizes each cell from the parent's measured width: at 1080px wide and 3x density, 12dp is
        // 36px, so each side is (1080 - 36) / 4 = 261px.
        val itemWidth = (parent.measuredWidth - 12.toDp()) / 4
        val root = inflater.inflate(R.layout.item_shop_photo, parent, false)
        val lp = ViewGroup.MarginLayoutParams(itemWidth, itemWidth)
        // Only a 4dp top margin is set, so cells sit 4dp below the row above.
        lp.setMargins(0, 4.toDp(), 0, 0)
        root.layoutParams = lp
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShopMediaInfo) {
        val view = holder.itemView
        // Views are looked up on every bind because ViewHolder stores no references to them.
        GlideApp.with(holder.itemView.context)
                .load(item.getMediaCoverPath())
                .placeholder(R.drawable.ic_image_default)
                .transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0))
                .into(view.findViewById<ImageView>(R.id.photo))

        view.setOnClickListener {
            if (item.mediaType == "video") {
                SimpleVideoPlayerActivity.start(holder.itemView.context, item.url, item.cover, 0L)
            } else {
                // Passes the holder's position as given by getPosition, not an index into a
                // photo-only list.
                onPhotoClick?.invoke(getPosition(holder))
            }
        }
        view.findViewById<ImageView>(R.id.ivVideoTag).visibility = if (item.mediaType == "video") View.VISIBLE else View.GONE
    }

    /** 点击图片 */
    var onPhotoClick: ((position: Int) -> Unit)? = null

    class ViewHolder(root: View) : RecyclerView.ViewHolder(root)
}
