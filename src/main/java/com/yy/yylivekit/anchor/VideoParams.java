/*
 * Holds one set of video encoding settings for an anchor stream: output size, bit rates, frame
 * rates, codec, encoder parameter string, preview size and optional resolution-modify rules. One
 * constructor takes explicit numbers and derives a quality key from the current rate. The other
 * copies a LiveMeta.EncodeMeta, converts its codec ids through CodecAdapter and turns each
 * ModifyMeta into a ResolutionModifyConfig. Every rate input is multiplied by 1000 before it is
 * stored.
 */
package com.yy.yylivekit.anchor;

import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.yylivekit.config.AnchorConfigManager;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.utils.CodecAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoParams {

    /**
     * Quality level from 1 to 4, computed by videoQualityCalc in the explicit constructors or
     * copied as-is from the meta.
     */
    public final int key;
    public final int isDefault;
    public final int width;
    public final int height;

    public final int codeRate;
    public final int currate;
    /**
     * The only non-final field, so low delay can be changed after construction; YLKCamera copies
     * it into the encoder config's mLowDelay.
     */
    public boolean lowDelay;
    public final int frameRate;
    public final int minrate;
    public final int maxrate;
    public final VideoEncoderType encodeType;
    public final String encodeParam;
    public final int intervalSeconds;
    public final int preViewWidth;
    public final int preViewHeight;
    public final int preViewFrameRate;

    /**
     * Null when built from explicit numbers; a list, possibly empty, when built from an
     * EncodeMeta.
     */
    public final List<ResolutionModifyConfig> modifyConfigs;

    /**
     * Ascending rate thresholds for the quality levels, compared against the unscaled current
     * rate.
     */
    final int[] h264Default = {800, 1800, 3999};
    final int[] h265Default = {700, 1500, 3000};

    public VideoParams(int width, int height, int bitRate, int frameRate, VideoEncoderType encodeType,
                       String encodeParam) {
        // Uses bitRate as both target and current rate and fixes min 100 and max 1200 (stored as
        // 100000 and 1200000). It also fixes a 720x1280 preview at the same frame rate, with low
        // delay off.
        this(width, height, bitRate, bitRate, 100, 1200, frameRate, encodeType, encodeParam, 720, 1280, frameRate, false);
    }


    public VideoParams(int width, int height, int bitRate, int currate, int minrate, int maxrate, int frameRate, VideoEncoderType encodeType,
                       String encodeParam, int PreViewWidth, int PreViewHeight, int PreViewFrameRate, boolean lowDelayMode) {
        // Computed from the currate argument before scaling, so thresholds such as 1800 apply to
        // the caller's numbers, not the stored value.
        key = videoQualityCalc(encodeType, currate);
        isDefault = 0;
        this.width = width;
        this.height = height;
        codeRate = bitRate * 1000;
        this.currate = currate * 1000;
        this.minrate = minrate * 1000;
        this.maxrate = maxrate * 1000;
        this.frameRate = frameRate;
        this.encodeType = encodeType;
        this.encodeParam = encodeParam == null ? "" : encodeParam;
        intervalSeconds = 0;
        preViewWidth = PreViewWidth;
        preViewHeight = PreViewHeight;
        preViewFrameRate = PreViewFrameRate;
        lowDelay = lowDelayMode;
        modifyConfigs = null;
    }

    public VideoParams(LiveMeta.EncodeMeta encodeMeta) {
        this.key = encodeMeta.key;
        this.isDefault = encodeMeta.isDefault;
        this.width = encodeMeta.width;
        this.height = encodeMeta.height;

        this.codeRate = encodeMeta.codeRate * 1000;
        this.currate = encodeMeta.currate * 1000;
        this.minrate = encodeMeta.minrate * 1000;
        this.maxrate = encodeMeta.maxrate * 1000;
        this.frameRate = encodeMeta.frameRate;
        this.encodeType = CodecAdapter.toPreviewCodec(encodeMeta.type);
        this.encodeParam = encodeMeta.param;

        // The modify interval comes from the shared anchor config, not from the meta.
        this.intervalSeconds = AnchorConfigManager.INSTANCE.modifyInterval();
        this.preViewWidth = encodeMeta.pvWidth;
        this.preViewHeight = encodeMeta.pvHeight;
        this.preViewFrameRate = encodeMeta.pvFrameRate;

        modifyConfigs = new ArrayList<>();
        for (LiveMeta.ModifyMeta mm : encodeMeta.modifyMetaList) {
            // Each rule's code-rate bounds are scaled by 1000 like the top-level rates; its frame
            // rates pass unchanged.
            ResolutionModifyConfig config = new ResolutionModifyConfig(mm.width, mm.height, mm.minCodeRate * 1000, mm.maxCodeRate * 1000,
                    mm.minFrameRate, mm.maxFrameRate, CodecAdapter.toPreviewCodec(mm.encodeId), mm.encodeParam);
            modifyConfigs.add(config);
        }
    }

    @Override
    public String toString() {
        return "VideoParams{" +
                "key=" + key +
                ", isDefault=" + isDefault +
                ", width=" + width +
                ", height=" + height +
                ", codeRate=" + codeRate +
                ", currate=" + currate +
                ", lowDelay=" + lowDelay +
                ", frameRate=" + frameRate +
                ", minrate=" + minrate +
                ", maxrate=" + maxrate +
                ", encodeType=" + encodeType +
                ", encodeParam='" + encodeParam + '\'' +
                ", intervalSeconds=" + intervalSeconds +
                ", preViewWidth=" + preViewWidth +
                ", preViewHeight=" + preViewHeight +
                ", preViewFrameRate=" + preViewFrameRate +
                ", modifyConfigs=" + modifyConfigs +
                ", h264Default=" + Arrays.toString(h264Default) +
                ", h265Default=" + Arrays.toString(h265Default) +
                '}';
    }

    /**
     * Returns the 1-based index of the first threshold that bitRate does not exceed, or 4 if it
     * exceeds all three; both H.265 encoder types use the lower table. Example: H.264 at 1200
     * passes 800, stops at 1800 (index 1) and returns 2; H.265 at 3500 exceeds 3000 and returns 4.
     */
    int videoQualityCalc(VideoEncoderType type, int bitRate) {
        int[] nowDefault;
        if (type.equals(VideoEncoderType.SOFT_ENCODER_H265) || type.equals(VideoEncoderType.HARD_ENCODER_H265))
            nowDefault = h265Default;
        else
            nowDefault = h264Default;
        int videoLevel = nowDefault.length;
        for (int i = 0; i < nowDefault.length; i++) {
            if (bitRate <= nowDefault[i]) {
                videoLevel = i;
                break;
            }
        }
        return videoLevel + 1;
    }
}
