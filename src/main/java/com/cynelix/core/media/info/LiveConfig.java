/*
 * Mutable holder for upstream live-video settings: output size, frame rate, bit rate and level,
 * camera capture size, encoder type and parameters, and three maps of SDK metadata, per-channel
 * metadata and media options. The constructor runs reset, then setVideoParams and setEncoderType
 * fill values, and the ILiveConfig getters read them back. Every field is public, so callers may
 * also write fields directly, bypassing both setters.
 */
package com.cynelix.core.media.info;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.yy.mediaframework.base.VideoEncoderType;

import java.util.HashMap;
import java.util.Map;

public class LiveConfig implements ILiveConfig {

    public enum Type {
        SINGLE,//单人模式
        LIANMAI_1st,//连麦模式之主播视频
        LIANMAI_2st,//连麦模式之对方视频
        DESCANT,//单人模式之美声主播音频(美声主播与主播为同一人)
        YYCONNECTOR // 伴侣版
    }

    //存储几路视频信息
    public int videoLevel;

    //上行视频宽度
    public int videoWidth;
    //上行视频高度
    public int videoHeight;
    //上行视频帧速
    public int videoFrameRate;
    //上行视频码率
    public int videoBitRate;

    //摄像头采集宽度
    public int cameraWidth = 720;
    //摄像头采集高度
    public int cameraHeight = 1280;

    //视频编码
    public VideoEncoderType videoEncoderType = VideoEncoderType.HARD_ENCODER_H264;//视频编码方式
    public String encoderParam = "";//编码器参数


    /**
     * Keyed by byte; setEncoderType keeps one entry here in step with the encoder type, and reset
     * empties the map.
     */
    public Map<Byte, Integer> sdkMetaData = new HashMap<Byte, Integer>();

    //metadata set
    public Map<Integer, MediaInvoke.ChannelMetaData> channelIdToMetaDatas = new HashMap<>();

    //media config
    public Map<Integer, Integer> mediaConfigs = new HashMap<>();

    //视频横屏
    public boolean landscape;

    public String extraParam;


    /**
     * Field initializers run before this body, so the maps already exist when reset clears them;
     * the visible effect is extraParam becoming an empty string instead of null.
     */
    public LiveConfig() {
        reset();
    }

    /**
     * Stores all four output values as given, with no range checks, so zero or negative numbers
     * pass through unchanged.
     */
    public void setVideoParams(int videoWidth, int videoHeight, int videoFrameRate, int videoBitRate) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFrameRate = videoFrameRate;
        this.videoBitRate = videoBitRate;
    }

    public void setEncoderType(VideoEncoderType encoderType, String encoderParam) {
        videoEncoderType = encoderType;
        this.encoderParam = encoderParam;
        // Both H.265 encoders, hard and soft, store 1 under key 46; any other type, including the
        // default hard H.264 or null, stores 0. Example: SOFT_ENCODER_H265 leaves sdkMetaData as
        // {46=1}.
        if (videoEncoderType == VideoEncoderType.HARD_ENCODER_H265 || videoEncoderType == VideoEncoderType.SOFT_ENCODER_H265) {
            sdkMetaData.put(
                    (byte)46, 1);
        } else {
            sdkMetaData.put(
                    (byte)46, 0);
        }
    }

    /**
     * Zeroes level, size, frame rate and bit rate, empties the three maps and blanks both strings,
     * but leaves cameraWidth, cameraHeight and videoEncoderType as they were. A reset after
     * setEncoderType therefore keeps the encoder choice while dropping the key-46 entry it wrote.
     */
    public void reset() {
        videoLevel = 0;
        videoWidth = 0;
        videoHeight = 0;
        videoFrameRate = 0;
        videoBitRate = 0;
        sdkMetaData.clear();
        channelIdToMetaDatas.clear();
        mediaConfigs.clear();
        landscape = false;
        encoderParam = "";
        extraParam = "";
    }

    @Override
    public String toString() {
        // Only the channel ids of channelIdToMetaDatas are printed, not their metadata objects.
        return "LiveConfig" +
                "{" +
                ", videoLevel=" + videoLevel +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", videoFrameRate=" + videoFrameRate +
                ", videoBitRate=" + videoBitRate +
                ", cameraWidth=" + cameraWidth +
                ", cameraHeight=" + cameraHeight +
                ", sdkMetaData=" + sdkMetaData +
                ", channelIdToMetaDatas=" + (channelIdToMetaDatas == null ? "null" : channelIdToMetaDatas.keySet()) +
                ", mediaConfigs=" + mediaConfigs +
                ", isLandscape=" + landscape +
                ", videoEncoderType=" + videoEncoderType +
                ", encoderParam=" + encoderParam +
                '}';
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getCameraWidth() {
        return cameraWidth;
    }

    @Override
    public int getCameraHeight() {
        return cameraHeight;
    }

    @Override
    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    @Override
    public int getVideoBitRate() {
        return videoBitRate;
    }

    @Override
    public int getVideoLevel() {
        return videoLevel;
    }

    @Override
    public boolean isLandscape() {
        return landscape;
    }
}
