/*
 * Logs a failed verification request through LogHelper under the devuser tag.
 */
package com.yy.onepiece.personalcenter.storemem

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object VerifyCodeErrorConsumer : Consumer<Throwable>   {
    override fun accept(t: Throwable) {
        LogHelper.e("devuser", "IdentityCheckDialog.verifyCode ${t.message}")
    }

}
