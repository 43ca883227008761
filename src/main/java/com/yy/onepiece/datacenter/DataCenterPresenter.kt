/*
 * Presenter for the data center screen: it supplies the tab list to the pager and moves the view
 * to a tab when an ISelectTabNotify event arrives.
 */
package com.yy.onepiece.datacenter

import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter

class DataCenterPresenter : BasePresenter<DataCenterView>() {
    /**
     * Builds a new list on every call, with the five tabs carrying ids 0 to 4 in list order.
     */
    fun getTabItems(): MutableList<DataCenterPagerAdapter.PageInfo> {
        return ArrayList<DataCenterPagerAdapter.PageInfo>().apply {
            add(DataCenterPagerAdapter.PageInfo(0, "概览"))
            add(DataCenterPagerAdapter.PageInfo(1, "交易数据"))
            add(DataCenterPagerAdapter.PageInfo(2, "客户数据"))
            add(DataCenterPagerAdapter.PageInfo(3, "直播数据"))
            add(DataCenterPagerAdapter.PageInfo(4, "服务数据"))
        }
    }

    @Observe(cls = ISelectTabNotify::class)
    fun switchTab(tab: Int) {
        view.setCurrentTab(tab)
    }
}
