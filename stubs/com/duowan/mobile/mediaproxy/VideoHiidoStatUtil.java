// Stand-in for the media library's render statistics: no video is rendered, so a channel's fluency has no data (-1).
package com.duowan.mobile.mediaproxy;

public final class VideoHiidoStatUtil {
    private VideoHiidoStatUtil() {
    }

    public static int getFluency(long cid) {
        return -1;
    }
}
