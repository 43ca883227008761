/*
 * Shows CPS products in a two-tab pager with on-sale and warehouse tabs. Each page is a
 * ProductManagePagerFragment created with 2 as its first argument, a CPS ProductType status and a
 * new CpsProductPresenter. It reuses the fixed-price pager layout and wires the adapter and then
 * the TabLayout in initViews. The selected page index is exposed through getCurrentPosition.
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
import com.yy.onepiece.product.manage.presenter.CpsProductPresenter

class CpsProductPagerFragment : BaseFragment() {
    override fun onCreateContentView(inflater: LayoutInflater?,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_pager_fixed_price_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initViewPager()
    }

    private fun initViewPager() {
        val adapter = TabFragmentPagerAdapter(childFragmentManager)

        // List order fixes page indexes, so on sale is 0 and warehouse is 1.
        adapter.setTabs(listOf(
            TabInfo("销售中", {
                ProductManagePagerFragment.Factory.newInstance(
                    2,
                    ProductType.CPS.OnSale.type,
                    CpsProductPresenter())
            }), TabInfo("仓库", {
                ProductManagePagerFragment.Factory.newInstance(
                    2,
                    ProductType.CPS.Warehouse.type,
                    CpsProductPresenter())
            })
        ))

        // The adapter goes first so setupWithViewPager can create the two tabs from it, and the
        // rounded custom tab layout is applied last.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        //自定义布局，圆角bg样式
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupCustomIndicator(R.layout.layout_tablayout_custom_view_round)
    }
    fun getCurrentPosition(): Int {
        // Returns 0 or 1 here, and requireView throws IllegalStateException when no view exists.
        return requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
    }
}
