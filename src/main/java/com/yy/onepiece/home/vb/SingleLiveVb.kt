/*
 * Binds a single live-stream card on the home feed. bindItem fills the card's views from a
 * SingleLiveInfo and stores the auto-play flag and the sid/ssid pair on the holder.
 * applyItemPadding checks the adapter item just before the card to set its top gap. reportExposure
 * walks the tracked holders and reports each attached card with a 1-based position. The ViewHolder
 * exposes its video view and cover to auto-play, but playVideo does nothing and attachVideo stops
 * the video right after the base step.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.media.view.YYVideoView
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.AutoPlayController
import com.yy.onepiece.home.HomeTagBinder
import com.yy.onepiece.home.HomeViewUtil
import com.yy.onepiece.home.bean.ItemData
import com.yy.onepiece.home.bean.SingleLiveInfo
import com.yy.onepiece.home.bean.TitleModuleData
import com.yy.onepiece.home.view.ModuleTagView
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.extensions.LayoutContainer

class SingleLiveVb : TrackedViewBinder<SingleLiveInfo, SingleLiveVb.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_home_single_live, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder, item: SingleLiveInfo) {
        // Auto-play is on only when the module's transparent field equals 1, and a null moduleData
        // yields false.
        holder.autoPlayVideo = (item.moduleData?.transparent == 1)
        // The sid and ssid are kept on the holder so auto-play code can read them through
        // IAutoPlayViewHolder without the item.
        holder.topSid = item.sid
        holder.subSid = item.ssid

        val ivCover = holder.containerView.findViewById<ImageView>(R.id.ivCover)
        GlideUtils.withView(ivCover)
                .load(item.liveCover)
                .placeholder(R.drawable.pic_default_big)
                .into(ivCover)
        //标题
        holder.containerView.findViewById<TextView>(R.id.tvTitle).text = item.liveTitle


        //背景
        item.moduleData?.let {
            // Without moduleData, showBackground is not called and the view's current background
            // is left untouched.
            HomeViewUtil.showBackground(holder.itemView, it.bodyBackgroundImage, it.bodyBackgroundColor)
        }
        //tag 标签
        val tagMode = item.moduleData?.attribute?.tagTemplate
        val tagView = holder.containerView.findViewById<ModuleTagView>(R.id.moduleTag)
        HomeTagBinder.bindModuleTag(tagView, tagMode, item.mergeTag)

        //playType 类型
        HomeTagBinder.bindTagLabel(holder.containerView.findViewById(R.id.tvPlayType), item.playType, item.goldDeductRate)

        //点击事件
        holder.itemView.setOnClickListener(ItemClickListener(holder, item))


        //commissionRate 赚金
        if (item.commissionRate == 0L) {
            holder.containerView.findViewById<ShapeTextView>(R.id.tvEarnTag).visibility = View.GONE
        } else {
            holder.containerView.findViewById<ShapeTextView>(R.id.tvEarnTag).visibility = View.VISIBLE
            holder.containerView.findViewById<ShapeTextView>(R.id.tvEarnTag).text = "可赚" + MoneyFormatter.formatPercent(item.commissionRate)
        }
        //主播位置
        if (item.location.isNullOrEmpty()) {
            holder.containerView.findViewById<TextView>(R.id.locationTxt).visibility = View.GONE
        } else {
            holder.containerView.findViewById<TextView>(R.id.locationTxt).visibility = View.VISIBLE
            holder.containerView.findViewById<TextView>(R.id.locationTxt).text = item.location
        }

        val ivAvatar = holder.containerView.findViewById<CircleImageView>(R.id.ivAvatar)
        GlideUtils.withView(ivAvatar)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(ivAvatar)


        holder.containerView.findViewById<TextView>(R.id.tvName).text = item.nickname

    }

    /**
     * Only the top padding is rewritten, while left, right and bottom keep what the base step set:
     * the top is 0 directly below a title module and 5dp otherwise.
     */
    override fun applyItemPadding(holder: ViewHolder) {
        super.applyItemPadding(holder)
        val view = holder.itemView
        if (isPrecededByTitle(holder)) {
            view.setPadding(view.paddingLeft, 0, view.paddingRight, view.paddingBottom)
        } else {
            val a5 = 5.toDp()
            view.setPadding(view.paddingLeft, a5, view.paddingRight, view.paddingBottom)
        }
    }

    override fun detachFromWindow(holder: ViewHolder) {
        super.detachFromWindow(holder)
    }

    override fun attachVideo(holder: ViewHolder) {
        super.attachVideo(holder)
        // After the base attach step, this holder's video view and cover are passed to the
        // controller's stopVideo.
        val controller = AutoPlayController.instance
        controller.stopVideo(holder.videoView, holder.ivCover)
    }

    private fun isPrecededByTitle(holder: ViewHolder): Boolean {
        // Position 0 and NO_POSITION (-1) both fail the > 0 test and give false. For example, a
        // card at position 3 with a TitleModuleData at position 2 gives true.
        val position = holder.adapterPosition
        return if (position > 0 && adapter.items.size > 0) {
            adapter.items[position - 1] is TitleModuleData
        } else
            false
    }


    override fun reportExposure() {
        for (holder in holders) {
            if (isHolderAttached(holder)) {
                // The item is read fresh from the adapter at the holder's current position and is
                // skipped unless it is a SingleLiveInfo.
                val obj = adapter.items[holder.adapterPosition]
                if (obj is SingleLiveInfo) {
                    // The position is sent 1-based, with sid and ssid from the item and the
                    // remaining arguments fixed at 0 and an empty string.
                    StatisticReporter.reportItemClick(obj as ItemData, holder.adapterPosition + 1,
                            obj.sid, obj.ssid, 0, "")
                }
            }
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), IAutoPlayViewHolder, LayoutContainer {

        override var autoPlayVideo: Boolean = false

        override var topSid: Long = 0

        override var subSid: Long = 0

        /**
         * This property always reports the card as fully visible.
         */
        override val isCompletelyVisible: Boolean
            get() = true

        /**
         * The view is looked up again on every access rather than cached.
         */
        override val videoView: YYVideoView
            get() = containerView.findViewById(R.id.videoView)

        override val ivCover: ImageView
            get() = containerView.findViewById(R.id.ivCover)

        override fun playVideo(start: Boolean) {}
    }
}
