/*
 * Logs a failed send-code request through LogHelper under the devuser tag.
 */
package com.yy.onepiece.personalcenter.storemem

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object SendCodeErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogHelper.e("devuser", "IdentityCheckDialog.sendVerifyCode ${t.message}")
    }

}
