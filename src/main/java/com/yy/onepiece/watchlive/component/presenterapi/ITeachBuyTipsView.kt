/*
 * View contract to show or hide the buying tip and to report whether it was picked up.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface ITeachBuyTipsView : PresenterView {
    fun showTip()

    fun hideTip()

    fun isTipPickUped(): Boolean
}
