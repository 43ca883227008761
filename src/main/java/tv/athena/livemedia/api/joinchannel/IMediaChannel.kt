package tv.athena.livemedia.api.joinchannel

import tv.athena.livemedia.api.publish.IStreamPublisher

/**
 * Channel instance
 */
interface IMediaChannel {
    fun getPublisher(): IStreamPublisher

    /**
     * Ends the channel that JoinMediaChannelResult.Success returned from joinChannel.
     */
    fun leaveChannel()
}
