package tv.athena.auth.api

/**
 * 密码登录回调
 *
 */
interface IPasswordLoginCallback : IBaseCallback {
    /**
     * onLoginNextVerify
     *
     * @param  requestId - 请求标识
     * @param  codeType - 错误码类型 0:以太sdk error、1:以太服务器error 、2: 三方sdk error 、3:三方业务服务器error、4:同盾 error
     * @param  resDesc - 错误描述
     * @param  dynamicVerify - 同盾返回token信息
     */
    fun onNext(requestId: Int, codeType: Int, resDesc: String?, dynamicVerify: DynamicVerify)
}
