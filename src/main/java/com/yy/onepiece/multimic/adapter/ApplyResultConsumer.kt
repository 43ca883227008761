/*
 * Shows a toast for the result of a seller link request: result 0 gives the in-progress notice,
 * otherwise the server message, or a fallback failure text when that message is empty.
 */
package com.yy.onepiece.multimic.adapter

import com.cynelix.core.multimic.voice.LianMaiProtocols
import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

object ApplyResultConsumer : Consumer<LianMaiProtocols.SellerLinkUserRsp> {
    override fun accept(rsp: LianMaiProtocols.SellerLinkUserRsp) {
        if (rsp.result.toInt() == 0) {
            ToastUtil.show("发送连麦申请中")
        } else {
            ToastUtil.show(if (rsp.message.isNotEmpty()) rsp.message else "发送连麦申请失败")
        }
    }
}
