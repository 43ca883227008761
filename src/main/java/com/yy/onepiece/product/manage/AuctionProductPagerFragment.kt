/*
 * Shows auction products in a swipeable pager of five tabs. Each tab's page is a
 * ProductManagePagerFragment built with 4 as its first argument, one auction ProductType status,
 * and its own new AuctionProductPresenter. initViews wires the adapter, ViewPager and TabLayout
 * together after the layout is inflated. getCurrentPosition reads the selected page back from that
 * same ViewPager, so it only works while the view exists.
 */
package com.yy.onepiece.product.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cynelix.core.product.bean.ProductType
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.manage.presenter.AuctionProductPresenter

class AuctionProductPagerFragment : BaseFragment() {
    override fun onCreateContentView(inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflates with attachToRoot false so the caller places the view, and returns null when no
        // inflater is passed.
        return inflater?.inflate(R.layout.fragment_pager_auction_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initViewPager()
    }

    private fun initViewPager() {
        val adapter = TabFragmentPagerAdapter(childFragmentManager)

        // Tab order here is page order, so index 0 is the not-started tab and index 4 is the
        // warehouse tab, which is the number getCurrentPosition reports.
        adapter.setTabs(listOf(
            TabInfo("未开始", {
                ProductManagePagerFragment.Factory.newInstance(
                    4,
                    ProductType.Auction.NotStart.type,
                    AuctionProductPresenter()
                )
            }),
            TabInfo("拍卖中", {
                ProductManagePagerFragment.Factory.newInstance(
                    4,
                    ProductType.Auction.OnGoing.type,
                    AuctionProductPresenter())
            }),
            TabInfo("已成交", {
                ProductManagePagerFragment.Factory.newInstance(
                    4,
                    ProductType.Auction.Traded.type,
                    AuctionProductPresenter())
            }), TabInfo("已流拍", {
                ProductManagePagerFragment.Factory.newInstance(
                    4,
                    ProductType.Auction.FinishedNoBidding.type,
                    AuctionProductPresenter())
            }),
            TabInfo("仓库", {
                ProductManagePagerFragment.Factory.newInstance(
                    4,
                    ProductType.Auction.Warehouse.type,
                    AuctionProductPresenter())
            })
        ))

        // The adapter is set before setupWithViewPager so the TabLayout can build its tabs from
        // the adapter's pages.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        //自定义布局，圆角bg样式
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupCustomIndicator(R.layout.layout_tablayout_custom_view_round)
    }

    fun getCurrentPosition(): Int {
        // requireView throws IllegalStateException if this is called before the view is created or
        // after it is destroyed.
        return requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
    }
}
