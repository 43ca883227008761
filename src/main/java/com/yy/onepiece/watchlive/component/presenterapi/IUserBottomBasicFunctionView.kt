/*
 * View contract for the viewer's bottom bar. It covers the red point, the delayed share guide
 * popup, the share earn rate, the share and welfare views, and voice translation results.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.yy.onepiece.base.mvp.PresenterView

interface IUserBottomBasicFunctionView : PresenterView {

    fun showRedPoint()

    fun showGuideShareTipPopupWindow(showDelayTime: Int)

    fun setShareEarnMoneyRate(rate: String)
    fun onRecordTranslateComplete(result: String)
    /**
     * errorMsg is nullable, so implementations must accept an error with no message.
     */
    fun onRecordTranslateError(errorMsg: String?)

    fun getShareView(): SVGAImageView

    fun getShopWelfareTimeView(): TextView
}
