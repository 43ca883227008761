/*
 * IBaseCallback is the shared callback base for login flows. It reports success with an Account, a
 * login failure with a FailType, or a bind failure.
 */
package tv.athena.auth.api

/**
 * 登录回调基础接口
 */
interface IBaseCallback {
    /**
     * 登录成功回调
     * @param [account]
     */
    fun onSuccess(account: Account)

    fun onLoginFail(failType: AuthFailResult.FailType, errCode: Int, descption: String,
                    stoken: String)

    /**
     * 绑定回调,签名调用异常
     */
    fun onBindFail(
            sdkResult: Int,// 异常code码
            svrResult: Int,
            description: String
    )
}
