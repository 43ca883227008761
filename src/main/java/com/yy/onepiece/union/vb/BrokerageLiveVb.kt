/*
 * Binds a BrokerageLiveBean into a staggered-grid live card, reusing
 * StaggeredGridLiveVb.ViewHolder with the item_union_staggered_grid_live layout. Each RecyclerView
 * lifecycle callback forwards to a protected helper that first calls the superclass hook.
 * Attaching starts the SVGA live animation, detaching stops it, and recycling asks
 * AutoPlayController to stop the holder's video. bindLive stores the autoplay flag, sid and ssid
 * on the holder, then fills in cover, title, heat and commission and wires the click.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.AutoPlayController
import com.yy.onepiece.home.vb.StaggeredGridLiveVb
import com.yy.onepiece.home.vb.StaggeredGridLiveVb.ViewHolder
import com.yy.onepiece.union.api.BrokerageLiveBean
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.util.SvgaUtils
import kotlinx.android.synthetic.main.item_union_staggered_grid_live.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class BrokerageLiveVb : ItemViewBinder<BrokerageLiveBean, StaggeredGridLiveVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): ViewHolder {
        return createViewHolder(inflater, container)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: BrokerageLiveBean) {
        bindLive(viewHolder, item)
    }

    override fun onViewRecycled(viewHolder: ViewHolder) {
        autoPlay(viewHolder)
    }

    override fun onViewAttachedToWindow(viewHolder: ViewHolder) {
        attachVideo(viewHolder)
    }

    override fun onViewDetachedFromWindow(viewHolder: ViewHolder) {
        detachVideo(viewHolder)
    }

    protected fun createViewHolder(inflater: LayoutInflater, container: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_union_staggered_grid_live, container, false))
    }

    /**
     * A null sid or ssid is stored on the holder as 0.
     */
    protected fun bindLive(viewHolder: ViewHolder, item: BrokerageLiveBean) {
        viewHolder.autoPlayVideo = true
        viewHolder.topSid = item.sid ?: 0L
        viewHolder.subSid = item.ssid ?: 0L
        GlideUtils.withView(viewHolder.ivCover).load(item.live_cover).placeholder(R.drawable.pic_default_middle)
                .into(viewHolder.ivCover)
        viewHolder.tvTitle.text = item.live_title
        viewHolder.tvOnlineCount.text = "${item.live_count}热度"
        // A null or zero commission_rate hides both the rate text and its tag container. The text
        // is still built, formatting 0 as the percent in that case.
        viewHolder.tvCommissionRate.isVisible = (item.commission_rate ?: 0L) != 0L
        viewHolder.llTagContainer.isVisible = viewHolder.tvCommissionRate.isVisible
        viewHolder.tvCommissionRate.text = StringBuilder().apply {
            append("分享赚")
            append(PriceUtils.formatPercent((item.commission_rate ?: 0L).toInt()))
        }.toString()
        SvgaUtils.loadAssets(viewHolder.ivLivingAnim, "home_live_tag_anim.svga")
        // Navigation happens only when sid, ssid and uid are all non-null; otherwise the click
        // does nothing.
        viewHolder.itemView.onClick {
            if (item.sid != null && item.ssid != null && item.uid != null) {
                NavigationUtils.openWatchLiveFromSeller(viewHolder.itemView.context, item.sid!!, item.ssid!!,
                        item.uid!!, 0)
            }
        }
    }


    protected fun attachVideo(viewHolder: ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        viewHolder.ivLivingAnim.startAnimation()
    }

    protected fun detachVideo(viewHolder: ViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        viewHolder.ivLivingAnim.stopAnimation()
    }

    /**
     * This runs on recycle and stops playback through the shared AutoPlayController instance,
     * passing it the holder's video view and cover image.
     */
    protected fun autoPlay(viewHolder: ViewHolder) {
        super.onViewRecycled(viewHolder)
        AutoPlayController.instance.stopVideo(viewHolder.videoView, viewHolder.ivCover)
    }

}
