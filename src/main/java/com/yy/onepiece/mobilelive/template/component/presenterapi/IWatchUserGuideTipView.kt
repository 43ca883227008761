/*
 * Exposes an SVGA view and a guide container to a presenter, along with a call that shows a black
 * cover.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.yy.onepiece.base.mvp.PresenterView

interface IWatchUserGuideTipView : PresenterView {
    fun getSvgView(): SVGAImageView
    fun getShopGuideContainer(): ConstraintLayout
    fun showBlackCover()
}
