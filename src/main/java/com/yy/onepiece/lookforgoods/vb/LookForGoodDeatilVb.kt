/*
 * Binds one look-for-goods entry into a detail list row. The multitype adapter calls
 * onCreateViewHolder to inflate the row, then onBindViewHolder, which casts the item and fills in
 * the avatar, name, time, price range, text, category tag, quote count and up to three media
 * thumbnails. Because rows are recycled, bindItem hides every media view first and then shows only
 * the ones the item's media list needs. Tapping a thumbnail goes to openMedia, which opens either
 * a video player or a photo preview.
 */
package com.yy.onepiece.lookforgoods.vb

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.assistant.bean.MediaInfo
import com.cynelix.core.config.bean.ThemeColorPair
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.lookforgood.PriceFormatter
import com.cynelix.core.lookforgood.bean.LookForGoodInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.vod.SimpleVideoPlayerActivity

import org.jetbrains.anko.sdk19.coroutines.onClick

class LookForGoodDeatilVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    private val logTag = "LookForGoodVb"
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    /**
     * The casts assume this binder is registered only for LookForGoodInfo items and gets holders
     * made by createViewHolder. Any other type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as ViewHolder, item as LookForGoodInfo)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_look_for_good_detail, parent, false)
        return ViewHolder(rootView)
    }

    protected fun bindItem(holder: ViewHolder, item: LookForGoodInfo) {
        val itemView = holder.itemView
        GlideUtils.getGlideRequests(itemView.context)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(itemView.findViewById<View>(R.id.civAvatar) as CircleImageView)
        itemView.findViewById<TextView>(R.id.tvName).text = item.buyerNickName

        itemView.findViewById<TextView>(R.id.tvTime).text = item.showDateStr
        // The pair's first value is the price text. Its second value decides whether the
        // no-max-price label is shown or removed from layout.
        val pair = PriceFormatter.formatPriceRange(item.minPrice, item.maxPrice)
        itemView.findViewById<TextView>(R.id.tvPrice).text = pair.first
        itemView.findViewById<TextView>(R.id.tvNoMaxPrice).visibility = if (pair.second) View.VISIBLE else View.GONE
        // Title and content are joined with no separator between them.
        itemView.findViewById<TextView>(R.id.tvContent).text = item.title + item.content

        // A null or blank category name hides the tag. Otherwise the tag's colors are looked up in
        // the config map, keyed by the category id as a string.
        if (item.categoryName.isNullOrBlank()) {
            itemView.findViewById<TextView>(R.id.category).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.category).visibility = View.VISIBLE
            // The default pair stays in use when the id is absent from the map or maps to null.
            var categoryColor = ThemeColorPair()
            if (MobBaseConfig.getInstance().categoryColors.containsKey(item.categoryId.toString())) {
                categoryColor = MobBaseConfig.getInstance().categoryColors.get(item.categoryId.toString())
                        ?: categoryColor
            }

            // Color.parseColor throws on a malformed color string, and the catch logs the error.
            // The text is set last, so it is updated only when both colors parse.
            try {
                itemView.findViewById<TextView>(R.id.category).setTextColor(Color.parseColor(categoryColor.startColor))
                itemView.findViewById<TextView>(R.id.category).setBackgroundColor(Color.parseColor(categoryColor.endColor))
                itemView.findViewById<TextView>(R.id.category).text = item.categoryName
            } catch (e: Exception) {
                LogHelper.logError(logTag, "parse color error", e)
            }
        }
        itemView.findViewById<TextView>(R.id.quoteCount).text = "报价 " + item.quoteNum
        // A recycled row may still show thumbnails or video tags from an earlier item, so every
        // media view is reset before the current item's media is applied.
        hideMediaViews(itemView)
        item.media?.also { m ->
            if (m.size > 0) {
                itemView.findViewById<RelativeLayout>(R.id.llPic).visibility = View.VISIBLE
            }
            // Only indices 0 to 2 map to slots iv1 to iv3. With five media items, three thumbnails
            // show, but openMedia still previews all five.
            m.forEachIndexed { index, media ->
                when (index) {
                    0 -> {
                        itemView.findViewById<ImageView>(R.id.iv1).visibility = View.VISIBLE
                        GlideUtils.getGlideRequests(itemView.context)
                                .load(media.getMediaCoverPath())
                                .placeholder(R.drawable.ic_onepiece_logo)
                                .into(itemView.findViewById<View>(R.id.iv1) as ImageView)
                        if (media.isVideo()) {
                            itemView.findViewById<ImageView>(R.id.ivVideoTag1).visibility = View.VISIBLE
                        }
                    }
                    1 -> {
                        itemView.findViewById<ImageView>(R.id.iv2).visibility = View.VISIBLE
                        GlideUtils.getGlideRequests(itemView.context)
                                .load(media.getMediaCoverPath())
                                .placeholder(R.drawable.ic_onepiece_logo)
                                .into(itemView.findViewById<View>(R.id.iv2) as ImageView)
                        if (media.isVideo()) {
                            itemView.findViewById<ImageView>(R.id.ivVideoTag2).visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        itemView.findViewById<ImageView>(R.id.iv3).visibility = View.VISIBLE
                        GlideUtils.getGlideRequests(itemView.context)
                                .load(media.getMediaCoverPath())
                                .placeholder(R.drawable.ic_onepiece_logo)
                                .into(itemView.findViewById<View>(R.id.iv3) as ImageView)
                        if (media.isVideo()) {
                            itemView.findViewById<ImageView>(R.id.ivVideoTag3).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // Listeners are set on every bind and read item.media at click time. A slot with no media
        // at that index does nothing, because openMedia checks the list size.
        itemView.findViewById<ImageView>(R.id.iv1).onClick { openMedia(item.media, 0, itemView.context) }
        itemView.findViewById<ImageView>(R.id.iv2).onClick { openMedia(item.media, 1, itemView.context) }
        itemView.findViewById<ImageView>(R.id.iv3).onClick { openMedia(item.media, 2, itemView.context) }
    }

    /**
     * Does nothing when the list is null or pos is out of range. A video at pos starts the player
     * with its url and cover at position 0L. Otherwise it builds one url per item, using the cover
     * for videos so indices still match. For example, with [photo A, video B, photo C] and pos 2,
     * the urls are [A.url, B cover, C.url] and the preview opens at C.
     */
    private fun openMedia(list: ArrayList<MediaInfo>?, pos: Int, context: Context) {
        if (list != null && list.size > pos) {
            if (list[pos].isVideo()) {
                SimpleVideoPlayerActivity.start(context, list[pos].url, list[pos].getMediaCoverPath(), 0L)
            } else {
                val urls = arrayListOf<String>()
                list.forEach {
                    if (it.isVideo()) {
                        urls.add(it.getMediaCoverPath())
                    } else {
                        urls.add(it.url)
                    }
                }
                PhotoPreviewActivity.previewPhotos(context, urls, pos)
            }
        }
    }

    /**
     * Called before media is bound so that no earlier item's thumbnails or video tags remain
     * visible.
     */
    private fun hideMediaViews(itemView: View) {
        itemView.findViewById<RelativeLayout>(R.id.llPic).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.iv1).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.iv2).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.iv3).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.ivVideoTag1).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.ivVideoTag2).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.ivVideoTag3).visibility = View.GONE
    }

    /**
     * Holds no cached views, so bindItem looks up each view with findViewById on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
