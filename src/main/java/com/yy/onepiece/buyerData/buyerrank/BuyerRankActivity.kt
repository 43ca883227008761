/*
 * Shows two buyer ranking tabs in a ViewPager whose pages come from BuyerRankPagerAdapter, with a
 * PagerSlidingTabStrip and one shared title bar. onCreate sets up the adapter, the tabs and the
 * title bar buttons. The right button opens the date picker of the page currently shown. When a
 * page is selected, that page's fragment writes its remembered title back into the title bar
 * through setTitleRightText. This keeps the shared bar showing the chosen period for the visible
 * tab.
 */
package com.yy.onepiece.buyerData.buyerrank

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

class BuyerRankActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    fun getPagerAdapter() = pagerAdapter

    private var pagerAdapter: BuyerRankPagerAdapter? = null
    override fun setupLayout(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_buyer_rank)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagerAdapter = BuyerRankPagerAdapter(this.supportFragmentManager)
        val vpf = findViewById<ViewPager>(R.id.vp_fragment)
        vpf.adapter = pagerAdapter
        findViewById<PagerSlidingTabStrip>(R.id.sliding_strip).setViewPager(findViewById(R.id.vp_fragment))
        val tabList = ArrayList<BuyerRankPagerAdapter.TabItem>()
        tabList.add(BuyerRankPagerAdapter.TabItem("订单", 0))
        tabList.add(BuyerRankPagerAdapter.TabItem("金额", 1))
        pagerAdapter?.setTabLst(tabList)
        pagerAdapter?.notifyDataSetChanged()
        findViewById<PagerSlidingTabStrip>(R.id.sliding_strip).init()
        findViewById<PagerSlidingTabStrip>(R.id.sliding_strip).setOnPageChangeListener(this)

        //set title view
        findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setTitlte(getString(R.string.str_buyer_rank))
        findViewById<SimpleRightTextTitleBar>(R.id.title_bar).addLeftBtn(R.drawable.ico_return_selsctor, object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // The current item is read at click time, so only the visible page opens its picker.
        // Nothing happens if the adapter is null or getFragment returns null.
        findViewById<SimpleRightTextTitleBar>(R.id.title_bar).addRightBtn("选择时间", object : View.OnClickListener {
            override fun onClick(v: View?) {
                getPagerAdapter()?.let {
                    val fragment = it.getFragment(findViewById<ViewPager>(R.id.vp_fragment).currentItem)
                    fragment?.showDatePicker()
                }
            }

        })
    }

    /**
     * Fragments call this through their setTitleText, so every tab writes to the same bar.
     */
    fun setTitleRightText(text: String) {
        findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setRightText(text)
    }

    /**
     * Only page selection is used; the two scroll callbacks are left empty.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Without this, a period picked on one tab would stay in the title bar after switching to the
     * other tab.
     */
    override fun onPageSelected(position: Int) {
        pagerAdapter?.let {
            val fragment = it.getFragment(position)
            fragment?.restoreTitle()
        }
    }
}
