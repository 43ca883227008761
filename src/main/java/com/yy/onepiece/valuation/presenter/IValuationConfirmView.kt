/*
 * Callbacks a presenter uses to report a valuation item's details and the outcome of saving it.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.valuation.api.ValuationItemInfo

interface IValuationConfirmView : PresenterView {
    fun onRequestDetailSuccess(valuationItemInfo: ValuationItemInfo?)
    fun onRequestDetailFail(message: String?)
    fun onSaveResult(isSuccess: Boolean, message: String?)
}
