// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice.profile;

/** Settings that the channel reads at init; a null channelProfile means no server to go to. */
public interface ServiceProfileFactory {
    LogProfile logProfile();

    ChannelProfile channelProfile();
}
