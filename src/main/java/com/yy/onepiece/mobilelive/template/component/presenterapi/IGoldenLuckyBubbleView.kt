/*
 * Lets a presenter show or hide a lucky-draw bubble with its draw info and ask whether it is
 * visible. It can also reach the bubble's SVGA animation view and refresh the bubble from a join
 * result.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.cynelix.core.bigfans.model.JoinLuckyDraw
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.opensource.svgaplayer.SVGAImageView
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface IGoldenLuckyBubbleView : PresenterView, IComponentBehavior {
    fun setBubbleVisible(isVisible: Boolean, luckyDrawInfo: LuckyDrawInfo?)
    fun isBubbleIsVisible(): Boolean
    fun getSVGAImageView(): SVGAImageView
    fun updateBubbleInfo(data: JoinLuckyDraw)
}
