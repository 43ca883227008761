package tv.athena.livemedia.api.joinchannel

import tv.athena.annotation.ProguardKeepClass

/**
 * JoinChannel result
 *
 * Result sealed class
 */
sealed class JoinMediaChannelResult {
    /**
     *  Join channel success
     *
     * @param mediaChannel channel instance
     * @param publishStreamConfig stream publish config, [MediaPublishStreamConfig]
     */
    @ProguardKeepClass
    data class Success(
        val mediaChannel: IMediaChannel,
        val publishStreamConfig: MediaPublishStreamConfig
    ) : JoinMediaChannelResult()

    /**
     * Join channel failed
     *
     * @param errorCode error code
     * @param errorMessage error message
     */
    @ProguardKeepClass
    data class Failure(
        val errorCode: Int,
        val errorMessage: String
    ) : JoinMediaChannelResult()
}
