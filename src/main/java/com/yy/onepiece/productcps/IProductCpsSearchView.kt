/*
 * View contract for the search screen, told when product data changes and when to show a return
 * state.
 */
package com.yy.onepiece.productcps

import com.yy.onepiece.base.mvp.PresenterView

interface IProductCpsSearchView : PresenterView {
    // cps数据变化
    fun notifyDataChanged()
    // 展示返回状态
    fun showReturnState()
}
