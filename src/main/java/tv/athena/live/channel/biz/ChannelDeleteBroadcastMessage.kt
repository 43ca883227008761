package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelDeleteBroadcastForParentChannel

/**
 * Builds the log message for a channel-delete broadcast to a parent channel.
 */
internal class ChannelDeleteBroadcastMessage(private val channel : ChannelDeleteBroadcastForParentChannel): () -> String {
    override fun invoke(): String {
        // Built only when invoked: the title, a blank line, "[", then the channel and "]".
        return "channelDeleteBroadcastForParentChannel\n" +
                "\n" +
                "[\n" +
                "$channel" +
                "]"
    }

}
