package tv.athena.service.api

interface ITokenProvider {
    fun getToken(uid: Long): String
}
