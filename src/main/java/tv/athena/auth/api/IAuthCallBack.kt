package tv.athena.auth.api

/**
 * Outcome of one request, matched by requestId. onNext carries a DynamicVerify token instead of a
 * final success or failure.
 */
interface IAuthCallBack {
    /**
     * onSendVerifySuccess
     * @param  requestId - 请求标识
     */
    fun onSuccess(requestId: Int)

    /**
     * onGetVerifyFail
     * @param  requestId - 请求标识
     * @param  codeType - 错误码类型 0:以太sdk error、1:以太服务器error 、2: 三方sdk error 3:三方业务服务器error、4:同盾 error
     * @param  resCode - 错误码
     * @param  resDesc - 错误描述
     */
    fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String)

    /**
     * onGetVerifyNext
     * @param  requestId                        - 请求标识
     * @param  codeType                         - 错误码类型 0:以太sdk error、1:以太服务器error 2: 三方sdk error 3:三方业务服务器error、4:同盾 error
     * @param  resDesc                          - 错误描述
     * @param  dynamicVerify                         - 同盾返回token信息
     */
    fun onNext(requestId: Int, codeType: Int, resDesc: String, dynamicVerify: DynamicVerify)
}
