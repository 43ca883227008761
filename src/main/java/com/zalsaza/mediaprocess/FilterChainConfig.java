/*
 * Holds the mutable settings of one video filter chain: public lists of timed segments and segment
 * groups, playback fields such as label, speed, volume and blend mode, and private state for
 * media, lookup-table choice, image sequences and audio mixing. The constructor prepares the mixer
 * with the "longest" policy, an empty audio-mix map, an AudioExtractor and a cache directory path
 * taken from the context. The configure methods all funnel into applyParams, and describe passes
 * the whole object to FilterCmdBuilder to render it as a command string.
 */
package com.zalsaza.mediaprocess;

import android.content.Context;

import com.zalsaza.api.common.MixTrack;
import com.zalsaza.mediaprocess.gpufilter.MappingParamCtrl;
import com.zalsaza.utils.FileUtils;
import com.zalsaza.ymrmodel.AudioMixBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description of the video filter chain.
 */
public class FilterChainConfig implements IVideoFilter {
    public static final String TAG = "o";

    /**
     * Boxed Double bounds let either end of a range be null; instances serve as the elements of
     * SegmentGroup.timeRanges.
     */
    public class Bounds {
        Double minValue;
        Double maxValue;
    }

    /**
     * This and the other nested segment classes are inner, not static, so each instance can only
     * be created through an enclosing FilterChainConfig.
     */
    public class TimedSegment {
        int trackIndex;
        int startTime;
        String path;
        int layer;
        int flags;
        int x;
        int y;
        int endTime;

        @Override
        public boolean equals(Object other) {
            TimedSegment o = (TimedSegment) other;
            // Only base fields but endTime are compared, so IndexedSegment indexes and SegmentGroup
            // time ranges do not affect equality.
            if (o.startTime == this.startTime && o.layer == this.layer
                    && o.flags == this.flags && o.x == this.x
                    && o.y == this.y
                    && o.trackIndex == this.trackIndex) {
                // Paths compare null-safely: two null paths are equal, a null and a non-null path
                // are not.
                if (o.path == null) return this.path == null;
                return this.path != null && o.path.equals(this.path);
            }
            return false;
        }
    }

    /**
     * Adds a start and end index to a timed segment and inherits the base equality check.
     */
    public class IndexedSegment extends TimedSegment {
        int startIndex;
        int endIndex;
    }

    /**
     * Adds a list of time ranges to a timed segment.
     */
    public class SegmentGroup extends TimedSegment {
        ArrayList<Bounds> timeRanges;
    }

    public ArrayList<TimedSegment> segments = new ArrayList<>();
    public ArrayList<SegmentGroup> groups = new ArrayList<>();
    /**
     * Starts at -1, which lies outside every valid list index.
     */
    public int selectedIndex = -1;
    public String label = "";
    public String filterName = null;
    public int blendMode = 0;
    public String text = "";
    public float speed = 1.0f;
    public float volume = 0.0f;
    private String mediaPath;
    private String musicPath;
    private int startOffset = 0;
    /**
     * Passed as the level argument whenever configureWithMode is used.
     */
    private double defaultLevel = 50.0;
    private boolean enabled = false;
    private float alpha = 0.0f;
    private boolean reversed = false;
    private int presetId = 0;
    private String customPath = null;
    private ArrayList<MappingParamCtrl.ImageSequence> filters = new ArrayList<>();
    private ArrayList<MappingParamCtrl.ImageSequence> overlayFilters = new ArrayList<>();
    private ArrayList<MappingParamCtrl.ImageItem> effects = new ArrayList<>();
    /**
     * Its policy is set to "longest" in the constructor before any other use.
     */
    private HummerCore mixer = new HummerCore();
    private List<MixTrack> mixTracks;
    private Map<Integer, AudioMixBean> audioMixBeans;
    private AudioExtractor timeline;
    private String cacheDirPath;

    public FilterChainConfig(Context context) {
        this.mixer.setPolicy("longest");
        this.audioMixBeans = new HashMap<>();
        this.timeline = new AudioExtractor();
        // The trailing separator lets callers append a file name directly to this path.
        this.cacheDirPath = FileUtils.getDiskCacheDir(context) + File.separator;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isReversed() {
        return reversed;
    }

    // A preset id takes precedence over a custom path.
    public String resolvePath() {
        // A presetId of zero means no preset is chosen; for example, presetId 3 with a customPath
        // set returns the table entry for 3, and zero with a null customPath returns null.
        if (presetId != 0) return LookupTableRegistry.lookupTable.get(presetId);
        if (customPath != null) return customPath;
        return null;
    }

    public ArrayList<MappingParamCtrl.ImageSequence> getFilters() {
        return filters;
    }

    public ArrayList<MappingParamCtrl.ImageSequence> getOverlayFilters() {
        return overlayFilters;
    }

    public ArrayList<MappingParamCtrl.ImageItem> getEffects() {
        return effects;
    }

    public void configure(String label, float speed, float volume) {
        // Fixes the blend mode at 0.
        configureWithMode(label, speed, volume, 0);
    }

    public void configureWithMode(String label, float speed, float volume, int blendMode) {
        // Supplies defaultLevel (50.0 unless changed) as the level.
        applyParams(label, speed, volume, blendMode, defaultLevel);
    }

    /**
     * Overwrites the public label, speed, volume and blendMode fields in one call.
     */
    public void applyParams(String label, float speed, float volume, int blendMode, double level) {
        this.label = label;
        this.speed = speed;
        this.volume = volume;
        this.blendMode = blendMode;
    }

    public String getLabel() { return label; }

    public String getMusicPath() { return musicPath; }
    public void setMusicPath(String path) { this.musicPath = path; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public boolean isEnabled() { return enabled; }

    public boolean isEmpty() {
        // All three conditions must hold, so a fresh instance with speed 1.0 is not empty until
        // speed is set to 0 and mediaPath is null.
        return speed == 0.0f && volume == 0.0f && mediaPath == null;
    }

    public String describe() {
        // The text comes entirely from FilterCmdBuilder reading this object's current state.
        return FilterCmdBuilder.buildCommand(this);
    }

    public List<MixTrack> getMixTracks() {
        return mixTracks;
    }
}
