/*
 * View contract for the sales record screen: show or hide its list.
 */
package com.yy.onepiece.consignor.sellrecord

import com.yy.onepiece.base.mvp.PresenterView

interface ISellRecord : PresenterView {
    fun setListIsVisible(show: Boolean)
}
