/*
 * Binds one daily collection record into a RecyclerView row. Each row shows either a video cover
 * with its duration or the front photo, plus the time, the collector's name and the code. The
 * collection type and product type given to the binder choose the branch on every bind, and both
 * are passed on when the edit button opens the confirm screen. Click handlers are set again on
 * every bind, so a recycled holder only acts on the item it last showed.
 */
package com.yy.onepiece.valuation.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.TimeFormatter
import com.yy.common.util.dp
import com.yy.onepiece.R
import com.yy.onepiece.cameraview.view.CapturePicFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.CollectionListDailyRes
import com.yy.onepiece.vod.SimpleVideoPlayerActivity
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_valuation_collect_record_daily.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class CollectRecordDailyItemVb(private val collectionType: CollectionType,  private val productType: ProductType): ItemViewBinder<CollectionListDailyRes.InnerData, CollectRecordDailyItemVb.VB>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VB {
        return VB(inflater.inflate(R.layout.item_valuation_collect_record_daily, parent, false))
    }

    override fun onBindViewHolder(holder: VB, item: CollectionListDailyRes.InnerData) {
        // Video mode comes from the binder's collection type, not from the item, so every row of
        // one list takes the same branch; otherwise the preview and duration views are hidden with
        // GONE.
        val isVideo = collectionType == CollectionType.VIDEO
        holder.preview.isVisible = isVideo
        holder.duration.isVisible = isVideo
        if (isVideo) {
            // Tapping does nothing when media is null; a missing cover falls back to an empty
            // string and a missing duration to 0.
            holder.preview.onClick {
                item.media?.let { media ->
                    SimpleVideoPlayerActivity.start(holder.itemView.context, media, item.video_cover ?: "", item.video_duration ?: 0L, true, true)
                }
            }
            holder.duration.text = TimeFormatter.formatDuration(item.video_duration ?: 0)
            GlideUtils.withView(holder.image)
                    .load(item.video_cover)
                    .placeholder(R.drawable.ic_image_default)
                    .transforms(CenterCrop(), RoundedCorners(6.dp))
                    .into(holder.image)
        } else {
            holder.image.onClick {
                // The preview list holds the front picture, then the back picture, and skips
                // nulls; with both missing the tap does nothing, and with only one present the
                // list has a single entry.
                val list = arrayListOf<String>()
                item.front_picture?.let {
                    list.add(it)
                }
                item.back_picture?.let {
                    list.add(it)
                }
                if (list.isNotEmpty()) {
                    NavigationUtils.openValuationPhotoPreview(holder.itemView.context, list, 0, false, CapturePicFragment.Mode.BOTH.toString())
                }
            }
            GlideUtils.withView(holder.image)
                    .load(item.front_picture)
                    .placeholder(R.drawable.ic_image_default)
                    .transforms(CenterCrop(), RoundedCorners(6.dp))
                    .into(holder.image)
        }
        // A null collection time is formatted as 0 rather than skipped.
        holder.date.text = TimeFormatter.formatTime(item.collection_time ?: 0, "year/mon/day hour:min")
        holder.nickname.text = item.collection_by_name
        holder.order_string.text = item.code
        holder.edit.onClick {
            // Without a code the edit button does nothing.
            item.code?.let { code ->
                NavigationUtils.openValuationConfirm(holder.itemView.context, code, productType.toString(), collectionType.toString(), "", null, true, false)
            }
        }
    }

    class VB(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
