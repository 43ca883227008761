/*
 * Contract the presenter uses to drive the time-segment screen: it pushes the person count,
 * toggles, time range and request text, reads the request back, and closes the screen.
 */
package com.yy.onepiece.consignor.addVendorTime

import com.yy.onepiece.base.mvp.PresenterView

interface IAddVendorTime : PresenterView {
    fun showPersonNum(text: String)
    fun showIsOpenAppointment(isOpen: Boolean)
    fun showIsRepeat(isRepeat: Boolean)
    fun showLiveTime(startTime: String, endTime: String)
    fun getRequest(): String
    fun showRequest(request: String)
    fun isShowRepeatLayout(show: Boolean)
    fun finish()
}
