package tv.athena.thirdparty.api

/**
 * Settings of the third-party login SDKs, put in force by [apply].
 */
interface IThirdPartyConfig {
    fun apply()
}
