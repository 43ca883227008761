/*
 * Publishes the CreateResp on RxBus from create()'s doOnSuccess; replies that fail success() or
 * carry no data are not posted.
 */
package com.cynelix.core.shopwelfare

import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.rx.RxBus
import io.reactivex.functions.Consumer

object CreateResultConsumer : Consumer<BaseHttpRespBody<CreateResp>> {
    override fun accept(body: BaseHttpRespBody<CreateResp>) = postCreateResult(body)

    private fun postCreateResult(body: BaseHttpRespBody<CreateResp>) {
        if (body.success() && body.data != null) {
            RxBus.instance().post(body.data!!)
        }
    }
}
