/*
 * Describes one video stream (its identity, encoding parameters, layout and per-stream config) and
 * turns it into MediaInvoke.LiveStreamInfo objects. Most fields are final, but config is a private
 * ConcurrentHashMap that enableFastAccess and changeStreamLine write and both liveStreamInfo
 * variants read, so an earlier config change shows up in later LiveStreamInfo objects. Equality
 * and hashing rest on appId and streamName alone.
 */
package com.yy.yylivekit.model;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.LiveStreamLineLib;
import com.bratevik.utils.FP;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoInfo implements Serializable, Cloneable{
    public final int appId;
    public final String streamName;
    public final int codeRate;
    public final int encode;
    public final int fps;
    public final int width;
    public final int height;
    public final int pair;
    public final BuzInfo buzInfo;
    public final boolean isMix;

    public final int source;
    public final boolean isMultSource;
    public final MixVideoLayout mixLayout;

    /**
     * Mutable settings keyed by LiveStreamLineLib config keys; left out of equals and hashCode, so
     * writing to it never moves this object within a hash set.
     */
    private final ConcurrentHashMap<Integer, Integer> config;
    public final VideoGearInfo videoGearInfo;
    /**
     * Stored as passed, without a copy; clone is the only place that builds a separate set.
     */
    public final Set<String> tags;

    public VideoInfo(int appId, String streamName, int source, boolean isMultSource,
                     int width, int height, int codeRate, int encode, int fps, int pairState,
                     BuzInfo buzInfo, MixVideoLayout mixVideoLayout, boolean isMix,
                     VideoGearInfo videoGearInfo, Map<Integer, Integer> config, Set<String> tags) {
        this.appId = appId;
        this.streamName = streamName;
        this.source = source;
        this.codeRate = codeRate;
        this.encode = encode;
        this.fps = fps;
        this.width = width;
        this.height = height;
        this.pair = pairState;
        this.buzInfo = buzInfo;

        this.mixLayout = mixVideoLayout;
        this.isMix = isMix;
        this.videoGearInfo = videoGearInfo;
        // Copied so later writes here do not reach the caller's map; a null map, or a null key or
        // value in it, throws NullPointerException because ConcurrentHashMap rejects nulls.
        this.config = new ConcurrentHashMap<Integer, Integer>(config);
        this.tags = tags;
        this.isMultSource = isMultSource;
    }

    /**
     * Accepts only two inputs: 100 gives 200 and 101 gives 220; any other value throws a
     * RuntimeException naming it.
     */
    public static int fromStreamManagementCodec(int codec) {
        switch (codec) {
            case 100:
                return 200;
            case 101:
                return 220;
            default:
                throw new RuntimeException("Unsupported streamManagement codec value: " + codec);
        }
    }

    public MediaInvoke.LiveStreamInfo liveStreamInfo() {
        // Hands over this object's own config map, not a copy made here.
        return new MediaInvoke.LiveStreamInfo(streamName, config);
    }

    /**
     * Builds a merged copy where appConfig wins on equal keys: config {k=1} with appConfig {k=2,
     * j=3} yields {k=2, j=3}, while this object's config stays {k=1}.
     */
    public MediaInvoke.LiveStreamInfo liveStreamInfo(Map<Integer, Integer> appConfig) {
        Map<Integer, Integer> configWithApp = new ConcurrentHashMap<Integer, Integer>(config);
        for (Map.Entry<Integer, Integer> entry : appConfig.entrySet()) {
            configWithApp.put(entry.getKey(), entry.getValue());
        }
        return new MediaInvoke.LiveStreamInfo(streamName, configWithApp);
    }

    public void enableFastAccess(boolean enable) {
        // Writes 1 or 0 into the shared config, so it affects every later liveStreamInfo call on
        // this object.
        config.put(LiveStreamLineLib.LiveStreamConfigKey.FAST_ACCESS, enable ? 1 : 0);
    }

    /**
     * Returns 4 and changes nothing when there is no mix layout; otherwise stores codeRateType
     * under the stream-line key and returns 0.
     */
    public int changeStreamLine(int codeRateType) {
        if (mixLayout == null) {
            return 4;
        }

        config.put(LiveStreamLineLib.LiveStreamConfigKey.STREAM_LINE, codeRateType);
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VideoInfo videoInfo = (VideoInfo) o;

        if (appId != videoInfo.appId) {
            return false;
        }
        if (streamName != null ? !streamName.equals(videoInfo.streamName) : videoInfo.streamName != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = appId;
        result = 31 * result + (streamName != null ? streamName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "appId=" + appId +
                ", streamName='" + streamName + '\'' +
                ", codeRate=" + codeRate +
                ", encode=" + encode +
                ", fps=" + fps +
                ", width=" + width +
                ", height=" + height +
                ", pair=" + pair +
                ", buzInfo=" + buzInfo +
                ", mixLayout=" + mixLayout +
                ", isMix=" + isMix +
                ", tags=" + tags +
                ", source=" + source +
                ", isMultSource=" + isMultSource +
                ", config=" + config +
                ", videoGearInfo=" + videoGearInfo +
                '}';
    }

    @Override
    public VideoInfo clone() throws CloneNotSupportedException {
        // Fresh containers keep the clone's mutations away from this object; tags always become a
        // HashSet.
        ConcurrentHashMap<Integer, Integer> config = new ConcurrentHashMap<>();
        if (!FP.isEmpty(this.config)) {
            config.putAll(this.config);
        }
        Set<String> tags = new HashSet<>();
        if (!FP.isEmpty(this.tags)) {
            tags.addAll(this.tags);
        }
        // buzInfo and mixLayout are cloned (a null mixLayout stays null), while videoGearInfo is
        // shared by both objects.
        return new VideoInfo(appId, streamName, source, isMultSource, width, height,
                codeRate, encode, fps, pair, buzInfo.clone(), mixLayout != null ? mixLayout.clone() : null, isMix,
                videoGearInfo, config, tags);
    }
}
