/*
 * Receives loginWithQrCode results; its fixed state picks scan, confirm or cancel.
 */
package tv.athena.auth.api

abstract class QrCodeCallback(val state: QrCodeState) {

    /**
     * 请求成功通知
     * */
    abstract fun onSuccess(info: String)

    /**
     * 服务器校验结果失败通知，具体失败结果见[AuthFailResult]
     * */
    abstract fun onFail(result: AuthFailResult)

    /**
     * 过程中，需要自己登录验证
     * */
    abstract fun onNext(verify: DynamicVerify)
}
