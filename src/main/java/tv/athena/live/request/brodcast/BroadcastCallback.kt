package tv.athena.live.request.brodcast

/**
 * Receives each decoded message of a [Broadcast].
 */
fun interface BroadcastCallback<in T> {
    fun onBroadcast(message: T)
}
