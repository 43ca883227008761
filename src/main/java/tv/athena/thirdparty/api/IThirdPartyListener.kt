package tv.athena.thirdparty.api

/**
 * Outcome of a third-party login.
 */
interface IThirdPartyListener {
    fun onCancel(product: ThirdPartyProduct)

    fun onTPLSuccess(product: ThirdPartyProduct, userInfo: ThirdPartyUserInfo)

    fun onTPLFailed(product: ThirdPartyProduct, result: ThirdPartyFailResult, e: Throwable)
}
