package tv.athena.auth.api.hide

import tv.athena.auth.api.IThirdLoginCallback
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.ThirdPartyProduct

interface IThirdAuth {
    fun thirdLogin(channel: String, token: String, tokenType: Int, openid: String, authUrl: String, extInfo: String, callback: IThirdLoginCallback): Int

    fun thirdLogin(channel: String, token: String, tokenType: Int, openid: String, authUrl: String, extInfo: String, isVerifyViewEnable: Boolean, callback: IThirdLoginCallback): Int

    fun thirdBindLogin(appid: String, subAppid: String, channel: String, stoken: String, thirdAppid: String, thirdToken: String, userIp: String, ext: Map<String, String>, callback: IThirdLoginCallback): Int

    fun loginThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct, extInfo: String, callback: IThirdLoginCallback)
}
