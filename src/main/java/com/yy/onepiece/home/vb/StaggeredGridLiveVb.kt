/*
 * Shows a live-room card in the staggered home grid and supplies the view holder that auto-play
 * code uses for its video. bindLive fills the cover, title, tags, commission label, floating
 * badge, streamer info and location. It also copies the auto-play flag and sid/ssid onto the
 * holder. The base-class attach, detach, bind and click hooks cast their arguments to this class's
 * types and forward to local methods, which mostly call back into the base class. Click and
 * exposure reports send the position one-based along with the item's ids.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.media.view.YYVideoView
import com.yy.common.util.MoneyFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.home.HomeTagBinder
import com.yy.onepiece.home.bean.StaggeredGridInfo
import com.yy.onepiece.home.bean.StaggeredGridLive
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.synthetic.main.item_home_staggered_grid_live.*
import kotlinx.android.synthetic.main.item_home_staggered_grid_live.view.*

class StaggeredGridLiveVb : StaggeredGridBaseVb<StaggeredGridInfo, StaggeredGridBaseVb.ViewHolder>() {

    override fun detachFromWindow(holder: StaggeredGridBaseVb.ViewHolder) {
        onViewDetached(holder as ViewHolder)
    }

    override fun applyItemPadding(holder: StaggeredGridBaseVb.ViewHolder) {
        onViewAttached(holder as ViewHolder)
    }

    override fun bindItem(holder: StaggeredGridBaseVb.ViewHolder, item: StaggeredGridInfo) {
        // Both casts throw ClassCastException if a foreign holder or another StaggeredGridInfo
        // subtype is routed to this binder.
        bindLive(holder as ViewHolder, item as StaggeredGridLive)
    }

    override fun reportItemClick(position: Int, item: StaggeredGridInfo) {
        reportItemClick(position, item as StaggeredGridLive)
    }

    override fun reportItemExposure(position: Int, item: StaggeredGridInfo) {
        if (item is StaggeredGridLive) {
            // Positions are sent one-based: adapter position 0 is reported as 1.
            StatisticReporter.reportItemClick(item, position + 1, item.sid, item.ssid, item.uid, "")
        }
    }

    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_home_staggered_grid_live, parent, false))
    }

    @SuppressLint("SetTextI18n")
    protected fun bindLive(holder: ViewHolder, item: StaggeredGridLive) {
        super.bindItem(holder, item)
        //模块 transparent 为1时才自动播放视频
        holder.autoPlayVideo = (item.moduleData?.transparent ?: 0) == 1
        holder.topSid = item.sid
        holder.subSid = item.ssid
        GlideApp.with(holder.ivCover)
                .load(item.liveCover)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.ivCover)
        holder.tvTitle.text = item.liveTitle
        HomeTagBinder.bindModuleTag(holder.moduleTag, item.moduleData?.attribute?.tagTemplate, item.mergeTag)
        HomeTagBinder.bindTagLabel(holder.tvPlayType, item.playType, item.goldDeductRate)
        // Visibility is set in both branches because holders are recycled, so a card without
        // commission must hide a label left over from an earlier bind.
        if (item.commissionRate != 0L) {
            holder.tvEarnTag.isVisible = true
            holder.tvEarnTag.text = "可赚${MoneyFormatter.formatPercent(item.commissionRate)}"
        } else {
            holder.tvEarnTag.isVisible = false
        }
        if (item.floatTag.isNullOrEmpty()) {
            // Clearing the drawable keeps a recycled holder from showing the badge of a previous
            // item.
            holder.ivFloatTag.setImageDrawable(null)
        } else {
            GlideApp.with(holder.ivFloatTag)
                    .load(item.floatTag)
                    .into(holder.ivFloatTag)
        }

        holder.tvName.text = item.nickname
        GlideApp.with(holder.ivAvatar)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.ivAvatar)
        if(item.location.isNullOrEmpty()){
            holder.locationTxt.isVisible = false
        }else{
            holder.locationTxt.isVisible = true
            holder.locationTxt.text = item.location
        }

    }

    protected fun onViewAttached(holder: ViewHolder) {
        super.applyItemPadding(holder)
    }

    protected fun onViewDetached(holder: ViewHolder) {
        super.detachFromWindow(holder)
    }

    protected fun invalidateSpans(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    fun reportItemClick(position: Int, item: StaggeredGridLive) {
        // Unlike the exposure path, this report also passes actionValue and actionType.
        StatisticReporter.reportItemClickWithSource(item, position + 1, item.sid, item.ssid, item.uid, "", item.actionValue, item.actionType)
    }

    class ViewHolder(view: View) : StaggeredGridBaseVb.ViewHolder(view), IAutoPlayViewHolder {
        override val videoView: YYVideoView get() = containerView.videoView
        override var autoPlayVideo: Boolean = false
        override var topSid: Long = 0
        override var subSid: Long = 0

        override val ivCover: ImageView
            get() = containerView.ivCover

        private var playing = false

        override fun playVideo(start: Boolean) {
            // Repeated calls with the same state return early, so the badge visibility only
            // changes on a real start or stop.
            if (playing == start) {
                return
            }
            playing = start
            //播放时隐藏浮标
            containerView.ivFloatTag.isVisible = !start
        }

        override val isCompletelyVisible: Boolean get() {
            // getGlobalVisibleRect fills rect with the on-screen part of the video view, and its
            // height matches the full height only when nothing is clipped. Example: a 400 px view
            // with 250 px on screen gives false.
            val rect = Rect()
            containerView.videoView.getGlobalVisibleRect(rect)
            val realHeight = rect.bottom - rect.top
            return realHeight == containerView.videoView.height
        }
    }
}
