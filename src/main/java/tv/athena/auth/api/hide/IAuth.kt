package tv.athena.auth.api.hide

import tv.athena.auth.api.IAnonyLoginCallback
import tv.athena.auth.api.IAuthCallBack
import tv.athena.auth.api.IAuthListener
import tv.athena.auth.api.ISmsCallback
import tv.athena.auth.api.IUserInfoCallBack

interface IAuth : IBaseAuth {

    /**
     * 设置事件监听
     *
     * @param [listener] 监听事件
     * @param [needInterceptor] 是否需要拦截
     */
    fun setEventListener(listener: IAuthListener, needInterceptor: Boolean)

    /**
     * 取消事件监听
     *
     * @param [listener] 监听事件
     */
    fun removeEventListener(listener: IAuthListener)

    /**
     * 短信登录
     * @param phoneNum 手机号
     * @param smsCode 短信验证码
     */
    fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String)

    /**
     * 短信登录
     * @param phoneNum 手机号
     * @param smsCode 短信验证码
     * @param dynCode 动态验证参数
     */
    fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String, dynCode: String)

    /**
     * owner手机注册登录
     * @param account 手机号
     * @param password
     * @param verifyCode  验证码
     * @param authInfoCallback 注册登录回调
     */
    fun registerByVerifyCode(
            account: String,
            verifyCode: String,
            password: String,
            dynCode: String,
            authInfoCallback: IUserInfoCallBack
    )

    /**
     * owner手机注册登录
     * @param account 手机号
     * @param password
     * @param verifyCode  验证码
     * @param authInfoCallback 注册登录回调
     */
    fun registerByVerifyCode(
            account: String,
            verifyCode: String,
            password: String,
            authInfoCallback: IUserInfoCallBack
    )

    /**
     * 获取短信验证码过程接口
     * @param phoneNum 手机号码
     */
    fun requestSmsCode(countryCode: Int, phoneNum: String)

    /**
     * 获取短信验证码过程接口
     * @param phoneNum 手机号码
     * @param dynCode 动态验证参数
     */
    fun requestSmsCode(countryCode: Int, phoneNum: String, dynCode: String)

    /**
     * 请求短信验证码
     * */
    fun requestSmsWithBusiType(
        countryCode: Int, phoneNum: String, smsType: String, useType: Int,
        dynCode: String, callback: ISmsCallback
    ): Int

    /**
     * 请求语音验证码
     * @param countryCode 国家码，例如中国:86 美国:1
     * @param phoneNum 手机号码
     */
    fun requestVoiceCode(countryCode: Int, phoneNum: String)

    /**
     * 请求语音验证码
     * @param phoneNum 手机号码
     * @param dynCode 动态验证参数
     */
    fun requestVoiceCode(countryCode: Int, phoneNum: String, dynCode: String)

    /**
     * 验证短信接口
     * */
    fun verifySmsCode(
            countryCode: Int, phoneNum: String, verifyCode: String, useType: Int,
            dynCode: String, callback: IAuthCallBack
    ): Int

    /**
     * 请求邮箱验证码
     * */
    fun requestEmailCode(email: String, useType: Int, dynCode: String, emailCodeCallback: IAuthCallBack)

    fun requestEmailCode(email: String, useType: Int, emailCodeCallback: IAuthCallBack)

    /**
     * 验证邮箱验证码
     * */
    fun verifyEmailCode(
            email: String, verifyCode: String, useType: Int, dynCode: String,
            callback: IAuthCallBack
    ): Int

    fun verifyEmailCode(email: String, verifyCode: String, useType: Int, callback: IAuthCallBack): Int

    /**
     * 修改密码接口
     * */
    fun modifyPwdByVerifyCode(
            account: String, verifyCode: String, password: String,
            dynCode: String, modifyPwdCallback: IAuthCallBack
    ): Int

    fun modifyPwdByVerifyCode(
            account: String, verifyCode: String, password: String,
            modifyPwdCallback: IAuthCallBack
    ): Int

    /**
     * 重新拉取用户过程接口
     */
    fun autoLogin()

    /**
     * @return 重新拉取用户状态码，目前无外部业务意义
     */
    fun autoLoginNow(): Int

    /**
     * 下线业务返回处理
     * */
    fun onBusinessFail(uid: Long, resultCode: Int, description: String)

    /**
     * 获取otp口令接口
     * @param targetAppId  参与方appId
     */
    fun getOTP(targetAppId: String): String

    /**
     * otp拉起
     * 对应[getOTP]拉起
     * */
    fun creditLogin(uid: Long)

    /**
     * otp拉起
     * 对应[getOTP]拉起，[credit] 为凭证
     * */
    fun creditLogin(uid: Long, credit: String)

    /**
     * 密码登录
     * 1. 通过账号([account])和密码([password])登录
     * */
    fun loginWithPassword(account: String, password: String): Int

    /**
     * 密码登录
     * 1. 通过账号([account])和密码([password])登录，[dynCode] 为动态验证参数
     * */
    fun loginWithPassword(account: String, password: String, dynCode: String): Int

    /**
     * 密码登录
     * 1. 通过账号([account])和密码([password])登录
     * 2. [isBindMobile] 是否绑定手机号，[isPasswordEncrypt] 密码是否已加密
     * */
    fun loginWithPassword(account: String, password: String, isBindMobile: Boolean, isPasswordEncrypt: Boolean): Int

    /**
     * 通过token绑定手机号
     */
    fun bindPhoneByToken(
            appid: String, uid: Long, otp: String, channel: String, token: String,
            thirdAppid: String, userIp: String, region: String, ext: Map<String, String>,
            callback: IAuthCallBack
    ): Int

    /**
     * 更新用户信息
     */
    fun updateUser(uid: Long, nickName: String, headerUrl: String, isNewUser: Boolean)

    /**
     * 匿名登录
     */
    fun anonymousLogin(terminalType: Long, callback: IAnonyLoginCallback): Int

    fun logout()
}
