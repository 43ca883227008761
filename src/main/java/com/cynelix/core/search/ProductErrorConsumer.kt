/*
 * Handles a failed product search by logging the throwable and notifying ISearchNotify observers
 * of failure, with its message or an empty string, no products, and last=true.
 */
package com.cynelix.core.search

import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import io.reactivex.functions.Consumer

class ProductErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        LogHelper.e("SearchCore", "searchProduct error! $it")
        NotificationCenter.getObserver(ISearchNotify::class.java).onSearchProductRsp(false, "${it.message?:""}", null, true)
    }

    companion object {
        val instance = ProductErrorConsumer()
    }
}
