/*
 * Turns a SellerLinkUserRsp into a toast: a progress message on success, otherwise the failure
 * text.
 */
package com.yy.onepiece.multimic.adapter

import com.cynelix.core.multimic.voice.LianMaiProtocols
import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

object ResultConsumer : Consumer<LianMaiProtocols.SellerLinkUserRsp> {

    override fun accept(t: LianMaiProtocols.SellerLinkUserRsp) {
        showRequestResult(t)
    }

    private fun showRequestResult(rsp:  LianMaiProtocols.SellerLinkUserRsp) {
        // A result of 0 counts as success; an empty message falls back to the fixed failure text.
        if (rsp.result.toInt() == 0) {
            ToastUtil.show("发送连麦申请中")
        } else {
            ToastUtil.show(if (rsp.message.isEmpty()) "发送连麦申请失败" else rsp.message)
        }
    }

}
