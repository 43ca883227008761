/*
 * Posts the WinningInfo on RxBus from requestReceiveAward's doOnSuccess, before the caller
 * receives it; replies that fail success() or have null data are not posted.
 */
package com.cynelix.core.shopwelfare

import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.WinningInfo
import com.yy.common.rx.RxBus
import io.reactivex.functions.Consumer

object ReceiveAwardResultConsumer : Consumer<BaseHttpRespBody<WinningInfo>> {
    override fun accept(body: BaseHttpRespBody<WinningInfo>) = postWinningInfo(body)

    private fun postWinningInfo(body: BaseHttpRespBody<WinningInfo>) {
        if (body.success() && body.data != null) {
            RxBus.instance().post(body.data!!)
        }
    }
}
