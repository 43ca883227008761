/*
 * Declares the third-party login and phone-binding operations shared by auth implementations;
 * IAuth extends it. Third-party login comes in two forms: an activity-driven flow taking a
 * ThirdPartyProduct, and token-based calls that take channel, token and openid directly and return
 * an Int. Per their docs, the WithBindPhone variants force phone binding when the account has
 * none.
 */
package tv.athena.auth.api.hide

import tv.athena.auth.api.IBindCallback
import tv.athena.auth.api.IBindThirdTokenCallback
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.ThirdPartyProduct

interface IBaseAuth {

    /**
     * 第三方登录
     *
     * @param activity 上下文
     * @param product 第三方登录类型
     * @param extInfo 透传字段
     */
    fun loginThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct, extInfo: String)

    /**
     * 第三方登录（包含authCookie自动登录）
     */
    fun thirdLogin(channel: String, token: String, tokenType: Int, openid: String, authUrl: String,
                   extInfo: String): Int

    /**
     * 绑定手机号
     * @param countryCode 国家码,例如中国:86 美国:1
     * @param phoneNum  手机号码
     * @param smsCode   验证码
     */
    fun bindPhone(countryCode: Int, phoneNum: String, smsCode: String, bindCallback: IBindCallback)

    /**
     * 绑定第三方账户
     * @param product 第三方登录类型
     */
    fun bindThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct, extInfo: String,
                       bindCallback: IBindThirdTokenCallback)

    /**
     * 第三方登录（包含authCookie自动登录，未绑定手机号强制绑定）
     */
    fun thirdLoginWithBindPhone(channel: String, token: String, tokenType: Int,
                                openid: String, authUrl: String, lang: String): Int

    /**
     * Activity-driven counterpart of thirdLoginWithBindPhone; lang takes the place of extInfo in
     * loginThirdParty.
     */
    fun loginThirdPartyWithBindPhone(activity: AeFragmentActivity, product: ThirdPartyProduct, lang: String)

    /**
     * 解绑第三方账户
     */
    fun unbindThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct, appId: String,
                         deviceId: String, otpTicket: String, region: String)
}
