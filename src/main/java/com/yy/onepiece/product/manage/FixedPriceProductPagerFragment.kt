/*
 * Hosts a two-tab pager of fixed-price products: on sale and warehouse. Each tab's lambda builds a
 * ProductManagePagerFragment with the same first argument 2, its own ProductType value and a new
 * FixedPriceProductPresenter, so the tabs do not share a presenter. getCurrentPage reports which
 * tab is shown.
 */
package com.yy.onepiece.product.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.product.bean.ProductType
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.manage.presenter.FixedPriceProductPresenter
import kotlinx.android.synthetic.main.fragment_pager_fixed_price_product.*

/**
 *@Description : 一口价商品Pager
 */
class FixedPriceProductPagerFragment : BaseFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_pager_fixed_price_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initViewPager()
    }

    private fun initViewPager() {
        val tabInfos = arrayOf(
            TabInfo("销售中") {
                ProductManagePagerFragment.Factory.newInstance(2, ProductType.FixedPrice.OnSale.type, FixedPriceProductPresenter())
            },
            TabInfo("仓库") {
                ProductManagePagerFragment.Factory.newInstance(2, ProductType.FixedPrice.Warehouse.type, FixedPriceProductPresenter())
            }
        ).asList()
        // The adapter uses childFragmentManager, so the tab fragments belong to this fragment
        // rather than to the activity.
        viewPager.adapter = TabFragmentPagerAdapter(childFragmentManager).apply { setTabs(tabInfos) }
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setupCustomIndicator(R.layout.layout_tablayout_custom_view_round)
    }

    // Returns 0 for the on-sale tab and 1 for the warehouse tab, following the order of tabInfos;
    // it reads the pager view, so it must run after the view is created.
    fun getCurrentPage() = this.viewPager.currentItem

}
