/*
 * Narrows a list of video streams to at most one stream per gear. It chooses by an encode code
 * read from the media config in Env and, within the same gear and encode, by the higher code rate.
 * shouldUseV2 decides whether this filtering applies: the first stream must be a mix stream and
 * the gear-to-encode config must be non-empty. The config is fetched fresh on every call, not
 * cached.
 */
package com.yy.yylivekit.abtest.decgear;

import com.yy.yylivekit.Env;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AB test to see if client-decided video-gear is good.
 */
public class DescGearAbTest {
    private static final String TAG = "DescGearAbTest";

    private DescGearAbTest() {
    }

    private static class Holder {
        private final static DescGearAbTest INSTANCE = new DescGearAbTest();
    }

    public static DescGearAbTest getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 同一档位的流只保留一条：优先配置的编码方式，否则h265，再否则h264
     *
     * @param frameInfo 过滤之前的流
     *
     * @return 返回过滤之后的流
     */
    public List<StreamInfo> filterStreamInfo(List<StreamInfo> frameInfo) {
        List<StreamInfo> ret = new ArrayList<StreamInfo>();
        // LinkedHashMap keeps gears in the order they first appear in the input, which becomes the
        // order of the returned list.
        Map<Integer, Map<Integer, StreamInfo>> gearEncodeBestMap = new LinkedHashMap<Integer, Map<Integer, StreamInfo>>();

        Map<Integer, Integer> gearEncoderConf = getGearEncoderConf();
        for (StreamInfo streamInfo : frameInfo) {
            if (streamInfo == null) {
                continue;
            }
            VideoInfo video = streamInfo.video;
            VideoGearInfo gearInfo = video != null ? video.videoGearInfo : null;
            // Null streams and streams without video or gear info are dropped before grouping.
            if (gearInfo == null) {
                continue;
            }

            int gear = gearInfo.gear;
            Map<Integer, StreamInfo> gearMap = gearEncodeBestMap.get(gear);
            if (gearMap == null) {
                gearMap = new HashMap<Integer, StreamInfo>();
                gearEncodeBestMap.put(gear, gearMap);
            }
            StreamInfo oldStreamInfo = gearMap.get(video.encode);
            // For example, two encode-100 streams at gear 2 with code rates 800 and 1200 leave
            // only the 1200 one in the map.
            StreamInfo best = chooseHigherRate(streamInfo, oldStreamInfo);
            gearMap.put(video.encode, best);
        }

        // choose best
        for (int gear : gearEncodeBestMap.keySet()) {
            Integer encode = gearEncoderConf.get(gear);
            Map<Integer, StreamInfo> encodeMap = gearEncodeBestMap.get(gear);
            // The configured encode is used only when it is 100 or 101 and a stream with that
            // encode exists at this gear; otherwise the fallback below runs.
            StreamInfo streamInfo = isEncodeValid(encode) ? encodeMap.get(encode) : null;
            if (streamInfo == null && FP.size(encodeMap) > 0) {
                // Fallback order is 101, then 100; a gear whose streams use only other encodes
                // produces nothing. For example, gear 2 with both 100 and 101 streams and no
                // config entry yields the 101 stream.
                streamInfo = encodeMap.get(101);
                if (streamInfo == null) {
                    streamInfo = encodeMap.get(100);
                }
            }

            if (streamInfo != null) {
                ret.add(streamInfo);
            }
        }

        YLKLog.i(TAG, "filterStreamInfo end======, filtered streams: %s", ret);
        return ret;
    }

    //同一档位同一编码的多个streams,保留码率较高的
    private StreamInfo chooseHigherRate(StreamInfo streamInfo, StreamInfo oldStreamInfo) {
        if (streamInfo != null && streamInfo.video != null && oldStreamInfo != null && oldStreamInfo.video != null) {
            // A tie keeps the stream already in the map, so the first one seen at that rate wins.
            return streamInfo.video.codeRate <= oldStreamInfo.video.codeRate ? oldStreamInfo : streamInfo;
        } else if (streamInfo != null && streamInfo.video != null) {
            return streamInfo;
        } else {
            return oldStreamInfo;
        }
    }

    public boolean shouldUseV2(List<StreamInfo> infos) {
        return isMixVideo(infos) && !FP.empty(getGearEncoderConf());
    }

    public Map<Integer, Integer> getGearEncoderConfIfHitAbTest() {
        return getGearEncoderConf();
    }

    private boolean isMixVideo(List<StreamInfo> infos) {
        if (FP.size(infos) > 0) {
            StreamInfo streamInfo = infos.get(0);
            // Only the first element is checked; the mix flag of later streams is not looked at.
            return streamInfo.video != null && streamInfo.video.isMix;
        }
        return false;
    }

    private boolean isEncodeValid(Integer encode) {
        return encode != null && (encode == 100 || encode == 101);
    }

    private Map<Integer, Integer> getGearEncoderConf() {
        return Env.instance().getYlkMediaConfigs().getGearEncoderConf();
    }
}
