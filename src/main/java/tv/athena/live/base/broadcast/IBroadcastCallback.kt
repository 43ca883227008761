package tv.athena.live.base.broadcast

/**
 * Outcome of a broadcast-group request: the data on success, or the error code and message.
 */
interface IBroadcastCallback<T> {
    fun onDataLoaded(data: T)

    fun onDataNotAvailable(errorCode: Int, errorMessage: String)
}
