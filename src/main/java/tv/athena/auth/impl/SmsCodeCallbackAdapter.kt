/*
 * Forwards the login core's code-request callbacks to a caller's ISmsCallback, replacing null
 * descriptions with an empty string. onNext packs the code, the dynamic-verify token (empty when
 * absent) and the description into a DynamicVerify.
 */
package tv.athena.auth.impl

import com.yy.platform.loginlite.IGetCodeCallback
import com.yy.platform.loginlite.NextVerify
import tv.athena.auth.api.DynamicVerify
import tv.athena.auth.api.ISmsCallback

internal class SmsCodeCallbackAdapter(private val callback: ISmsCallback) : IGetCodeCallback{

    override fun onSuccess(requestId: Int) {
        callback?.onSuccess(requestId)
    }

    override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
        callback?.onFail(requestId, codeType, resCode, resDesc ?: "")
    }

    override fun onNext(requestId: Int, authCode: Int, authDesc: String?, dynVerify: NextVerify?) {
        val desc = authDesc ?: ""
        callback.onNext(requestId, authCode, desc, DynamicVerify(authCode, dynVerify?.mDynVer
                ?: "", desc))
    }
}
