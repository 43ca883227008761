/*
 * Represents a Thunder media channel. Leaving the channel delegates to the stream manager's
 * leaveRoom, and publishing goes through one ThunderStreamPublisher that is created on first
 * access.
 */
package tv.athena.livemedia.thunder.joinchannel

import kotlin.Lazy
import tv.athena.livemedia.api.joinchannel.IMediaChannel
import tv.athena.livemedia.api.publish.IStreamPublisher
import tv.athena.livemedia.thunder.injects.ThunderInjects
import tv.athena.livemedia.thunder.publish.ThunderStreamPublisher
import tv.athena.streammanager.thundersupport.ThunderStreamManagerSupport

/**
 * Thunder media live channel
 */
class ThunderMediaChannel : IMediaChannel {

    private val streamManagerSupport: ThunderStreamManagerSupport
        get() = ThunderInjects.thunderStreamManagerSupport

    override fun leaveChannel() {
        streamManagerSupport.leaveRoom()
    }

    /**
     * Kotlin's default lazy is synchronized, so every read of publisher returns the same instance,
     * including reads made after leaveChannel.
     */
    private val publisherLazy: Lazy<IStreamPublisher> = lazy {
        ThunderStreamPublisher()
    }

    override val publisher: IStreamPublisher
        get() = publisherLazy.value

}
