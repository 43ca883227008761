package tv.athena.service.api

interface IDataCallback {
    fun onMessageSuccess(response: ServiceRawRequest)
    fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?)
}
