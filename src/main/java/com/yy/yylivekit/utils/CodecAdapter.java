/*
 * Translates video codec identifiers between the media framework's VideoEncoderType, preview codes
 * 200, 201, 220 and 221, transmission codes 1 and 2, and stream-management values 100 and 101.
 * H264 types map to 200 or 201, to 1 and to 100, and H265 types map to 220 or 221, to 2 and to
 * 101.
 */
package com.yy.yylivekit.utils;

import com.yy.mediaframework.base.VideoEncoderType;

public class CodecAdapter {
    /**
     * H264 hardware and software types give 100, H265 types give 101, and any other enum value
     * throws RuntimeException.
     */
    public static int toStreamManagementCodec(VideoEncoderType type) {
        int res = 100;
        switch (type) {
            case HARD_ENCODER_H264:
            case SOFT_ENCODER_X264:
                res = 100;
                break;
            case HARD_ENCODER_H265:
            case SOFT_ENCODER_H265:
                res = 101;
                break;
            default:
                throw new RuntimeException("Unsupported preview codec value: "+type.ordinal());
        }
        return res;
    }

    /**
     * Unlike the enum-based methods, unknown codes do not throw: any value outside the four cases,
     * such as 0, returns HARD_ENCODER_H264.
     */
    public static VideoEncoderType toPreviewCodec(int transCodec) {
        VideoEncoderType videoEncoderType = VideoEncoderType.HARD_ENCODER_H264;

        switch (transCodec) {
            case 200:
                videoEncoderType = VideoEncoderType.HARD_ENCODER_H264;
                break;
            case 201:
                videoEncoderType = VideoEncoderType.SOFT_ENCODER_X264;
                break;
            case 220:
                videoEncoderType = VideoEncoderType.HARD_ENCODER_H265;
                break;
            case 221:
                videoEncoderType = VideoEncoderType.SOFT_ENCODER_H265;
                break;
        }

        return videoEncoderType;
    }

    /**
     * Inverse of toPreviewCodec for the four supported types; other enum values throw.
     */
    public static int fromPreviewCodec(VideoEncoderType previewCodec) {
        int res = 200;
        switch (previewCodec) {
            case HARD_ENCODER_H264:
                res = 200;
                break;
            case SOFT_ENCODER_X264:
                res = 201;
                break;
            case HARD_ENCODER_H265:
                res = 220;
                break;
            case SOFT_ENCODER_H265:
                res = 221;
                break;
            default:
                throw new RuntimeException("Unsupported preview codec value: "+previewCodec.ordinal());
        }
        return res;
    }

    /**
     * Collapses hardware and software variants: H264 types give 1 and H265 types give 2.
     */
    public static int getTransCodecFromPreviewCodec(VideoEncoderType previewCodec) {
        int res = 1;
        switch (previewCodec) {
            case HARD_ENCODER_H264:
            case SOFT_ENCODER_X264:
                res = 1;
                break;
            case HARD_ENCODER_H265:
            case SOFT_ENCODER_H265:
                res = 2;
                break;
            default:
                throw new RuntimeException("Unsupported preview codec value: "+previewCodec.ordinal());
        }
        return res;
    }

    /**
     * Always returns a hardware code, 1 giving 200 and 2 giving 220, so the software variant
     * cannot be recovered; other inputs throw.
     */
    public static int fromTransmissionCodec(int transMissionCodec) {
        int res = 200;
        switch (transMissionCodec) {
            case 1:
                res = 200;
                break;
            case 2:
                res = 220;
                break;
            default:
                throw new RuntimeException("Unsupported preview codec value: "+transMissionCodec);

        }
        return res;
    }

    /**
     * Hardware variants of either codec give true and software ones give false; other enum values
     * throw.
     */
    public static boolean isHardwareEncoderType(VideoEncoderType encoderType) {
        boolean res = false;
        switch (encoderType) {
            case HARD_ENCODER_H264:
            case HARD_ENCODER_H265:
                res = true;
                break;
            case SOFT_ENCODER_X264:
            case SOFT_ENCODER_H265:
                res = false;
                break;
            default:
                throw new RuntimeException("Unsupported preview codec value: "+encoderType.ordinal());
        }

        return res;
    }

    /**
     * Only 220 and 221 give 2; every other value, unknown codes included, gives 1.
     */
    public static int getTransmissionCodec(int codec) {
        switch (codec) {
            case 220:
            case 221:
                return 2;
            default:
                return 1;
        }
    }
}
