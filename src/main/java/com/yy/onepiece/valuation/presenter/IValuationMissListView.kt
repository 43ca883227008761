/*
 * Callbacks through which a presenter delivers list rows, an error, or a cleared state.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.onepiece.base.mvp.PresenterView

interface IValuationMissListView : PresenterView {
    fun onDataLoaded(list: List<Any>)
    fun showError()
    fun hideState()
}
