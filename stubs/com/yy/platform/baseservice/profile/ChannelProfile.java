// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice.profile;

/** Where the long connection goes: the server address from the app's settings. */
public interface ChannelProfile {
    String ipAddress();

    int ipPort();
}
