package com.yy.pushsvc;

/**
 * An observer of the push messages and tokens the push service hands to the app.
 */
public interface BroadcastAction {
    void onPushMessageReceived(long msgID, byte[] msg);

    void onTokenReceived(byte[] token);
}
