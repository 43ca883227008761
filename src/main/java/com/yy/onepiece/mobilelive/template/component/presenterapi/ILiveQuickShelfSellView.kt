/*
 * Callbacks a presenter uses to add a screenshot path, show messages and the shelf end time,
 * dismiss the dialog or loading, offer a switch dialog and fill history.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController

interface ILiveQuickShelfSellView : PresenterView {
    fun onAddScreenShoot(path:String)
    fun getCerSelectController(): SelectCertificateDialogController?
    fun showToast(message:String)
    fun setShelfEndTime(shelfType:String,countDownTime:Long)
    fun dismissDialog()
    fun dismissLoadingDialog()
    fun showSwicthHotSellDialog(productSeq:String)
    fun fillHistoryData()
}
