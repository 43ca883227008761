/*
 * View contract for the second-level product screen, covering data changes, loading, an error in
 * the returned content and return states.
 */
package com.yy.onepiece.productcps

import com.yy.onepiece.base.mvp.PresenterView

interface IProductCpsTwoView : PresenterView {
    // cps 数据变化
    fun notifyDataChanged()
    // 展示加载中
    fun showLoading()
    // 展示返回数据异常
    fun showReturnRetForContent()
    // 展示返回状态
    fun showReturnState()
}
