package tv.athena.thirdparty.api

import tv.athena.platform.components.AeFragmentActivity

/**
 * Starts and ends third-party logins; [ThirdPartyManager] forwards to it.
 */
interface IThirdParty {
    fun thirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct)

    fun setEventListener(listener: IThirdPartyListener)

    fun removeEventListener()

    fun logout(product: ThirdPartyProduct)

    fun unBind(activity: AeFragmentActivity, appId: String, deviceId: String, otpTicket: String, region: String,
               product: ThirdPartyProduct)
}
