/*
 * Wraps a caller's anonymous-login callback for the login library, logging success and calling
 * AuthAccess.getLastLoginAccount() before forwarding each result unchanged.
 */
package tv.athena.auth.impl

import com.yy.platform.loginlite.IAnonymousLoginCallback
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.IAnonyLoginCallback

class AnonymousLoginCallback(private val callback: IAnonyLoginCallback) : IAnonymousLoginCallback {
    override fun onSuccess(uid: Int, cookie: ByteArray?) {
        AuthAccess.getLastLoginAccount()
        AuthLogger.log("anonymousLogin onSuccess")
        callback.onSuccess(uid, cookie)
    }

    override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
        callback.onFail(requestId, codeType, resCode, resDesc)
    }
}
