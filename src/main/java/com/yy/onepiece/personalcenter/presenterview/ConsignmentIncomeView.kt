/*
 * View contract through which a presenter hands a consignment income screen its CPS order data.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.cynelix.core.order.bean.CpsOrderInfo
import com.yy.onepiece.base.mvp.PresenterView

interface ConsignmentIncomeView : PresenterView {
    fun fillConsignmentData(cpsOrderInfo: CpsOrderInfo)
}
