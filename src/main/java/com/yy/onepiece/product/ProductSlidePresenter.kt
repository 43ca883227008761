/*
 * Feeds a ViewPager of product pages from a list of skus laid out as preList, then the starting
 * skuSeq, then nextList, and extends that list in both directions as the user swipes. attachView
 * starts the first query and installs a page listener. When the selected page comes within
 * preloadCount of either end, the listener queries again with the outermost sku on that side.
 * Prepending shifts every index, so the handlers record the current sku and its new index as
 * pending state. getItemPosition hands that index back to the adapter during notifyDataSetChanged,
 * and the pager is then moved to the same sku.
 */
package com.yy.onepiece.product

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductSlideInfo
import com.uber.autodispose.ObservableSubscribeProxy
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The constructor arguments go unchanged into every queryProductSlide call. skuSeq is the fixed
 * centre item, which getData returns at index preList.size.
 */
class ProductSlidePresenter(
        private val pageId: Int,
        private val moduleId: Int,
        private var skuSeq: String
) : BasePresenter<IProductSlideActivity>(), ProductSlideActivity.Provider {

    /**
     * Holds the index that a fragment with sku pendingData should move to after a prepend;
     * pendingData becomes null once getItemPosition uses it.
     */
    private var pendingPosition = 0
    private var pendingData: String? = ""
    /**
     * With count 7, a forward load fires on position 4 (7 - 1 - 2) and a backward load on position
     * 2.
     */
    private val preloadCount = 2
    /**
     * preList is kept in display order, so preList[0] is the farthest-back sku and is the one sent
     * to request older items.
     */
    private val preList = arrayListOf<String>()
    private val nextList = arrayListOf<String>()
    /**
     * Set before a request and cleared in doFinally, so only one request per direction runs at a
     * time.
     */
    private var loadingPre = false
    private var loadingNext = false

    override fun attachView(iView: IProductSlideActivity?) {
        super.attachView(iView)
        loadPage(skuSeq)
        if (iView != null) {
            iView.getViewPager()?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    UmengAnalytics.onEvent(AppUtils.getContext(), "")
                    // Near either end of the loaded range, fetch the adjacent page
                    when (position) {
                        // A `when` takes the first branch that matches, so with count 5 both ends
                        // give index 2 and only the backward load runs.
                        preloadCount -> if (preList.isNotEmpty() && !loadingPre) loadPrePage(preList[0])
                        iView.getAdapter().count - 1 - preloadCount -> if (nextList.isNotEmpty() && !loadingNext) loadNextPage(nextList[nextList.size - 1])
                        else -> {}
                    }
                }
            })
        }
        showUserGuideIfNeeded()
    }

    private fun loadPage(skuSeq: String) {
        LogHelper.logDebug(this, "loadPage " + skuSeq)
        // Results are observed on the main thread because the handlers touch the adapter and
        // pager; bindToLifecycle ties the subscription to the presenter's lifecycle.
        ProductCore.getInstance()
                .queryProductSlide(pageId, moduleId, skuSeq, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`<ObservableSubscribeProxy<ProductSlideInfo>>(bindToLifecycle())
                .subscribe({ handlePage(it) }, { handleError(it) })
    }

    private fun handlePage(page: ProductSlideInfo) {
        // The current sku is read before the lists change, since its index is about to move.
        val position = view.getViewPager().currentItem
        val pendingSku = getData(position)
        page.preList.forEach {
            // Each item is inserted at index 0, which reverses the page's order: page.preList [a,
            // b] makes preList start [b, a]. From position 0 with three prepended items, the
            // pending index becomes 3.
            preList.add(0, it)
        }
        nextList.addAll(page.nextList)
        setPending(position+page.preList.size, pendingSku)

        // The adapter is notified before setCurrentItem so the new count is in place; the jump is
        // not animated, so the user stays on the same sku.
        view.getAdapter().notifyDataSetChanged()
        view.getViewPager().setCurrentItem(position+page.preList.size, false)
    }

    private fun handleError(throwable: Throwable) {
        LogHelper.logError(this, "loadPage error!", throwable)
    }

    private fun loadPrePage(skuSeq: String) {
        LogHelper.logDebug(this, "loadPrePage " + skuSeq)
        loadingPre = true
        ProductCore.getInstance()
                .queryProductSlide(pageId, moduleId, skuSeq, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingPre = false }
                .`as`<ObservableSubscribeProxy<ProductSlideInfo>>(bindToLifecycle())
                .subscribe({ handlePrePage(it) }, { handlePageError(it) })
    }

    /**
     * Only page.preList is used here; page.nextList is ignored.
     */
    private fun handlePrePage(page: ProductSlideInfo) {
        val position = view.getViewPager().currentItem
        val pendingSku = getData(position)
        page.preList.forEach {
            preList.add(0, it)
        }
        setPending(position+page.preList.size, pendingSku)

        view.getAdapter().notifyDataSetChanged()
        view.getViewPager().setCurrentItem(position+page.preList.size, false)
    }

    private fun handlePageError(throwable: Throwable) {
        LogHelper.logError(this, "loadPrePage error!", throwable)
    }

    private fun loadNextPage(skuSeq: String) {
        LogHelper.logDebug(this, "loadNextPage " + skuSeq)
        loadingNext = true
        ProductCore.getInstance()
                .queryProductSlide(pageId, moduleId, skuSeq, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingNext = false }
                .`as`<ObservableSubscribeProxy<ProductSlideInfo>>(bindToLifecycle())
                .subscribe({ handleNextPage(it) }, { handleNextPageError(it) })
    }

    private fun handleNextPage(page: ProductSlideInfo) {
        // Appending does not move existing indices, so no pending state is set.
        nextList.addAll(page.nextList)

        view.getAdapter().notifyDataSetChanged()
    }

    private fun handleNextPageError(throwable: Throwable) {
        LogHelper.logError(this, "loadNextPage error!", throwable)
    }

    fun asProvider(): ProductSlideActivity.Provider {
        return this
    }

    /**
     * One is added for the centre skuSeq, so the count is never below 1.
     */
    override fun getCount(): Int {
        val pre = preList.size
        val next = nextList.size
        return pre + 1 + next
    }

    /**
     * With preList of size 2 and nextList of size 3, positions 0–1 map to preList, 2 to skuSeq and
     * 3–5 to nextList[0..2]. An index of count or more throws from nextList.
     */
    override fun getData(position: Int): String {
        if (position < preList.size) {
            return preList[position]
        } else if (position == preList.size) {
            return skuSeq
        } else {
            return nextList[position - preList.size - 1]
        }
    }

    /**
     * Only a fragment whose sku equals pendingData and still sits at pendingPosition is moved.
     * Every other fragment, and any later call, gets POSITION_UNCHANGED and keeps its index.
     */
    override fun getItemPosition(obj: Any): Int {
        if (obj is ProductSlideFragment) {
            val sku = obj.skuSeq
            if (sku == pendingData) {
                if (pendingPosition < getCount()) {
                    val dataByPos = getData(pendingPosition)
                    if (dataByPos == sku) {
                        pendingData = null
                        return pendingPosition
                    }
                }
            }
        }
        return PagerAdapter.POSITION_UNCHANGED
    }

    private fun setPending(position: Int, data: String) {
        pendingPosition = position
        pendingData = data
    }


    fun disableUserGuide() {
        view.setUserGuideEnable(false)
    }

    /**
     * The guide is enabled only on the first call that finds the preference unset; the flag is
     * written at once, so later calls disable it.
     */
    private fun showUserGuideIfNeeded() {
        if (!CommonPreferences.getInstance().getBoolean("pref_user_guide_shown", false)) {
            view.setUserGuideEnable(true)
            CommonPreferences.getInstance().putBoolean("pref_user_guide_shown", true)
        } else {
            view.setUserGuideEnable(false)
        }
    }

    companion object
}
