// Stand-in for the video library's H.265 hardware decoder: there is no decoder here, so it is never available.
package com.yy.videoplayer.decoder;

public class H265DecRender {
    public static boolean isAvailable() {
        return false;
    }
}
