package tv.athena.service.api

interface IBindCallback {
    fun onBindSuccess(response: ServiceResponseInfo)
    fun onBindFail(errorCode: ServiceFailResult, ex: Exception?)
    /** The server forced this user off the connection. */
    fun onKickOut(uid: Long, code: Int, reason: String)
}
