// Stand-in for the video library's H.264 hardware decoder: there is no decoder here, so it is never available.
package com.yy.videoplayer.decoder;

public class H264DecRender {
    public static boolean isAvailable() {
        return false;
    }
}
