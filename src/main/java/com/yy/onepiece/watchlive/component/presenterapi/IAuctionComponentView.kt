/*
 * View contract the auction presenter drives. It pushes bid state with its countdowns, the top
 * bidder, the product cover and price, and the input box texts. It also toggles the bubble and the
 * bid input, then reads back their visibility along with the activity and SVGA player used for
 * dialogs and effects.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import android.app.Activity
import com.cynelix.core.product.bean.HotAuctionProductInfo
import com.opensource.svgaplayer.SVGAImageView
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface IAuctionComponentView : PresenterView, IComponentBehavior {

    /**
     * Nullable, so callers must handle a view that has no activity.
     */
    fun getActivity(): Activity?
    /**
     * 显示拍卖完成弹窗
     */
    fun showAuctionDoneDialog(info: HotAuctionProductInfo)

    /**
     * 设置拍卖状态
     */
    fun setBidStatus(state: Int, leftStartTime: Long, leftEndTime: Long)

    fun setBidDepositTips(visible: Boolean, recycleMoney: Long)

    /**
     * 设置出价输入框UI内容
     */
    fun setBidInput(hint: CharSequence, value: CharSequence,
                    addPriceText: CharSequence,
                    doneText: CharSequence,
                    meanWhile: Boolean)

    fun setBidUser(uid: Long, icon: String, name: String )

    fun setProductCover(cover: String)

    fun setProductPrice(price: Long)

    fun setAuctionBubbleVisible(visible: Boolean)

    fun setBidInputVisible(visible: Boolean)

    fun isAuctionBubbleVisible(): Boolean

    fun isBidInputVisible(): Boolean

    /**
     * 获得拍卖特效播放控件
     */
    fun getSVGAPlayer(): SVGAImageView
}
