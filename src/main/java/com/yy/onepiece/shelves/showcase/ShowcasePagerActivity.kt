/*
 * Shows the showcase list in two tabs, 一口价 at position 0 and 拍卖 at position 1, each backed by a
 * ShowcaseFragment built with the matching auction flag. The title bar's right button toggles sort
 * mode. Entering puts the current page into edit mode and locks both swiping and tab taps. That
 * keeps the same page current until 完成 saves its order and unlocks them.
 */
package com.yy.onepiece.shelves.showcase

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import kotlinx.android.synthetic.main.activity_showcase_pager.*

/**
 * @description: 固定售价、拍卖售卖列表
 */
class ShowcasePagerActivity : BaseActivity() {

    // getItem always hands back these two instances; sort mode asks the adapter for the page it
    // actually holds.
    private val fixedPriceFragment = ShowcaseFragment.newInstance(false)
    private val auctionFragment = ShowcaseFragment.newInstance(true)

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_showcase_pager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setTitle("直播间售卖")
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener { finish() })
        titleBar.setRightTextWithListener("排序", View.OnClickListener {
            enterSortMode()
        })

        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = getFragmentAt(position)
            override fun getCount(): Int = 2
            override fun getPageTitle(position: Int) = getTitleAt(position)
            // Position 1 maps to the auction page; any other position, including 0, maps to the
            // fixed-price page.
            fun getFragmentAt(position: Int) = if (position == 1) {
                auctionFragment
            } else {
                fixedPriceFragment
            }

            fun getTitleAt(position: Int) = if (position == 1) "拍卖" else "一口价"
        }

        tabLayout.setupCustomIndicator()
    }

    private fun enterSortMode() {
        val fragment = currentShowcaseFragment()
        fragment.enterEditMode()
        // The button is rebound on each toggle, so taps alternate between entering and leaving
        // sort mode.
        titleBar.setRightTextWithListener("完成", View.OnClickListener {
            exitSortMode()
        })
        viewPager.canScroll = false
        setTabsClickable(false)
    }

    private fun exitSortMode() {
        val fragment = currentShowcaseFragment()
        fragment.saveSortOrder()
        titleBar.setRightTextWithListener("排序", View.OnClickListener {
            enterSortMode()
        })
        viewPager.canScroll = true
        setTabsClickable(true)
    }

    private fun currentShowcaseFragment(): ShowcaseFragment {
        val adapter = viewPager.adapter as FragmentPagerAdapter
        // FragmentPagerAdapter.instantiateItem may open a fragment transaction, and finishUpdate
        // commits it. Without the finishUpdate call, that transaction would stay pending.
        val fragment = adapter.instantiateItem(viewPager, viewPager.currentItem) as ShowcaseFragment
        adapter.finishUpdate(viewPager)
        return fragment
    }

    // Treats the TabLayout's first child as the strip holding one view per tab, and sets
    // clickability on each tab view so taps cannot switch pages during sort mode.
    private fun setTabsClickable(clickable: Boolean) {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i)?.isClickable = clickable
        }
    }
}
