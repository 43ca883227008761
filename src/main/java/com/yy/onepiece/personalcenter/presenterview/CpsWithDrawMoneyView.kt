/*
 * View contract for CPS withdrawal: the presenter pushes order data in and reads the entered
 * amount back as text.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.cynelix.core.order.bean.CpsOrderInfo
import com.yy.onepiece.base.mvp.PresenterView

interface CpsWithDrawMoneyView : PresenterView {
    fun fillData(info: CpsOrderInfo)
    fun getMoneyText(): String
}
