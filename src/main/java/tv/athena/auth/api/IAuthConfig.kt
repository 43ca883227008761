/*
 * IAuthConfig is a fluent settings builder: every setter returns the IAuthConfig so calls can be
 * chained. apply() finishes the chain and reports with a Boolean whether the settings were
 * written.
 */
package tv.athena.auth.api

interface IAuthConfig {
    /**
     * 是否开启启动SDK后自动登录功能
     */
    fun isAutoLogin(flag: Boolean): IAuthConfig

    /**
     * 设置是否需要自动从后台获取能力
     */
    fun setEnableRisk(flag: Boolean): IAuthConfig


    /**
     * @param length 短信验证码的长度
     */
    fun setSmsLength(length: String): IAuthConfig

    /**
     * @param length 邮箱验证码的长度
     */
    fun setEmailLength(length: String): IAuthConfig

    fun setSCode(sCode: Int): IAuthConfig

    /**
     * 是否自动初始化服务
     */
    fun setAutoInitService(flag: Boolean): IAuthConfig

    /**
     * 是否自动绑定服务
     */
    fun setAutoBindService(flag: Boolean): IAuthConfig

    /**
     * 安全检测模块bizName配置
     * @params antiBizName 安全检测模块bizName
     */
    fun enableAntiBiz(antiBizName: String): IAuthConfig

    /**
     * 设置被踢下线时是否自动登出
     */
    fun isAutoLogoutWhenKickOut(isAutoLogoutWhenKickOut: Boolean): IAuthConfig

    /**
     * @param language 界面语言
     */
    fun setLanguage(language: String): IAuthConfig

    /**
     * @param [flag] 是否境外
     */
    @Deprecated(message = "not need")
    fun setOverseas(flag: Boolean): IAuthConfig

    fun setSdkAccomplish(flag: Boolean): IAuthConfig

    fun setAppId(appId: String): IAuthConfig
    fun setVerifyViewEnable(flag: Boolean): IAuthConfig

    /**
     * 写入配置信息
     */
    fun apply(): Boolean
}
