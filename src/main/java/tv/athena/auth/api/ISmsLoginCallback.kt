/*
 * Extends the base login callback with a next-step verification result.
 */
package tv.athena.auth.api

/**
 * 验证码登录回调
 *
 */
interface ISmsLoginCallback : IBaseCallback {
    fun onNext(requestId: Int, codeType: Int, resDesc: String?, dynamicVerify: DynamicVerify)
}
