/*
 * Toasts on any response code except 200, showing the server message or a fallback text when the
 * message is empty.
 */
package com.yy.onepiece.personalcenter.storemem

import com.cynelix.core.assistant.bean.CommonMsgRet
import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

object SendCodeResultConsumer : Consumer<CommonMsgRet> {
    override fun accept(ret: CommonMsgRet) {
        if (ret.code != 200) {
            ToastUtil.showMessage(if (ret.msg.isNullOrEmpty()) "获取失败" else ret.msg)
        }
    }

}
