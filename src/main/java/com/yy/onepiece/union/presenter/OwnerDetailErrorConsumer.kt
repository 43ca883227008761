/*
 * Rx error callback for owner-detail requests that logs the throwable under
 * BindingSellerListPresenter's TAG, which also prefixes the message.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import com.yy.onepiece.union.presenter.BindingSellerListPresenter.Companion.TAG
import io.reactivex.functions.Consumer

class OwnerDetailErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        LogHelper.logError(TAG, "${TAG}queryUnionOwnerDetail accept error : ", t)
    }
}
