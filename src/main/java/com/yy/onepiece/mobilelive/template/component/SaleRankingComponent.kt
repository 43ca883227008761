/*
 * Shows the live channel's sales ranking panel through a view model bound to its layout, and
 * publishes where the ranking area sits on screen. onViewCreated starts the rank fetch and wires
 * two taps: the top image toggles the view model's loading flag, and the detail text opens the
 * award page. That tap and each RankingEventUtil bus event both end in refreshRank, which measures
 * the ranking block and the top image and posts their combined rectangle as a RankingPositionEvent
 * over RxBus.
 */
package com.yy.onepiece.mobilelive.template.component

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.yy.common.rx.RxBus
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.basicchanneltemplate.component.MvvmComponent
import com.yy.onepiece.mobilelive.event.RankingEventUtil
import com.yy.onepiece.mobilelive.event.RankingPositionEvent
import com.yy.onepiece.mobilelive.template.component.viewmodel.LiveSaleRankingViewModel
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 直播频道业绩排名
 */
class SaleRankingComponent : MvvmComponent<LiveSaleRankingViewModel>() {
    override fun getBindingVariable(): Pair<Int, LiveSaleRankingViewModel>? {
        return Pair(16, ViewModelProviders.of(this).get(LiveSaleRankingViewModel::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventStatisticReporter.reportEventTypeAlt("1")
        EventStatisticReporter.reportEventTypeAlt("2")
        EventStatisticReporter.reportClickSimple("17")

        viewModel?.fetchRank()

        view.findViewById<ImageView>(R.id.ivTopView).onClick {
            EventStatisticReporter.reportClickSimple("17_1")
            // Flips the loading flag. An unset flag counts as false, so the first tap sets it to
            // true. Event 2 is reported only when the flip lands on false.
            viewModel?.isLoading?.value = !(viewModel?.isLoading?.value ?: false)
            if(viewModel?.isLoading?.value == false) {
                EventStatisticReporter.reportEventTypeAlt("2")
            }
            refreshRank(true)
        }

        view.findViewById<TextView>(R.id.tvGotoDetail).onClick {
            // The award page opens only while loading is false, the URL is non-blank and an
            // activity is attached. Event 3 is reported on every tap either way.
            if(viewModel?.isLoading?.value == false) {
                viewModel?.rankInfo?.value?.awardUrl?.let {
                    activity?.let { ac ->
                        if(it.isNotBlank()) {
                            NavigationUtils.openWebPageSimple(ac, it)
                        }
                    }
                }
            }
            EventStatisticReporter.reportEventTypeAlt("3")
        }
    }

    @BusEvent
    fun onRankEvent(event: RankingEventUtil) {
        // Posting defers the measurement until after work already queued on the view's message
        // queue. With no view, the event is dropped.
        view?.post {
            refreshRank(false)
        }
    }


    // 通过 RxBus 发送排行榜区域在屏幕上的位置
    private fun refreshRank(resetResume: Boolean) {
        // Returns early when there is no view or it lacks rlRankInfo, which guards the later
        // view!! calls. Left and right come from rlRankInfo and top from ivTopView. The bottom is
        // rlRankInfo's bottom when resetResume and the block's visibility disagree, otherwise
        // ivTopView's bottom. Example: with rank rect (0,200,720,600) and top rect
        // (0,100,720,180), a tap while the block is visible posts (0,100,720,180), while a bus
        // event posts (0,100,720,600).
        if (view?.findViewById<View>(R.id.rlRankInfo) == null)
            return
        val isRankingViewShow = view!!.findViewById<RelativeLayout>(R.id.rlRankInfo).visibility == View.VISIBLE
        if(resetResume) {
            if(!isRankingViewShow) {
                val rankRect = Rect()
                view!!.findViewById<RelativeLayout>(R.id.rlRankInfo).getGlobalVisibleRect(rankRect)
                val topViewRect = Rect()
                view!!.findViewById<ImageView>(R.id.ivTopView).getGlobalVisibleRect(topViewRect)
                RxBus.getInstance().post(RankingPositionEvent(Rect(rankRect.left, topViewRect.top, rankRect.right, rankRect.bottom)))
            } else {
                val rankRect = Rect()
                view!!.findViewById<RelativeLayout>(R.id.rlRankInfo).getGlobalVisibleRect(rankRect)
                val topViewRect = Rect()
                view!!.findViewById<ImageView>(R.id.ivTopView).getGlobalVisibleRect(topViewRect)
                RxBus.getInstance().post(RankingPositionEvent(Rect(rankRect.left, topViewRect.top, rankRect.right, topViewRect.bottom)))
            }
        } else {
            if(isRankingViewShow) {
                val rankRect = Rect()
                view!!.findViewById<RelativeLayout>(R.id.rlRankInfo).getGlobalVisibleRect(rankRect)
                val topViewRect = Rect()
                view!!.findViewById<ImageView>(R.id.ivTopView).getGlobalVisibleRect(topViewRect)
                RxBus.getInstance().post(RankingPositionEvent(Rect(rankRect.left, topViewRect.top, rankRect.right, rankRect.bottom)))
            } else {
                val rankRect = Rect()
                view!!.findViewById<RelativeLayout>(R.id.rlRankInfo).getGlobalVisibleRect(rankRect)
                val topViewRect = Rect()
                view!!.findViewById<ImageView>(R.id.ivTopView).getGlobalVisibleRect(topViewRect)
                RxBus.getInstance().post(RankingPositionEvent(Rect(rankRect.left, topViewRect.top, rankRect.right, topViewRect.bottom)))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_live_sale_ranking
}
