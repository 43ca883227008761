/*
 * Callbacks StatisticsPresenter drives: list pages and overall figures from the paged query, the
 * not-collected count, errors and state.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.valuation.api.StatisticsRes

interface ValuationCollectView : PresenterView {
    fun onDataLoaded(list: List<Any>)
    fun onTotalStatisticsLoaded(allDate: StatisticsRes.Page.InnerData)
    fun showError()
    fun hideState()
    fun onGetMissTotalNum(missTotalNum: Int)
}
