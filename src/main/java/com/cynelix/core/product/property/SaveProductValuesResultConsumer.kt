/*
 * Receives the parsed result of saveProductValues and ignores it. Subscribing with it is what
 * starts the request.
 */
package com.cynelix.core.product.property

import com.cynelix.core.assistant.bean.ApiResponse
import io.reactivex.functions.Consumer

object SaveProductValuesResultConsumer  : Consumer<ApiResponse>{
    override fun accept(t: ApiResponse) {
        handleSaveResult(t)

    }

    fun handleSaveResult(response: ApiResponse) {
        // 保存结果不做处理
    }
}
