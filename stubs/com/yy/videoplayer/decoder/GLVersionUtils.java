// Stand-in for the video library's GL version probe: this build makes no GL context, so it reports none (0).
package com.yy.videoplayer.decoder;

public class GLVersionUtils {
    public static int getGlVersion() {
        return 0;
    }
}
