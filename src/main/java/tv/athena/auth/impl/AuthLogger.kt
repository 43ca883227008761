package tv.athena.auth.impl

import com.yy.platform.loginlite.ILog
import tv.athena.auth.api.AuthFacade
import tv.athena.klog.api.KLog

/**
 * The auth layer's log: AuthCore writes through it as its ILog, the impl classes through log().
 */
class AuthLogger : ILog {
    override fun i(tag: String, text: String) {
        KLog.i(tag, text)
    }

    companion object {
        @JvmStatic
        fun log(text: String) {
            KLog.i(AuthFacade.getImplName(), text)
        }

        @JvmStatic
        fun log(text: String, error: Throwable) {
            KLog.e(AuthFacade.getImplName(), text, error)
        }
    }
}
