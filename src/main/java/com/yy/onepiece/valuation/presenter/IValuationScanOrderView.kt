/*
 * Single callback reporting whether a save succeeded, with an optional message.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.onepiece.base.mvp.PresenterView

interface IValuationScanOrderView : PresenterView {
    fun onSaveResult(isSuccess: Boolean, message: String?)
}
