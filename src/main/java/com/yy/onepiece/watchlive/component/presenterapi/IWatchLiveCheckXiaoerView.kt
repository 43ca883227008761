/*
 * Single callback that carries the result of the xiaoer check.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface IWatchLiveCheckXiaoerView : PresenterView {
    //是否是小二
    fun onIsXiaoer(isXiaoer:Boolean)
}
