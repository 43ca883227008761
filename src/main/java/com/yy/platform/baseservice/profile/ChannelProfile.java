package com.yy.platform.baseservice.profile;

/** Where the long connection goes: the server address from the app's settings. */
public interface ChannelProfile {
    String ipAddress();

    int ipPort();
}
