/*
 * Abstract presenter base for data center sub-pages that drive a SubFragView. registerItemViews
 * maps chart line, pie, detail section and page info models to their binders in the caller's
 * adapter, and onModeSelected is an empty hook.
 */
package com.yy.onepiece.datacenter

import androidx.annotation.CallSuper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.chart.ChartItemVb
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.datacenter.chart.PieDataHolder
import com.yy.onepiece.datacenter.chart.TradePieChartItemVb
import com.yy.onepiece.datacenter.live.SessionSaleContainerItemVb
import com.yy.onepiece.datacenter.live.PageInfo

abstract class DataCenterBaseFragment : BasePresenter<SubFragView>(), IPickerContainer, ModePickerDelegate.OnModeSelectListener {
    fun registerItemViews(adapter: MultiTypeAdapter) {
        adapter.register(ChartLineItem::class.java, ChartItemVb())
        adapter.register(PieDataHolder::class.java, TradePieChartItemVb())
        adapter.register(DetailSection::class.java, DetailContainerItemVb())
        adapter.register(PageInfo::class.java, SessionSaleContainerItemVb())
    }

    @CallSuper
    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {

    }
}
