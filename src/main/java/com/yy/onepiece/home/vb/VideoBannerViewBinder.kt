/*
 * Binds VideoBannerModuleData items to VideoBannerViewHolder and forwards RecyclerView lifecycle
 * events into each holder. TrackedViewBinder adds holders to its list on attach and removes them
 * on detach or recycle. Each override here calls super first, so the list is already updated when
 * the holder's own hook runs. onVisibilityChanged sends the stop flag to every tracked holder, and
 * reportExposure walks the same list to report the banner each one currently shows.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.onepiece.R
import com.yy.onepiece.home.bean.VideoBannerModuleData
import com.yy.onepiece.home.view.VideoBannerViewHolder
import com.yy.onepiece.statistic.StatisticReporter

class VideoBannerViewBinder : TrackedViewBinder<VideoBannerModuleData, VideoBannerViewHolder>() {

    override fun onBindViewHolder(holder: VideoBannerViewHolder, item: VideoBannerModuleData) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoBannerViewHolder {
        return createViewHolder(inflater, parent)
    }

    public override fun onVisibilityChanged(stop: Boolean) {
        super.onVisibilityChanged(stop)
        for (holder in holders) {
            holder.onVisibilityChanged(stop)
        }
    }

    override fun onViewAttachedToWindow(holder: VideoBannerViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: VideoBannerViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    override fun onViewRecycled(holder: VideoBannerViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    /**
     * The holder receives the parent's width as it is at creation time. It also gets the parent as
     * a RecyclerView, or null when the parent is not one.
     */
    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoBannerViewHolder {
        return VideoBannerViewHolder(
            inflater.inflate(R.layout.item_video_banner, parent, false),
            parent.width,
            parent as? RecyclerView
        )
    }

    protected override fun bindItem(holder: VideoBannerViewHolder, item: VideoBannerModuleData) {
        holder.bind(item)
    }

    public override fun reportExposure() {
        for (holder in holders) {
            val position = holder.adapterPosition
            // Holders whose adapter position is out of range, or whose item is not a banner, are
            // skipped.
            if (isHolderAttached(holder) && adapter.items[position] is VideoBannerModuleData) {
                val item = adapter.items[position] as VideoBannerModuleData
                // A holder that has no current banner is skipped as well.
                val currentBanner = holder.getCurrentBanner() ?: continue
                // sid and ssid are reported only for live banners. For any other banner, -1 is
                // sent for both.
                StatisticReporter.reportModuleItemExposure(
                    item.tabId,
                    item.type,
                    item.id, holder.getCurrentPosition(),
                    if (currentBanner.live) currentBanner.sid else -1L,
                    (if (currentBanner.live) currentBanner.ssid else -1L),
                    0L, "", ""
                )
            }
        }
    }
}
