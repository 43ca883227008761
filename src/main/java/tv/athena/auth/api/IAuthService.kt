package tv.athena.auth.api

interface IAuthService {
    fun config(): IAuthConfig
}
