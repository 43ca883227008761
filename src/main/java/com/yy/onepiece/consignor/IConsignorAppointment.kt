/*
 * View contract that the appointment presenter fills with an avatar URL and five preformatted
 * shop-info strings.
 */
package com.yy.onepiece.consignor

import com.yy.onepiece.base.mvp.PresenterView

/*
预约主要逻辑
 */
interface IConsignorAppointment : PresenterView {

    fun showAvatar(avatar: String)

    fun showShopInfo(name: String, category: String, billDate: String, rate: String, desc: String)

}
