/*
 * Joined-channel handle, delivered in JoinMediaChannelResult.Success, offering its publisher and
 * leaving.
 */
package tv.athena.livemedia.api.joinchannel

import tv.athena.livemedia.api.publish.IStreamPublisher

/**
 * Channel instance
 */
interface IMediaChannel {
    val publisher: IStreamPublisher

    fun leaveChannel()
}
