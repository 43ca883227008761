/*
 * View contract for the coupon step of joining big fans. It shows the chosen coupon value against
 * the money needed and takes the list adapter and tip amount. It also exposes its JoinBigFansUtils
 * and whether it has been created.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.watchlive.component.popup.util.JoinBigFansUtils

interface ICouponBigFansView : PresenterView {

    /**
     * 展示满减码抵扣金额
     */
    fun showSelectCouponValue(value: Long, needMoney: Long)

    /**
     * 设置适配器
     */
    fun setAdapter(adapter: MultiTypeAdapter)

    fun dimissDialog()

    /**
     * 是否已经创建了
     */
    fun getIsCreate(): Boolean

    fun setTipText(fen: Long)

    fun getBigFansUtils(): JoinBigFansUtils
}
