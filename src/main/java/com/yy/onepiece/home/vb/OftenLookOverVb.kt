/*
 * Binds one live-room card in a staggered home grid: cover, title, tags, anchor info and location
 * come from an OftenLookOverBean. The view holder also serves the auto-play contract by exposing
 * its video view, cover and the sids to play, and whether the video is fully on screen. Attaching
 * a holder sets its padding from its span and from whether a title module sits just above its row.
 * Exposure reporting walks the attached holders and reports each card item it finds.
 */
package com.yy.onepiece.home.vb

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cynelix.core.media.view.YYVideoView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeTagBinder
import com.yy.onepiece.home.bean.OftenLookOverBean
import com.yy.onepiece.home.bean.TitleModuleData
import com.yy.onepiece.home.view.ModuleTagView
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_often_look_over.view.*

class OftenLookOverVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
            IAutoPlayViewHolder, LayoutContainer {

        /**
         * Last state passed to playVideo, so repeated calls with the same value do nothing.
         */
        private var playing = false

        override var autoPlayVideo: Boolean = false
        override var topSid: Long = 0
        override var subSid: Long = 0

        /**
         * True only when no part of the video view is clipped: the height of its visible rectangle
         * on screen must equal its full height.
         */
        override val isCompletelyVisible: Boolean
            get() {
                val global = Rect()
                videoView.getGlobalVisibleRect(global)
                return global.bottom - global.top == videoView.height
            }

        override val videoView: YYVideoView
            get() = containerView.videoView

        override val ivCover: ImageView
            get() = containerView.ivCover

        /**
         * Only a change of state reaches the tag toggle below.
         */
        override fun playVideo(start: Boolean) {
            if (playing == start)
                return
            playing = start

            // The float tag is hidden while the video plays
            containerView.ivFloatTag.visibility = if (start) View.GONE else View.VISIBLE
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, group)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as ViewHolder, item as OftenLookOverBean)
    }

    // Padding is set here rather than at bind time because the span index is read from the
    // attached layout params.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Attaching applies the grid spacing, once the span is known. applySpacing also runs the
        // base attach handling first.
        applySpacing(holder as ViewHolder)
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_home_often_look_over, parent, false))
    }


    // Every field is reassigned on each bind, because RecyclerView reuses holders that still show
    // the previous item's content.
    protected fun bindItem(holder: ViewHolder, item: OftenLookOverBean) {
        // Auto-play is on only when the module's transparent flag equals 1; a null moduleData
        // gives false.
        holder.autoPlayVideo = item.moduleData?.transparent == 1
        holder.topSid = item.sid
        holder.subSid = item.ssid
        GlideUtils.withView(holder.containerView.ivCover)
                .load(item.liveCover)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.containerView.ivCover)
        holder.containerView.tvTitle.text = item.liveTitle
        // The item's own often-viewed and purchased flags take precedence over the module's tag
        // template. When both are set, one combined tag is shown using the often-view template.
        if (item.isOftenView || item.isPurchased) {
            holder.containerView.moduleTag.visibility = View.VISIBLE
            if (item.isPurchased && item.isOftenView) {
                holder.containerView.moduleTag.bindTag("常看·已购", ModuleTagView.TagTemplate.OFTEN_VIEW_TAG.type)
            } else if (item.isOftenView) {
                holder.containerView.moduleTag.bindTag("常看", ModuleTagView.TagTemplate.OFTEN_VIEW_TAG.type)
            } else if (item.isPurchased) {
                holder.containerView.moduleTag.bindTag("已购", ModuleTagView.TagTemplate.BUY_TAG.type)
            }
        } else {
            HomeTagBinder.bindModuleTag(
                holder.containerView.moduleTag,
                item.moduleData?.attribute?.tagTemplate,
                item.mergeTag
            )
        }
        // An empty float tag clears the image, so a recycled holder shows no leftover tag from its
        // previous item.
        if (item.floatTag.isNullOrEmpty()) {
            holder.containerView.ivFloatTag.setImageDrawable(null)
        } else {
            GlideUtils.withView(holder.containerView.ivFloatTag)
                .load(item.floatTag)
                .into(holder.containerView.ivFloatTag);
        }
        HomeTagBinder.bindTagLabel(holder.containerView.tvPlayType, item.playType, item.goldDeductRate.toInt())
        holder.containerView.tvName.text = item.nickname
        GlideUtils.withView(holder.containerView.ivAvatar)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.containerView.ivAvatar)

        // The location line is hidden when there is no location, and shown again when a later item
        // has one.
        if (item.originalLocation.isNullOrEmpty()) {
            holder.containerView.locationTxt.visibility = View.GONE
        } else {
            holder.containerView.locationTxt.visibility = View.VISIBLE
            holder.containerView.locationTxt.text = item.originalLocation
        }

        // A new listener is built on each bind, so it always refers to the item bound at that
        // moment.
        holder.itemView.setOnClickListener(OftenLookOverClickListener(holder, item))
    }

    override fun reportExposure() {
        // Only holders still attached are reported, and only when the item at their position is a
        // card bean.
        holders.forEach {
            if (isHolderAttached(it)) {
                val item = adapter.items[it.adapterPosition]
                if (item is OftenLookOverBean) {
                    StatisticReporter.reportItemClick(item, it.adapterPosition, item.sid, item.ssid, item.uid, "")
                }
            }
        }
    }

    // The base attach handling runs first. With layout params other than the staggered kind, the
    // method stops there and sets no padding.
    protected fun applySpacing(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        with(holder.itemView.layoutParams) {
            if (this !is StaggeredGridLayoutManager.LayoutParams)
                return@with

            // Items placed directly below a title module get no top padding
            val top = if (isPrecededByTitle(holder)) 0 else 5.toDp()

            // Span 0 gets a 10dp outer left edge and span 1 gets a 10dp outer right edge. Every
            // other span gets 5dp on both sides, and every span gets 5dp at the bottom.
            val nextItemInterval = 5.toDp()
            when (spanIndex) {
                0 -> holder.itemView.setPadding(10.toDp(), top, nextItemInterval, nextItemInterval)
                1 -> holder.itemView.setPadding(nextItemInterval, top, 10.toDp(), nextItemInterval)
                else -> holder.itemView.setPadding(nextItemInterval, top, nextItemInterval, nextItemInterval)
            }
        }
    }

    // Returns false when the layout params are not staggered, or when the computed position falls
    // outside the item list.
    private fun isPrecededByTitle(holder: ViewHolder): Boolean {
        with(holder.itemView.layoutParams) {
            if (this !is StaggeredGridLayoutManager.LayoutParams)
                return false

            // Looks at the item before the first item of this holder's row. For example, at
            // position 5 with span 1 this gives 5-1-1=3, and at position 4 with span 0 it also
            // gives 3.
            val precededItemPosition = holder.adapterPosition - 1 - spanIndex
            if (precededItemPosition < 0 || precededItemPosition >= adapter.items.size)
                return false

            val item = adapter.items[precededItemPosition]
            return item is TitleModuleData
        }
    }
}
