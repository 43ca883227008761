package com.yy.platform.baseservice.profile;

/** Settings that the channel reads at init; a null channelProfile means no server to go to. */
public interface ServiceProfileFactory {
    LogProfile logProfile();

    ChannelProfile channelProfile();
}
