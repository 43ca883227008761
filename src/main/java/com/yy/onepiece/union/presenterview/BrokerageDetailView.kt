/*
 * Declares a single view callback that hands over a detail list of untyped items.
 */
package com.yy.onepiece.union.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface BrokerageDetailView : PresenterView {

    fun updateDetailList(datas: List<Any>)

}
