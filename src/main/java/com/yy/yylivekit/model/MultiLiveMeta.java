/*
 * Holds the hcode and vcode strings, an encode id and parameter, and two lists of EncodeMeta
 * entries named transCodes and transMics. Nothing is validated or defaulted, and the lists are
 * kept by reference.
 */
package com.yy.yylivekit.model;

import java.util.List;

public class MultiLiveMeta {
    @Override
    public String toString() {
        return "MultiLiveMeta{" +
                "hcode='" + hcode + '\'' +
                ", vcode='" + vcode + '\'' +
                ", encodeId=" + encodeId +
                ", encodeParam='" + encodeParam + '\'' +
                ", transCodes=" + transCodes +
                ", transMics=" + transMics +
                '}';
    }

    /**
     * Unlike LiveMeta.EncodeMeta, this class treats -1 as an ordinary value and keeps every
     * argument verbatim.
     */
    public static class EncodeMeta {
        public final int key;
        public final int bitrate;
        public final int broadNum;
        public final int cid;
        public final int framerate;
        public final int height;
        public final int width;
        public final int minBitrate;
        public final int orientation; // 是否HP混流位置调换:0不变/1竖直方向颠倒/2水平方向颠倒/3全都颠倒(横屏转90度)

        /**
         * The parameter order puts height before width, which is the reverse of the field order in
         * LiveMeta. Callers must pass height first or the two are swapped.
         */
        public EncodeMeta(int key, int bitrate, int broadNum,
                          int cid, int framerate, int height, int width, int minBitrate, int orientation) {
            this.key = key;
            this.bitrate = bitrate;
            this.broadNum = broadNum;
            this.cid = cid;
            this.framerate = framerate;
            this.height = height;
            this.width = width;
            this.minBitrate = minBitrate;
            this.orientation = orientation;
        }

        @Override
        public String toString() {
            return "EncodeMeta{" +
                    "key=" + key +
                    ", bitrate=" + bitrate +
                    ", broadNum=" + broadNum +
                    ", cid=" + cid +
                    ", framerate=" + framerate +
                    ", height=" + height +
                    ", width=" + width +
                    ", minBitrate=" + minBitrate +
                    ", orientation=" + orientation +
                    '}';
        }
    }

    public final String hcode;
    public final String vcode;
    /**
     * encodeId is a boxed Integer and may be null. Unboxing a null into an int throws
     * NullPointerException.
     */
    public final Integer encodeId;
    public final String encodeParam;
    public final List<EncodeMeta> transCodes;
    public final List<EncodeMeta> transMics;

    public MultiLiveMeta(String hcode, String vcode, Integer encodeId,
                         String encodeParam,
                         List<EncodeMeta> transCodes, List<EncodeMeta> transMics) {
        this.hcode = hcode;
        this.vcode = vcode;
        this.encodeId = encodeId;
        this.encodeParam = encodeParam;
        this.transCodes = transCodes;
        this.transMics = transMics;
    }
}
