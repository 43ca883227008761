/*
 * Lets the presenter drive the screen: the show methods display loaded or picked values, the get
 * methods read the current field text, and finish closes the screen.
 */
package com.yy.onepiece.consignor.editAppointment

import com.yy.onepiece.base.mvp.PresenterView

/**
 * ViewInterface
 */
interface IEditAppointment : PresenterView {
    fun showCategoryString(category: String)
    fun getNameInput(): String
    fun setCommitButtonEnable(enable: Boolean)
    fun getAddressInput(): String
    fun showBillDate(billDate: String)
    fun showRate(rate: String)
    fun showAddress(address: String)
    fun showShopName(name: String)
    fun showLocation(location: String)
    fun showDesc(desc: String)
    fun getDesc(): String
    fun finish()
}
