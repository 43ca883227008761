/*
 * Binds one followed live anchor card in a staggered grid: cover, texts, avatar, play-type label,
 * an often-viewed/purchased tag and a click listener that runs the card's action. During bind the
 * holder also receives the auto-play flag and room ids it exposes through IAutoPlayViewHolder.
 * Exposure reporting walks the tracked holders and reads each one's bean back from the adapter by
 * position. Padding depends on the column and on whether a title item sits just before the row.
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
import com.yy.onepiece.home.HomeViewUtil
import com.yy.onepiece.home.HomeTagBinder
import com.yy.onepiece.home.bean.FollowLiveBean
import com.yy.onepiece.home.bean.TitleModuleData
import com.yy.onepiece.home.view.ModuleTagView
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_follow_anchor_data.*

class FollowLiveAnchorVb : TrackedViewBinder<FollowLiveBean, FollowLiveAnchorVb.ViewHolder>() {

    // Column count that applyItemPadding uses to spot the last column; nothing here changes it
    // from 2.
    private var spanCount: Int = 2


    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_follow_anchor_data, parent, false)
        return ViewHolder(view)
    }

    protected override fun bindItem(holder: ViewHolder, item: FollowLiveBean) {
        // Auto-play is on only when the module data's transparent field is 1; missing module data
        // means off.
        holder.autoPlayVideo = item.getModuleData()?.transparent == 1

        holder.topSid = item.sid
        holder.subSid = item.ssid

        item.getModuleData()?.run {
            HomeViewUtil.showBackground(holder.itemView, bodyBackgroundImage, bodyBackgroundColor)
        }

        GlideUtils.withView(holder.ivCover)
                .load(item.cover)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.ivCover)

        holder.title.text = item.liveTitle
        holder.tvNameTxt.text = item.nickname
        GlideUtils.withView(holder.ivAvatar)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.ivAvatar)

        HomeTagBinder.bindTagLabel(holder.tvPlayType, item.playType?:0, item.goldDeductRate.toInt())
        // Both flags give the combined tag in the often-view style, one flag alone gives its own
        // tag, and neither hides the tag view.
        if (item.isOftenView == true || item.isPurchased == true) {
            holder.moduleTag.visibility = View.VISIBLE
            // 常看+已购
            if (item.isPurchased == true && item.isOftenView == true) {
                holder.moduleTag.bindTag("常看·已购", ModuleTagView.TagTemplate.OFTEN_VIEW_TAG.type)
            } else if (item.isOftenView == true) {
                holder.moduleTag.bindTag("常看", ModuleTagView.TagTemplate.OFTEN_VIEW_TAG.type)
            } else if (item.isPurchased == true) {
                holder.moduleTag.bindTag("已购", ModuleTagView.TagTemplate.BUY_TAG.type)
            }
        } else {
            holder.moduleTag.visibility = View.GONE
        }

        holder.itemView.setOnClickListener(FollowLiveAnchorItemClickListener(holder, item))
    }

    // For each attached holder, reads the adapter item at its current position and reports it only
    // when it is a FollowLiveBean.
    override fun reportExposure() {
        for (holder in holders) {
            if (isHolderAttached(holder)) {
                val data = adapter.getItems()[holder.adapterPosition]
                if (data is FollowLiveBean) {
                    StatisticReporter.reportItemClick(data, holder.adapterPosition, data.sid, data.ssid, data.uid, "")
                }
            }
        }
    }


    override fun applyItemPadding(holder: ViewHolder) {
        super.applyItemPadding(holder)

        val params = holder.itemView.getLayoutParams()
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            // Top padding is 0 right under a title and 5dp otherwise. With spanCount 2, column 0
            // gets 10dp left and 5dp right, and the last column gets the mirror, so the outer
            // edges are wider than the 5+5dp gap between columns.
            val height = if (isAfterTitle(holder)) 0 else 5.toDp()
            val spanIndex = params.spanIndex
            if (spanIndex == 0) {
                holder.itemView.setPadding(10.toDp(), height, 5.toDp(), 5.toDp())
            } else if (spanIndex == spanCount - 1) {
                holder.itemView.setPadding(5.toDp(), height, 10.toDp(), 5.toDp())
            } else {
                holder.itemView.setPadding(5.toDp(), height, 5.toDp(), 5.toDp())
            }
        }
    }

    /**
     * 获得条目所在行的上一条是否是标题
     */
    private fun isAfterTitle(holder: ViewHolder): Boolean {
        val params = holder.itemView.getLayoutParams()
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            // Steps back past the items to the left in this row and then one more. At
            // adapterPosition 5 with spanIndex 1, this checks item 3. The bounds check covers the
            // first row, where the result can be -1.
            val beforeHeaderPos = holder.adapterPosition - 1 - params.spanIndex
            if (beforeHeaderPos >= 0
                    && adapter.getItems().size > beforeHeaderPos
                    && adapter.getItems()[beforeHeaderPos] is TitleModuleData) {
                return true
            }
        }
        return false
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ViewHolder {
        return createViewHolder(layoutInflater, viewGroup)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FollowLiveBean) {
        bindItem(holder, item)
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), IAutoPlayViewHolder, LayoutContainer {

        private var playing: Boolean = false
        override var autoPlayVideo: Boolean = false
        override var topSid: Long = 0
        override var subSid: Long = 0

        /**
         * Looked up through findViewById on every access rather than cached.
         */
        override val ivCover: ImageView
            get() = containerView.findViewById(R.id.ivCover)

        override val videoView: YYVideoView
            get() = containerView.findViewById(R.id.videoView)

        /**
         * Only records the requested state; asking for the current state again returns early.
         */
        override fun playVideo(start: Boolean) {
            if (playing == start) {
                return
            }
            playing = start
        }

        /**
         * True when the on-screen part of the video view is as tall as the view itself, so no part
         * is clipped vertically.
         */
        override val isCompletelyVisible: Boolean get() {
            val rect = Rect()
            videoView.getGlobalVisibleRect(rect)
            return rect.bottom - rect.top == videoView.height
        }
    }
}
