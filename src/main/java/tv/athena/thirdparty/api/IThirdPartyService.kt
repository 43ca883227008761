package tv.athena.thirdparty.api

/**
 * The third-party login service; its configuration is applied before a login starts.
 */
interface IThirdPartyService {
    fun config(): IThirdPartyConfig?
}
