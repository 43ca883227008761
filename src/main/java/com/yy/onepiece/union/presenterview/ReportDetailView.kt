/*
 * Declares view callbacks for a report detail list: loaded items or an error.
 */
package com.yy.onepiece.union.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface ReportDetailView : PresenterView {

    fun onDataLoaded(datas: List<Any>)
    fun showError()

}
