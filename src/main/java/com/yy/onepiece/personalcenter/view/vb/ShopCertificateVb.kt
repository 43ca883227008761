/*
 * Shows picked certificate pictures and videos as removable thumbnails. Each bind loads the
 * MediaInfo cover through Glide, toggles the video tag and wires a delete icon that removes the
 * item directly from the adapter's list. The containsVideo flag is one value shared by every row
 * this binder draws.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.MediaInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

class ShopCertificateVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    companion object

    /**
     * Set to true once any video item is bound. It is cleared only by deleting the row at adapter
     * position 0 while it is set, and binding a picture never clears it.
     */
    var containsVideo = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindMedia(holder as ViewHolder, item as MediaInfo)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover = view.findViewById<ImageView>(R.id.iv_cover)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)
        val addPic = view.findViewById<RelativeLayout>(R.id.layout_add_pic)
        val ivVideoTag = view.findViewById<ImageView>(R.id.iv_video_tag)
        private val tvLabel = view.findViewById<TextView>(R.id.tv_label)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.shop_certificate, parent, false))
    }

    /**
     * 绑定数据
     */
    protected fun bindMedia(holder: ViewHolder, item: MediaInfo) {
        // Clears a recycled row's old cover so it is not shown while Glide loads the new one over
        // the logo placeholder.
        holder.ivCover.setImageBitmap(null)
        if (item.isVideo()) {
            containsVideo = true
            holder.ivVideoTag.setVisibility(View.VISIBLE)
        } else {
            holder.ivVideoTag.setVisibility(View.GONE)
        }
        holder.ivCover.setVisibility(View.VISIBLE)
        holder.ivDelete.setVisibility(View.VISIBLE)
        holder.addPic.setVisibility(View.GONE)
        GlideUtils.getGlideRequests(holder.itemView.context).load(item.getMediaCoverPath()).placeholder(R.drawable.ic_onepiece_logo).into(holder.ivCover)

        // Removes any row click listener left from an earlier bind, so only the delete icon reacts
        // to taps.
        holder.itemView.setOnClickListener(null)
        holder.ivDelete.setOnClickListener {
            if (containsVideo && holder.adapterPosition == 0) {
                containsVideo = false
            }
            (adapter.items as MutableList).remove(item)
            adapter.notifyDataSetChanged()
        }


    }
}
