package tv.athena.auth.api

/**
 * Deprecated. It adds the password-login verify step to IAuthListener.
 */
@Deprecated(message = "use new interface")
interface IAuthWithVerifyListener : IAuthListener {

    /**
     * 密码登录校验
     * 收到要校验的token，以及各种异常信息
     * @param [dynamicVerify] 信息封装
     */
    fun onLoginNextVerify(dynamicVerify: DynamicVerify)
}
