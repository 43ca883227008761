/*
 * Groups message objects describing video changes: encode size and type, one user's code rate with
 * its gear, and one user's full gear-to-rate table. The outer class only namespaces them, and its
 * private constructor blocks instances.
 */
package com.yy.yylivekit.model;

import java.util.Map;

/**
 * liveKit msg for yylivekit module
 */
public class LiveKitMsg {

    private LiveKitMsg() {

    }

    /**
     * Carries the new encode width, height and type together in one message.
     */
    public static class VideoEncodeInfoChange {
        public int width;
        public int height;
        public int encodeType;

        public VideoEncodeInfoChange(int width, int height, int encodeType) {
            this.width = width;
            this.height = height;
            this.encodeType = encodeType;
        }

        @Override
        public String toString() {
            return "VideoEncodeInfoChange{" +
                    "width=" + width +
                    ", height=" + height +
                    ", encodeType=" + encodeType +
                    '}';
        }
    }

    /**
     * Reports one user's new code rate together with the gear it belongs to.
     */
    public static class VideoCodeRateChange {
        public long uid;
        public int codeRate;
        public VideoGearInfo quality;

        public VideoCodeRateChange(long uid, int codeRate, VideoGearInfo quality) {
            this.uid = uid;
            this.codeRate = codeRate;
            this.quality = quality;
        }

        @Override
        public String toString() {
            return "VideoCodeRateChange{" +
                    "uid=" + uid +
                    ", codeRate=" + codeRate +
                    ", quality=" + quality +
                    '}';
        }
    }

    /**
     * 码率列表
     */
    public static class VideoCodeRateInfo {

        public long uid;
        /**
         * The map is stored as passed, so changes its creator makes afterwards show through this
         * message.
         */
        public Map<VideoGearInfo, Integer> codeRateList;

        public VideoCodeRateInfo(long uid, Map<VideoGearInfo, Integer> codeRateList) {
            this.uid = uid;
            this.codeRateList = codeRateList;
        }

        @Override
        public String toString() {
            return "VideoCodeRateInfo{" +
                    "uid=" + uid +
                    ", codeRateList=" + codeRateList +
                    '}';
        }
    }
}
