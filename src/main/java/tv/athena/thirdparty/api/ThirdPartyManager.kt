/*
 * A static entry point for third-party login actions: every method forwards its arguments to the
 * single held IThirdParty instance when one is set.
 */
package tv.athena.thirdparty.api

import tv.athena.platform.components.AeFragmentActivity

object ThirdPartyManager {
    /**
     * Shared by all calls, and each method reaches it through ?., so while it is null every method
     * returns without doing anything.
     */
    private var thirdParty : IThirdParty? = null
    /**
     * 启动第三方
     */
    @JvmStatic
    fun launchThirdParty(activity : AeFragmentActivity , product : ThirdPartyProduct){
        thirdParty?.thirdParty(activity,product)
    }

    /**
     * 设置登录监听
     */
    @JvmStatic
    fun setEventListener(listener : IThirdPartyListener){
        thirdParty?.setEventListener(listener)
    }

    /**
     * 移除登录监听
     */
    @JvmStatic
    fun removeEventListener(){
        thirdParty?.removeEventListener()
    }

    /**
     * 登出
     */
    @JvmStatic
    fun logout(product : ThirdPartyProduct){
        thirdParty?.logout(product)
    }

    /**
     * 解绑第三方账户
     */
    @JvmStatic
    fun unBind(activity: AeFragmentActivity, appId: String, deviceId: String, otpTicket: String, region: String,
               product: ThirdPartyProduct) {
        thirdParty?.unBind(activity, appId, deviceId, otpTicket, region, product)
    }
}
