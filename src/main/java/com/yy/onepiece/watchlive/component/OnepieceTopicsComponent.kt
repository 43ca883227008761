/*
 * Shows the current channel's topics in a ViewPager with a row of dots and a 5-second
 * auto-advance. onViewCreated seeds the view from ShopCore's cached topics, and onTopicsChanged,
 * observed through IShopNotify, handles later updates; an empty list hides the bar. showTopics
 * posts the adapter swap, then setupIndicators rebuilds the dots and the page listener when there
 * is more than one topic. The timer in disposable and the registered pageChangeListener are shared
 * state: each rebuild replaces them, and every page selection restarts the timer.
 */
package com.yy.onepiece.watchlive.component

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.cynelix.core.shop.Topic
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.basicchanneltemplate.component.MvvmComponent
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.watchlive.component.adapter.ChannelTopicsAdapter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_topics.*
import java.util.concurrent.TimeUnit

class OnepieceTopicsComponent : MvvmComponent<BaseViewModel>() {

    private var disposable: Disposable? = null

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty cache leaves the bar as laid out until a notification arrives.
        val tops = ShopCore.getInstance().getmCurrentChannelTops()
        tops?.let {
            if (it.size > 0) {
                onTopicsChanged(tops)
            }
        }
    }

    /**
     * Called both directly from onViewCreated and through the notification system.
     */
    @Observe(cls = IShopNotify::class)
    fun onTopicsChanged(topics: List<Topic>) {
        (topics).let {
            if (it.isEmpty()) {
                // Safe calls avoid a crash when the synthetic view lookup returns null.
                llTopic?.visibility = View.GONE
                return
            }
            showTopics(topics)
        }
    }

    private fun showTopics(topics: List<Topic>) {
        llTopic?.visibility = View.VISIBLE
        // The post runs after the current message, so the views may be gone by then; the null
        // check guards that.
        llTopic?.post {
            if (llTopic == null || vpTopic == null) {
                return@post
            }
            // Copying gives the adapter and the indicator logic their own list, unaffected by
            // later changes to the caller's list.
            val topicList = ArrayList(topics)
            vpTopic?.adapter = ChannelTopicsAdapter(topicList)
            vpTopic?.adapter?.notifyDataSetChanged()
            setupIndicators(topicList)
        }
        topicClose.setOnClickListener {
            llTopic?.visibility = View.GONE
            StatisticReporter.reportTopicCloseClick()
        }
    }

    private fun setupIndicators(topicList: ArrayList<Topic>) {
        llTopicIndicator.removeAllViews()//赛事列表指示器容器
        // Removing the previous listener keeps repeated topic updates from stacking listeners on
        // the ViewPager.
        pageChangeListener?.let { vpTopic.removeOnPageChangeListener(it) }
        pageChangeListener = null
        if (topicList.size > 1) {
            //如果赛事数量大于1 就开启轮播
            for (i in topicList.indices) {
                val indicator = CircleImageView(context)
                val layoutParams = LinearLayout.LayoutParams(SizeUtils.dpToPx(3f), SizeUtils.dpToPx(3f))
                layoutParams.rightMargin = SizeUtils.dpToPx(4f)
                indicator.layoutParams = layoutParams
                indicator.setImageResource(R.color.color_white)
                llTopicIndicator.addView(indicator)
                // The first dot is fully opaque to match page 0 of the newly set adapter.
                if (i == 0) {
                    indicator.alpha = 1f
                } else {
                    indicator.alpha = 0.5f
                }
            }

            //赛事列表滑动监听
            val listener = object : ViewPager.OnPageChangeListener {

                override fun onPageSelected(position: Int) {
                    val count = llTopicIndicator.childCount
                    for (i in 0 until count) {
                        // The modulo maps a page to a dot; with 3 topics, page 4 would light dot
                        // 1.
                        if (i == position % topicList.size) {
                            llTopicIndicator.getChildAt(i).alpha = 1f
                        } else {
                            llTopicIndicator.getChildAt(i).alpha = 0.5f
                        }
                    }
                    //赛事重新开始轮播
                    scheduleAutoScroll()
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            }
            pageChangeListener = listener
            vpTopic.addOnPageChangeListener(listener)
            //赛事列表开始轮播
            scheduleAutoScroll()
        }
    }

    private fun scheduleAutoScroll() {
        disposable?.dispose()
        // The interval first emits after 5 seconds and then every 5 seconds; ticks are delivered
        // on the main thread so the ViewPager can be touched.
        disposable = Flowable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (vpTopic != null) {
                        val itemCount = vpTopic.adapter!!.count
                        if (itemCount == 0) {
                            return@subscribe
                        }
                        // Wraps to the start after the last page: with 3 items on page 2, the next
                        // position is 3, which equals the count, so page 0 is shown.
                        val itemPosition = (vpTopic.currentItem + 1)
                        if (itemPosition == itemCount) {
                            vpTopic.setCurrentItem(0)
                        } else {
                            vpTopic.setCurrentItem((vpTopic.currentItem + 1) % vpTopic.adapter!!.count)
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is disposed only here, so it keeps ticking until the component is destroyed.
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topics
    }

    override fun getBindingVariable(): Pair<Int, BaseViewModel>? {
        return null
    }
}
