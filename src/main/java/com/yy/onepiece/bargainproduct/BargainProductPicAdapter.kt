/*
 * Displays a product's picture list in a RecyclerView, with an optional video entry placed first
 * when videoUrl is non-empty. getItemCount, onBindViewHolder and the click handler all apply the
 * same offset, so position k maps to pics[k - 1] whenever a video is present. Callers assign pics
 * and videoUrl before the list is bound.
 */
package com.yy.onepiece.bargainproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.StringUtils
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.vod.SimpleVideoPlayerActivity
import org.jetbrains.anko.sdk19.coroutines.onClick

class BargainProductPicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pics = arrayListOf<String>()

    /**
     * An empty or null value means there is no video item and no index shift.
     */
    var videoUrl: String? = ""

    override fun getItemCount(): Int {
        var size = pics.size

        // With 3 pics and a video, the count is 4: one video cover plus three pictures.
        if (!StringUtils.isEmpty(videoUrl)) {
            size += 1
        }
        return size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bargain_product_pic, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_pic)
        val playIcon = holder.itemView.findViewById<ImageView>(R.id.iv_play)

        // When a video is present, pics must hold at least one entry, because pics[0] is loaded as
        // the video cover.
        if (StringUtils.isEmpty(videoUrl)) {
            playIcon.visibility = View.GONE
            GlideUtils.withView(holder.itemView)
                    .load(pics[position])
                    .centerCrop()
                    .into(imageView)
        } else {
            // The video cover reuses pics[0], so the first picture appears twice: once behind the
            // play icon and again at position 1.
            if (position == 0) {
                playIcon.visibility = View.VISIBLE
                GlideUtils.withView(holder.itemView)
                        .load(pics[0])
                        .centerCrop()
                        .into(imageView)
            } else {
                playIcon.visibility = View.GONE
                GlideUtils.withView(holder.itemView)
                    .load(pics[position - 1])
                    .centerCrop()
                    .into(imageView)
            }
        }



        // The listener captures the bind-time position, which sets the preview's start index or
        // chooses video playback.
        holder.itemView.onClick {
            if (StringUtils.isEmpty(videoUrl) || position != 0) {
                PhotoPreviewActivity.previewPhotos(
                        holder.itemView.context, pics,
                        if (StringUtils.isEmpty(videoUrl)) {
                            position
                        } else {
                            // This subtracts the video slot so the preview opens on the same
                            // picture: position 2 opens pics[1].
                            position - 1
                        }
                )
            } else {
                // This plays the video, passing pics[0] as its cover image.
                SimpleVideoPlayerActivity.start(holder.itemView.context, videoUrl ?: "", pics[0], 0)
            }
        }
    }
}
