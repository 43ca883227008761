// Stand-in for the media library's channel session: keeps its handler, channel id and callback; joins no channel.
package com.duowan.mobile.mediaproxy;

import android.os.Handler;
import android.os.SystemClock;
import com.norletix.video.IChannelSessionCallback;

public class ChannelSession {
    private Handler handler;
    private final int channelId;
    private volatile IChannelSessionCallback callback;

    public ChannelSession(Handler handler, int channelId) {
        this.handler = handler;
        this.channelId = channelId;
    }

    /** Milliseconds since boot, the media library's clock. */
    public static long getTickCountLong() {
        return SystemClock.uptimeMillis();
    }

    public void setChannelSessionCallback(IChannelSessionCallback callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
        handler = null;
    }
}
