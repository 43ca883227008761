package tv.athena.service.api

interface ISubscribeGroupTypeCallback {
    fun onSuccess(context: String, resultCode: Int)
    fun onFail(failResult: ServiceFailResult, ex: Exception?)
}
