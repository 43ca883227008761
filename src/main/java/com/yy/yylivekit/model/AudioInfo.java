/*
 * Describes one audio stream by app id, stream name, source flags and an integer config map, which
 * it hands to the media layer as a live stream info and can edit to switch fast access.
 */
package com.yy.yylivekit.model;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.LiveStreamLineLib;
import com.bratevik.utils.FP;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AudioInfo implements Serializable, Cloneable {

    public final int appId;
    public final String streamName;
    public final int pair;
    public final boolean isMix;
    public final int source;
    /**
     * Kept as passed in, so edits through enableFastAccess are seen by every holder of the same
     * map.
     */
    private final Map<Integer, Integer> config;
    public final boolean isMultSource;

    public AudioInfo(int appId, String streamName, int source, boolean isMultSource, int pair, boolean isMix, Map<Integer, Integer> config) {
        this.appId = appId;
        this.streamName = streamName;
        this.source = source;
        this.pair = pair;
        this.isMix = isMix;
        this.config = config;
        this.isMultSource = isMultSource;
    }

    @Override
    public AudioInfo clone() {
        // clone builds a fresh map, so the copy's config can be edited without touching this one.
        Map<Integer, Integer> configCopy = new HashMap<>();
        if (!FP.isEmptyMap(config)) {
            configCopy.putAll(config);
        }
        return new AudioInfo(appId, streamName, source, isMultSource, pair, isMix, configCopy);
    }
    @Override
    public String toString() {
        return "AudioInfo{" +
                "appId=" + appId +
                ", streamName='" + streamName + '\'' +
                ", pair=" + pair +
                ", isMix=" + isMix +
                ", source=" + source +
                ", isMultSource=" + isMultSource +
                ", config=" + config +
                '}';
    }

    public MediaInvoke.LiveStreamInfo liveStreamInfo() {
        return new MediaInvoke.LiveStreamInfo(streamName, config);
    }

    public void enableFastAccess(boolean enable) {
        // Writes 1 or 0 under the fast-access key, replacing any earlier value.
        config.put(LiveStreamLineLib.StreamConfigKeys.FAST_ACCESS, enable ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioInfo audioInfo = (AudioInfo) o;

        // Equality and hash use only appId and streamName, so infos that differ in config or flags
        // still match, for example inside a HashSet.
        if (appId != audioInfo.appId) return false;
        return streamName != null ? streamName.equals(audioInfo.streamName) : audioInfo.streamName == null;

    }

    @Override
    public int hashCode() {
        int result = appId;
        // Example: appId 5 with a null streamName hashes to 31 * 5 + 0 = 155.
        result = 31 * result + (streamName != null ? streamName.hashCode() : 0);
        return result;
    }
}
