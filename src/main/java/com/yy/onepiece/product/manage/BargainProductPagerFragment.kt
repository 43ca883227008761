/*
 * Builds a three-tab pager for bargain products on top of the fixed-price pager layout, so that
 * layout must hold the viewPager and tabLayout ids used here. The first tab comes from
 * newPunishInstance with 6 and no status. The other two use newInstance with 6 and statuses 1 and
 * 2. Every page gets its own new ProductRefreshPresenter.
 */
package com.yy.onepiece.product.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.manage.presenter.ProductRefreshPresenter

class BargainProductPagerFragment : BaseFragment() {
    override fun onCreateContentView(inflater: LayoutInflater?,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_pager_fixed_price_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initViewPager()
    }

    private fun initViewPager() {
        val adapter = TabFragmentPagerAdapter(childFragmentManager)

        // Position 0 is the review tab, 1 is on sale and 2 is taken down, and each lambda
        // constructs its page fragment when it is invoked.
        adapter.setTabs(listOf(
            TabInfo("审核", {
                ProductManagePagerFragment.Factory.newPunishInstance(
                    6,
                    ProductRefreshPresenter()
                )
            }), TabInfo("销售中", {
                ProductManagePagerFragment.Factory.newInstance(
                    6,
                    1,
                    ProductRefreshPresenter()
                )
            }), TabInfo("已下架", {
                ProductManagePagerFragment.Factory.newInstance(
                    6,
                    2,
                    ProductRefreshPresenter()
                )
            })
        ))

        // Set before setupWithViewPager so the three tabs are built from this adapter.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        //自定义布局，圆角bg样式
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupCustomIndicator(R.layout.layout_tablayout_custom_view_round)
    }
}
