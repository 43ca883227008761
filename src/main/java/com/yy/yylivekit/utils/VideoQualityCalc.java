package com.yy.yylivekit.utils;

import com.yy.yylivekit.Env;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.VideoQuality;
import com.yy.yylivekit.model.YLKMediaConfigs;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Tells a stream's quality from its code rate: the media configs give per codec the highest rate
 * of Standard, HD and Super; a rate above them all is BlueRay.
 */
public class VideoQualityCalc {

    /** No levels until the viewer config arrives: every rate is Standard. */
    public static YLKMediaConfigs getDefaultMediaConfigs() {
        return new YLKMediaConfigs(Collections.<Integer>emptyList(), Collections.<Integer>emptyList(),
                0, Collections.<Channel, Map<String, List<Integer>>>emptyMap());
    }

    /** encodeType 200/201 are H.264, 220/221 H.265. */
    public static VideoQuality eval(int codeRate, int encodeType) {
        YLKMediaConfigs configs = Env.instance().getYlkMediaConfigs();
        Integer[] levels = encodeType == 220 || encodeType == 221
                ? configs.getH265Thresholds() : configs.getH264Thresholds();
        VideoQuality[] qualities = VideoQuality.values();
        for (int i = 0; i < levels.length && i < qualities.length - 1; i++) {
            if (codeRate <= levels[i]) {
                return qualities[i];
            }
        }
        return qualities[Math.min(levels.length, qualities.length - 1)];
    }

    /**
     * The wanted quality if available, else the best one below it, else the lowest above it; the
     * wanted one when none is available.
     */
    public static VideoQuality findBestMatch(List<VideoQuality> available, VideoQuality wanted) {
        VideoQuality below = null;
        VideoQuality above = null;
        for (VideoQuality q : available) {
            if (q == wanted) {
                return q;
            }
            if (q.ordinal() < wanted.ordinal()) {
                if (below == null || q.ordinal() > below.ordinal()) below = q;
            } else if (above == null || q.ordinal() < above.ordinal()) {
                above = q;
            }
        }
        return below != null ? below : above != null ? above : wanted;
    }
}
