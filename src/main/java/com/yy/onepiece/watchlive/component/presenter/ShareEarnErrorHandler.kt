/*
 * RxJava Consumer that casts its argument to Throwable and logs it at verbose level under
 * UserBottomBasicFunctionPresenter's tag.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal object ShareEarnErrorHandler : Consumer<Any> {
    fun logShareEarnError(e: Throwable) {
        LogHelper.verbose(UserBottomBasicFunctionPresenter.TAG, "get share earn money error $e")
    }

    override fun accept(e: Any) {
        logShareEarnError(e as Throwable)
    }
}
