/*
 * View contract through which a presenter shows a single account number passed as a Long.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface IOnePieceGoldenShowView : PresenterView {
    fun showAccountNum(num: Long)
}
