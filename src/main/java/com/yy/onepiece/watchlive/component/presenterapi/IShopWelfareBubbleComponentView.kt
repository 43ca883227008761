/*
 * View contract for the shop welfare bubble. The presenter sets the cover, price with a flash-sale
 * flag, market price, count, countdown and requirement text, and configures the bottom button. It
 * reads back the bubble, SVGA and button views.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import android.view.View
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

/**
 * 商品福利 气泡view对应的接口
 */
interface IShopWelfareBubbleComponentView : PresenterView, IComponentBehavior {
    fun setProductCover(url: String)

    fun setProductPrice(price: Long, isMiaoSha: Boolean)

    fun setProductNum(allNum: Int)

    fun setTime(seconds: Long, showThousandSeconds: Boolean)

    fun setBubbleViewVisible(visible: Boolean)

    fun setRequirementText(text: String, bold: Boolean)

    fun getBubbleView(): View

    fun isBubbleVisible(): Boolean

    fun getSVGAImageView(): SVGAImageView

    fun getBottomButton(): TextView

    /**
     * clickListener is nullable, so the button may be set with no listener.
     */
    fun setBottomButton(text: String, showNeedLevel: Boolean, clickListener: View.OnClickListener?)

    fun setMarketPrice(price: Long)
}
