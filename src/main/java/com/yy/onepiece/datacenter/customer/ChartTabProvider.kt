/*
 * Supplies two tabs with ids 1 and 2 for a data-center chart page: page 0 gets "orders" and
 * "amount" tabs, and every other page gets "before shipping" and "after shipping" tabs.
 */
package com.yy.onepiece.datacenter.customer

import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.datacenter.DataCenterPagerAdapter

class ChartTabProvider : BasePresenter<PresenterView>() {

    fun getTabItems(page:Int):List<DataCenterPagerAdapter.PageInfo>{
        // Only 0 is tested, so negative or larger page numbers all receive the shipping tabs.
        return if (page == 0){
            ArrayList<DataCenterPagerAdapter.PageInfo>().apply {
                add(DataCenterPagerAdapter.PageInfo(1, "订单"))
                add(DataCenterPagerAdapter.PageInfo(2, "金额"))
            }
        }else {
            ArrayList<DataCenterPagerAdapter.PageInfo>().apply {
                add(DataCenterPagerAdapter.PageInfo(1, "发货前"))
                add(DataCenterPagerAdapter.PageInfo(2, "发货后"))
            }
        }
    }


}
