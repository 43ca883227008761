/*
 * Runs lists of StreamInfo through a chain of filters, where each filter's output becomes the next
 * filter's input. EncodePreferenceFilter either hands the whole list to DescGearAbTest or runs
 * filterV1. filterV1 keeps one stream per videoGearInfo. It first picks among encode-type 100
 * streams by mix type, rate and stream type, then lets type 101 streams fill the gears still
 * empty. When h265preferred is set, type 101 streams instead replace what each gear holds.
 */
package com.yy.yylivekit.model;

import com.yy.yylivekit.abtest.decgear.DescGearAbTest;
import com.yy.yylivekit.log.YLKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StreamFilters {
    private static final String TAG = "StreamFilters";

    public interface StreamFilter {
        List<StreamInfo> filter(List<StreamInfo> originals);
    }

    /**
     * Filters run in array order, and that order changes the result. An empty array returns the
     * input list itself. An empty input reaching filterV1 yields an empty list.
     */
    public static List<StreamInfo> filter(List<StreamInfo> originals, StreamFilter[] filters) {
        for (StreamFilter filter : filters) {
            originals = filter.filter(originals);
        }
        return originals;
    }

    /**
     * Keeps streams whose video encode equals encodeType, in input order. Streams with null video
     * are dropped.
     */
    private static List<StreamInfo> streamsByEncodeType(List<StreamInfo> originals, int encodeType) {
        YLKLog.i(TAG, "streamsByEncodeType() called with: originals = [" + originals + "], encodeType = [" + encodeType + "]");
        List<StreamInfo> results = new ArrayList<>();
        for (StreamInfo streamInfo : originals) {
            if (streamInfo.video != null && streamInfo.video.encode == encodeType) {
                results.add(streamInfo);
            }
        }
        YLKLog.i(TAG, "streamsByEncodeType() results = [" + results + "]");
        return results;
    }

    public static final class EncodePreferenceFilter implements StreamFilter {
        private final boolean h265preferred;

        public EncodePreferenceFilter(boolean h265preferred) {
            this.h265preferred = h265preferred;
        }

        /**
         * Returns rhs when it is null-free and its code rate is equal or higher, so ties keep rhs.
         * For example, 800 vs 800 returns rhs, and 900 vs 800 returns lhs. lhs and its video must
         * be non-null.
         */
        private StreamInfo chooseHightRate(StreamInfo lhs, StreamInfo rhs) {
            if (rhs == null){
                return lhs;
            }
            if (lhs.video.codeRate > rhs.video.codeRate){
                return lhs;
            }
            return rhs;
        }
        /**
         * return map tbStreamInfo{100->, 101->}
         */
        private Map<Integer, List<StreamInfo>> splitStreamByVideoType(List<StreamInfo> streamInfo) {
            // Double-brace initialisation creates an anonymous HashMap subclass that holds a
            // reference to this filter. Both keys are filled in up front, so get(100) and get(101)
            // never return null in filterV1. Streams with any other encode value, or with no
            // video, appear in neither list and are dropped.
            Map<Integer, List<StreamInfo>> multiMap = new HashMap<Integer, List<StreamInfo>>() {{
                put(100, new ArrayList<StreamInfo>());
                put(101, new ArrayList<StreamInfo>());
            }};
            for (StreamInfo si : streamInfo) {
                if (si.video != null && si.video.encode == 100) {
                    multiMap.get(100).add(si);
                }
                if (si.video != null && si.video.encode == 101) {
                    multiMap.get(101).add(si);
                }
            }
            return multiMap;
        }


        @Override
        public List<StreamInfo> filter(List<StreamInfo> originals) {
            // The A/B object decides per input list whether the V2 rule applies. If it does, its
            // result replaces filterV1 entirely.
            if (DescGearAbTest.getInstance().shouldUseV2(originals)){
                return DescGearAbTest.getInstance().filterStreamInfo(originals);
            } else {
                return filterV1(originals);
            }

        }

        /**
         * 先将StreamInfo按照264/265分类，在根据gear去掉重复的流信息
         */
        private List<StreamInfo> filterV1(List<StreamInfo> originals) {
            YLKLog.i(TAG, "filterV1 called with: originals = [" + originals + "]");

            /*
             * 先将流按照264/265分类
             */
            Map<Integer, List<StreamInfo>> multiMap = splitStreamByVideoType(originals);
            // Keyed by videoGearInfo, so grouping relies on that object's equals and hashCode, and
            // each gear holds at most one stream. The returned list follows HashMap iteration
            // order, not input order.
            Map<Object, StreamInfo> mixtures = new HashMap<Object, StreamInfo>();

            /*
             * 首先从H264里面选择
             */
            List<StreamInfo> origins264 = multiMap.get(100);

            for (StreamInfo si : origins264) {
                StreamInfo lhs = si;
                // rhs is the stream currently held for this gear. It is null the first time the
                // gear is seen, and then the current stream is chosen.
                StreamInfo rhs = mixtures.get(si.video.videoGearInfo);
                StreamInfo chosen = chooseHightRate(lhs, rhs);

                // A chosen mix stream (type 2, the highest) always takes the slot.
                if (chosen.type == StreamInfo.MixStream) {
                    // 如果相同规格的流中有Mix流, 那么直接加入mixtures中
                    mixtures.put(si.video.videoGearInfo, chosen);
                } else {
                    StreamInfo existed = mixtures.get(si.video.videoGearInfo);
                    // 相同规格流如果已经有类型更高的流(如Mix流)直接跳过
                    if (existed == null || existed.type <= chosen.type) {
                        mixtures.put(si.video.videoGearInfo, chosen);
                    }
                }
            }

            YLKLog.i(TAG, "filterV1 finish 264: mixtures = [" + mixtures + "]");

            /*
             * 再从H265里面选择
             */
            List<StreamInfo> origins265 = multiMap.get(101);

            for (StreamInfo si: origins265) {
                // Without h265preferred, type 101 streams only fill gears that the 264 pass left
                // empty, and the first type 101 stream per gear wins. With h265preferred, every
                // type 101 stream overwrites its gear, even a mix stream, and the last one in the
                // list wins regardless of rate.
                if (mixtures.containsKey(si.video.videoGearInfo) && !h265preferred) {
                    // mixtures已经存在此规格流信息, 并且无需支持H265时直接跳过
                    continue;
                }
                mixtures.put(si.video.videoGearInfo, si);
            }

            YLKLog.i(TAG, "filterV1 finish 265: mixtures = [" + mixtures + "]");

            // Copies the values into a new list, so callers can change it without touching the
            // map.
            return new ArrayList<>(mixtures.values());
        }

    }
}
