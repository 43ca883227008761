/*
 * Binds one shop media entry into an 84dp cover cell and decides what a tap opens. Each tap
 * handler reads the whole picList, so the photo viewers show every non-video entry. When there are
 * more than four entries, the cell at adapter position 3 becomes a "more" tile that opens the full
 * photo list, while video entries open the player.
 */
package com.yy.onepiece.shop.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.vod.SimpleVideoPlayerActivity
import org.jetbrains.anko.sdk19.coroutines.onClick

class ShopDetailPicVb(picList: ArrayList<ShopMediaInfo>) : ItemViewBinder<ShopMediaInfo, ShopDetailPicVb.ViewHolder>() {
    /**
     * Click handlers read this list when tapped, not when bound, so later changes to it show up in
     * the lists they open.
     */
    var picList: ArrayList<ShopMediaInfo> = picList
        private set
    private val logTag = "ShopDetailPicVb"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_shop_detail_pic_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShopMediaInfo) {
        // Resets to the logo first so a recycled cell does not keep the previous item's picture
        // while Glide loads.
        holder.ivCover.setImageResource(R.drawable.ic_onepiece_logo)
        // Example: with six entries, position 3 gets the overlay and rounded corners, while
        // positions 0–2, 4 and 5 bind as ordinary cells. With exactly four entries no cell shows
        // the overlay.
        if(picList.size> 4 && holder.adapterPosition == 3){
            holder.ivMore.visibility = View.VISIBLE
            holder.itemView.onClick {
                val urlList = arrayListOf<String>()
                for (media in picList) {
                    if(!media.isVideo()){
                        urlList.add(media.url)
                    }
                }
                // If every entry is a video the list is empty and the tap does nothing.
                if (urlList.size > 0) {
                    NavigationUtils.openCommonPicList(holder.itemView.context,"商家相册","", urlList, false)
                }
            }
            GlideApp.with(holder.itemView.context).load(item.getMediaCoverPath()).transform(RoundedCornersTransformation(10.0f)).override(84.toDp(), 84.toDp()).into(holder.ivCover)
        }else{
            holder.itemView.onClick {
                if (item.isVideo()) {
                    SimpleVideoPlayerActivity.start(holder.itemView.context, item.url, item.cover, 0L)
                }else {
                    val urlList = arrayListOf<String>()
                    for (media in picList) {
                        if(!media.isVideo()){
                            urlList.add(media.url)
                        }
                    }
                    // indexOf picks the first entry with that URL, so duplicate URLs open at the
                    // earliest copy.
                    PhotoPreviewActivity.previewPhotos(holder.itemView.context, urlList, urlList.indexOf(item.url))
                }
            }
            GlideApp.with(holder.itemView.context).load(item.getMediaCoverPath()).override(84.toDp(), 84.toDp()).into(holder.ivCover)
            holder.ivMore.visibility = View.GONE
        }
        holder.ivVideoTag.visibility = if (item.isVideo()) View.VISIBLE else View.GONE
    }

    class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val ivCover: ImageView = root.findViewById(R.id.iv_shop_pic)
        val ivVideoTag: ImageView = root.findViewById(R.id.iv_video_tag)
        val ivMore: ImageView = root.findViewById(R.id.iv_more)
    }
}
