/*
 * Holds the H.264 and H.265 threshold lists, an H.265 decode level and a gear-to-encoder map, and
 * answers whether hardware decoding is possible. The threshold getters prefer a per-channel
 * override from specialConfig for the channel YLKLive reports at call time and fall back to the
 * defaults, so one instance can return different arrays as the channel changes.
 */
package com.yy.yylivekit.model;

import android.os.Build;

import com.norletix.video.HwCodecConfig;
import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.yylivekit.YLKLive;
import com.bratevik.utils.FP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLKMediaConfigs {
    public static final String H264 = "h264";
    public static final String H265 = "h265";
    private final List<Integer> h264Thresholds;
    private final List<Integer> h265Thresholds;
    /**
     * Read as a level: above 0 means H.265 decode is supported, exactly 2 means H.265 hardware
     * decode is available.
     */
    private final int h265DecodeEnable;
    private final Map<Channel, Map<String, List<Integer>>> specialConfig;
    private final Map<Integer, Integer> gearEncoderConf;

    public YLKMediaConfigs(List<Integer> h264Thresholds, List<Integer> h265Thresholds,
                           Integer h265DecodeEnable, Map<Channel, Map<String, List<Integer>>> specialConfig) {
        this(h264Thresholds, h265Thresholds, h265DecodeEnable, specialConfig, new HashMap<Integer, Integer>());
    }

    public YLKMediaConfigs(List<Integer> h264Thresholds, List<Integer> h265Thresholds,
                           Integer h265DecodeEnable, Map<Channel, Map<String, List<Integer>>> specialConfig,
                           Map<Integer, Integer> gearEncoderConf) {
        this.h264Thresholds = h264Thresholds;
        this.h265Thresholds = h265Thresholds;
        // Unboxes the Integer, so a null h265DecodeEnable throws NullPointerException here.
        this.h265DecodeEnable = h265DecodeEnable;
        this.specialConfig = specialConfig;
        this.gearEncoderConf = gearEncoderConf;
    }

    public int getH265DecodeEnable() {
        return h265DecodeEnable;
    }

    public boolean isSupportH265Decode() {
        return h265DecodeEnable > 0;
    }

    public boolean isHwDecodeEnable() {
        return isH265HardwareDecodeAvailable() || isH264HardwareDecodeAvailable();
    }

    public boolean isH265HardwareDecodeAvailable() {
        return h265DecodeEnable == 2;
    }

    /**
     * Looks up the channel, then its "h264" entry, falling through whenever a step is empty; with
     * specialConfig {A: {h265: [...]}} on channel A there is no h264 list, so the defaults come
     * back. Each call returns a new array.
     */
    public Integer[] getH264Thresholds() {
        if (!FP.isEmpty(specialConfig)) {
            Channel channel = YLKLive.instance().getChannel();
            Map<String, List<Integer>> configMap = specialConfig.get(channel);
            if (!FP.isEmpty(configMap)) {
                List<Integer> thresholds = configMap.get(H264);
                if (!FP.isEmpty(thresholds)) {
                    return thresholds.toArray(new Integer[0]);
                }
            }
        }

        // The default list must be non-null whenever no override applies, or toArray throws.
        return h264Thresholds.toArray(new Integer[0]);
    }

    public Integer[] getH265Thresholds() {
        if (!FP.isEmpty(specialConfig)) {
            Channel channel = YLKLive.instance().getChannel();
            Map<String, List<Integer>> configMap = specialConfig.get(channel);
            if (!FP.isEmpty(configMap)) {
                List<Integer> thresholds = configMap.get(H265);
                if (!FP.isEmpty(thresholds)) {
                    return thresholds.toArray(new Integer[0]);
                }
            }
        }

        return h265Thresholds.toArray(new Integer[0]);
    }

    /**
     * All three must hold: API level 16 (Jelly Bean) or newer, HwCodecConfig not reporting
     * UNSUPPORTED, and H264DecRender available.
     */
    public boolean isH264HardwareDecodeAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && (HwCodecConfig.getH264DecoderSupport() != HwCodecConfig.Support.UNSUPPORTED)
                && H264DecRender.isAvailable();
    }

    /**
     * Returns the stored map itself; the four-argument constructor supplies an empty HashMap.
     */
    public Map<Integer, Integer> getGearEncoderConf() {
        return gearEncoderConf;
    }

    @Override
    public String toString() {
        return "YLKMediaConfigs{" +
                "h264Thresholds=" + h264Thresholds +
                ", h265Thresholds=" + h265Thresholds +
                ", h265DecodeEnable=" + h265DecodeEnable +
                ", gearEncoderConf=" + gearEncoderConf +
                ", specialConfig=" + specialConfig +
                '}';
    }
}
