/*
 * Adds one entry point to AuthFacade that switches on callback.state to run AuthCore's QR scan,
 * confirm or cancel request. It adapts each AuthCore callback to the caller's QrCodeCallback: null
 * strings become "", and resType becomes an AuthFailResult through fromCode. Only confirm touches
 * shared login state: on success it marks the user logged in through AuthImpl, and on failure it
 * also broadcasts through AuthImpl.notifyFailed. Scan and confirm are reported to HiidoReporter
 * under AuthImpl.appId rather than the appId argument; cancel is not reported.
 */
package tv.athena.auth.api

import com.yy.platform.loginlite.AuthCore
import com.yy.platform.loginlite.IQrCancelCallback
import com.yy.platform.loginlite.IQrConfirmCallback
import com.yy.platform.loginlite.IQrScanCallback
import com.yy.platform.loginlite.NextVerify
import tv.athena.auth.impl.AuthImpl
import tv.athena.util.hiido.HiidoReporter

fun AuthFacade.loginWithQrCode(
    appId: Long,qrCode:String, callback: QrCodeCallback ) {
    when (callback.state) {
        QrCodeState.SCAN -> {
            HiidoReporter.report(AuthImpl.appId, "loginWithQrCode", "click", 1)
            AuthCore.getInstance().qrScan(
                appId,qrCode,object : IQrScanCallback {
                    override fun onSuccess(requestId: Int, appInfo: String?) {
                        // appInfo is passed on unchanged, or as "" when null.
                        callback.onSuccess(appInfo?:"")
                    }

                    override fun onFail(reqId: Int, resType: Int, retcode: Int, message: String?) {
                        callback.onFail(
                            AuthFailResult(
                                AuthFailResult.fromCode(resType),
                                retcode,
                                message?:"","")
                        )
                    }

                    override fun onNext(requestId: Int, dynVerify: NextVerify?) {
                        // The step is wrapped with code 1 and an empty description; only mDynVer
                        // carries over, and it is "" when dynVer is null.
                        callback.onNext( DynamicVerify(1,dynVerify?.mDynVer?:"","") )
                    }
                }
            )
        }
        QrCodeState.CONFIRM -> {
            HiidoReporter.report(AuthImpl.appId, "loginWithQrCode", "CONFIRM",1)
            AuthCore.getInstance().qrAuthConfirm(
                appId,qrCode,
                object : IQrConfirmCallback {
                    override fun onSuccess(requestId: Int) {
                        // loginSuccess is cleared just before notifyLoginSuccess; the account is
                        // built with the appId argument as its userId and with autoLogin enabled.
                        AuthImpl.loginSuccess = false
                        AuthImpl.notifyLoginSuccess(
                            Account.Builder().userId(appId).autoLogin(true).build())

                        callback.onSuccess("")
                    }
                    override fun onFail(reqId: Int, resType: Int, retcode: Int, message: String?) {
                        val result = AuthFailResult(
                            AuthFailResult.fromCode(resType), retcode, message?:"","")
                        // The same result object goes first to AuthImpl's listeners, then to this
                        // callback.
                        AuthImpl.notifyFailed(result)
                        callback.onFail(result)
                    }

                    override fun onNext(requestId: Int, dynVerify: NextVerify?) {
                        callback.onNext( DynamicVerify(1,dynVerify?.mDynVer?:"","") )
                    }
                })
        }
        QrCodeState.CANCEL -> {
            AuthCore.getInstance().qrAuthCancel(
                appId,qrCode,
                object : IQrCancelCallback {
                    override fun onSuccess(reqId: Int) {
                        callback.onSuccess("")
                    }
                    override fun onFail(reqId: Int, resType: Int, retcode: Int, message: String?) {
                        callback.onFail(
                            AuthFailResult(AuthFailResult.fromCode(resType),
                                retcode,message?:"","")
                        )
                    }
                })
        }
    }
}
