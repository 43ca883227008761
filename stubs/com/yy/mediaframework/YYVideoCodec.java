// Stand-in for the video library's codec probe: names the device's first hardware-listed encoder of each type.
package com.yy.mediaframework;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class YYVideoCodec {
    public static String getH264EncodeName() {
        return encoderName("video/avc");
    }

    public static String getH265EncodeName() {
        return encoderName("video/hevc");
    }

    private static String encoderName(String mime) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) return info.getName();
            }
        }
        return "";
    }
}
