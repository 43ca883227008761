package tv.athena.livemedia.api

import tv.athena.livemedia.api.capture.IStreamCapture
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult
import tv.athena.liveplayer.api.ISourceStreamPlayer

/**
 * Callers must handle both JoinMediaChannelResult cases; only Success carries an IMediaChannel and
 * its publish config.
 */
interface ILiveMedia {

    /** Join a Media Channel */
    suspend fun joinChannel(
        uid: String,
        sid: String,
        extend: Map<String, String>,
        preloadChannelStream: String
    ): JoinMediaChannelResult

    /** Create a StreamCapture instance */
    fun createStreamCapture(): IStreamCapture

    /** Create a StreamPlayer instance */
    fun createStreamPlayer(): ISourceStreamPlayer
}
