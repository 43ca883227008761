/*
 * Toasts a join-apply response only when its result is nonzero, showing the response message if
 * present and a fixed fallback text otherwise.
 */
package com.yy.onepiece.multimic.component

import android.text.TextUtils
import com.cynelix.core.multimic.voice.LianMaiProtocols
import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

internal object ResultToastConsumer : Consumer<LianMaiProtocols.UserJoinApplyRsp> {
    override fun accept(rsp: LianMaiProtocols.UserJoinApplyRsp) {
        if (rsp.result.toInt() != 0) {
            ToastUtil.show(if (TextUtils.isEmpty(rsp.message)) "" else rsp.message)
        }
    }
}
