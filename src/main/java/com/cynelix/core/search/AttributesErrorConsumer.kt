/*
 * Handles a failed product-attributes request by logging the throwable and notifying ISearchNotify
 * observers of failure, with its message (or an empty string when null) and no data.
 */
package com.cynelix.core.search

import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import io.reactivex.functions.Consumer

class AttributesErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        LogHelper.e("SearchCore", "searchProductAttributes error! $it")
        NotificationCenter.getObserver(ISearchNotify::class.java).onSearchProductAttributesRsp(false, "${it.message?:""}", null)
    }

    companion object {
        val instance = AttributesErrorConsumer()
    }
}
