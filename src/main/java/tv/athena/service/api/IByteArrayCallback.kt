package tv.athena.service.api

interface IByteArrayCallback<K : IUnPack> {
    fun onMessageSuccess(response: ServiceRequest<K>)
    fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?)
    /** A fresh receiver that the answer's bytes are unpacked into. */
    fun get(): K
}
