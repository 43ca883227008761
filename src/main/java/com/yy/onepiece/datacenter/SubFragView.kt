/*
 * Screen contract for a data center sub-page: loading, empty and loaded-list states.
 */
package com.yy.onepiece.datacenter

import com.yy.onepiece.base.mvp.PresenterView

interface SubFragView : PresenterView {
    fun showLoading()
    fun showEmpty()
    fun hideLoading()
    fun onDataLoaded(datas: List<Any>)
}
