/*
 * Binds one picture URL to a square, centre-cropped ImageView sized by the width handed in from
 * the list fragment. Each bind loads the URL through Glide with a default placeholder. It also
 * sets a click handler that opens PhotoPreviewActivity on the whole adapter list, starting at the
 * tapped item and carrying the zoom flag.
 */
package com.yy.onepiece.ui.widget.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.glide.GlideUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class CommonPicVb(private var itemWidth: Int,private val disableZoom:Boolean) : ItemViewBinder<String, CommonPicVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemParent =ImageView(inflater.context)
        // Width and height both use itemWidth, so cells are square.
        itemParent.layoutParams = RecyclerView.LayoutParams(itemWidth,itemWidth)
        itemParent.scaleType = ImageView.ScaleType.CENTER_CROP
        return ViewHolder(itemParent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        GlideUtils.getGlideRequests(holder.itemView.context).load(item).placeholder(R.drawable.ic_image_default).into(holder.itemView as ImageView)
        holder.itemView.onClick {
            // holder.adapterPosition is read at tap time, so it reflects the item's current
            // position; the adapter items are cast to ArrayList<String>, matching the list the
            // fragment supplies.
            PhotoPreviewActivity.previewPhotosWithOptions(
                (holder.itemView as ImageView).context,
                adapter.items as ArrayList<String>,
                holder.adapterPosition, bundleOf("extra_disable_zoom_back" to disableZoom)
            )
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
