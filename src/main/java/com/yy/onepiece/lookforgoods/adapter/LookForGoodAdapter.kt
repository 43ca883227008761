/*
 * Supplies the pages for a ViewPager. The market page sits at position 0 on every run. A second
 * page exists only when logged in, and isSeller chooses both its fragment and its title.
 */
package com.yy.onepiece.lookforgoods.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.yy.onepiece.lookforgoods.fragment.LookForGoodMarketFragment
import com.yy.onepiece.lookforgoods.fragment.MyQuoteListFragment

/**
 * 找货页面的 ViewPager 适配器，未登录时只显示找货市场
 */
class LookForGoodAdapter(
        private val fm: FragmentManager,
        val isSeller: Boolean,
        private val isLogined: Boolean
) : FragmentStatePagerAdapter(fm) {

    /**
     * Each call builds a new fragment instance. A non-seller's second page reuses the market
     * fragment, created with newInstance(true), and any position past 1 falls back to a plain
     * market page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> LookForGoodMarketFragment()
            1 -> {
                if (isSeller) MyQuoteListFragment() else LookForGoodMarketFragment.newInstance(true)
            }
            else -> LookForGoodMarketFragment()
        }
    }

    override fun getCount(): Int {
        // Because the count is 1 when logged out, the pager never asks for position 1.
        return if (isLogined) 2 else 1
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "找货市场"
            1 -> {
                if (isSeller) "报价中心" else "我的求购"
            }
            else -> ""
        }
    }
}
