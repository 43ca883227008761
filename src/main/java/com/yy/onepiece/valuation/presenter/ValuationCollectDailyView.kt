/*
 * Callbacks for the daily list, echoing back the code the rows were loaded for.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.onepiece.base.mvp.PresenterView

interface ValuationCollectDailyView : PresenterView {
    fun onDataLoaded(word: String, list: List<Any>)
    fun showError()
    fun hideState()
}
