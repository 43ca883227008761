/*
 * Loads banner config from UnionApi and shows it as a paged carousel, or leaves the module hidden.
 * The request runs on an IO thread and is observed on the main thread, bound to the presenter's
 * lifecycle. A render with more than one banner builds one indicator dot per banner. It also
 * starts a self-reposting runnable that advances the pager every three seconds. That runnable is
 * kept in a field so the next render can cancel it before starting its own.
 */
package com.yy.onepiece.union.module

import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.home.adapter.BannerViewPagerAdapter
import com.yy.onepiece.home.bean.BannerData
import com.yy.onepiece.home.bean.BannerModuleData
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.UnionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BannerModuleDelegate(
    override val containerView: View,
    private val supportFragmentManager: FragmentManager,
    private val presenterView: PresenterView
) : IModuleDelegate {


    /**
     * Milliseconds between auto-advances, also used as the delay before the first advance.
     */
    private val autoScrollDelay = 3000L
    /**
     * The pending auto-scroll loop, or null. Removed at the start of each render so repeated
     * renders do not stack loops.
     */
    private var autoScrollTask: Runnable? = null
    /**
     * Any banner click reports the same fixed key, whatever the position or banner data.
     */
    private val bannerAdapter = object : BannerViewPagerAdapter(containerView.context) {
            override fun reportBannerClick(p: Int, b: BannerData?, info: Pair<String, String>?) {
                EventStatisticReporter.reportKeyPair("6")
            }
        }

    init {
        initView()
    }

    override fun initView() {
        // Starts hidden. Only renderBanners makes it visible, so an error, a non-200 code or an
        // empty list leaves the module gone.
        containerView.visibility = View.GONE
    }


    override fun request() {
        UnionApi.createMainApi().queryBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(presenterView.bindToLifecycle())
                .subscribe( { bannerConfig ->
                    val bannerModuleData = bannerConfig.data
                    // Renders only when the code is 200, the payload is non-null and it holds at
                    // least one banner.
                    if (bannerConfig.code == 200 && bannerModuleData != null && bannerModuleData.data.isNotEmpty()) {
                        renderBanners(bannerModuleData)
                    }
                }, RxUtils.errorConsumer())
    }

    private fun renderBanners(bannerModuleData: BannerModuleData) {

        bannerAdapter.setBannerData(bannerModuleData, bannerModuleData.data)
        containerView.findViewById<ViewPager>(R.id.view_pager).adapter = bannerAdapter
        // Cancels the previous render's loop before the field is cleared; without this two loops
        // would advance the pager.
        containerView.findViewById<ViewPager>(R.id.view_pager).removeCallbacks(autoScrollTask)
        autoScrollTask = null
        // A single banner gets no dots and no auto-scroll, but is still shown.
        if (bannerModuleData.data.size > 1) {
            setupIndicators(bannerModuleData.data)
            containerView.findViewById<ViewPager>(R.id.view_pager).postDelayed(object : Runnable {
                override fun run() {
                    // Reposts itself before advancing, so the loop runs until removed with
                    // removeCallbacks.
                    containerView.findViewById<ViewPager>(R.id.view_pager).postDelayed(this, autoScrollDelay)
                    containerView.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(containerView.findViewById<ViewPager>(R.id.view_pager).currentItem + 1, true)
                }
            }.also { autoScrollTask = it }, autoScrollDelay)
        }
        containerView.visibility = View.VISIBLE
    }

    private fun setupIndicators(banners: List<BannerData>) {
        // Clears dots from an earlier render and hides the group until the new dots are built.
        containerView.findViewById<RadioGroup>(R.id.indicator).removeAllViews()
        containerView.findViewById<RadioGroup>(R.id.indicator).visibility = View.GONE
        // 6dp in pixels, used for both the dot size and its right margin; at density 2.0 this is
        // 12 px.
        val dis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, containerView.context.resources.displayMetrics).toInt()
        if (banners.size > 1) {
            for (banner in banners) {
                val radioButton = RadioButton(containerView.context)
                // Disabled so a tap cannot check a dot by hand.
                radioButton.isEnabled = false
                val params = RadioGroup.LayoutParams(dis, dis)
                params.setMargins(0, 0, dis, 0)
                radioButton.layoutParams = params
                radioButton.setButtonDrawable(null)
                radioButton.setBackgroundResource(R.drawable.indicator_item_seletor)
                containerView.findViewById<RadioGroup>(R.id.indicator).addView(radioButton)
            }
            // Maps the pager position onto a dot; for example, item 7 with 3 banners checks dot 1.
            val pos = containerView.findViewById<ViewPager>(R.id.view_pager).currentItem % banners.size
            // Any failure here is swallowed, and the dots are then shown with none checked.
            try {
                (containerView.findViewById<RadioGroup>(R.id.indicator).getChildAt(pos) as RadioButton).isChecked = true
            } catch (ignored: Throwable) {

            }
            containerView.findViewById<RadioGroup>(R.id.indicator).visibility = View.VISIBLE
        }
    }
}
