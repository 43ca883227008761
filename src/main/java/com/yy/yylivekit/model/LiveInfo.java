/*
 * Holds one party's live streams and derives views from them: sets of video and audio infos, a
 * mic-to-uid map, and sorted video gear levels with the stream for each. The constructor filters
 * the stream list first, then computes the multi-source flag from it, so that flag reflects the
 * list as built. Equality and hashing use uid, isMix, source and that flag, not the streams. A
 * JSON factory builds instances and returns null when parsing fails.
 */
package com.yy.yylivekit.model;

import android.os.SystemClock;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.utils.AudienceJsonUtils;
import com.bratevik.utils.FP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * 某一方的 直播 信息
 */
public class LiveInfo implements Serializable {

    private static final String TAG = "LiveInfo";
    /**
     * Public and replaceable; isMS is not recomputed if the list is swapped later.
     */
    public CopyOnWriteArrayList<StreamInfo> streamInfoList;
    public final long uid;
    public final boolean isMix;
    public final int source;
    private final boolean isMS;
    public int micNo; // 目前只在非混流时使用

    public LiveInfo(long uid, int micNo,int source, List<StreamInfo> streamInfoList, boolean isMix) {
        this.uid = uid;
        // Must run before isMultiSource, which reads streamInfoList through getVideoSet and
        // getAudioSet.
        this.streamInfoList = filterStreamInfo(streamInfoList);
        this.isMix = isMix;
        this.micNo = micNo;
        this.source = source;
        this.isMS = isMultiSource();
    }

    static public LiveInfo generateByJson(String json) {
        long start = System.currentTimeMillis();
        long threadStart = SystemClock.currentThreadTimeMillis();
        LiveInfo result;
        YLKLog.i(TAG,"generateByJson start");
        try {
            // A JSONException is logged and turned into a null result; wall-clock and thread CPU
            // time are logged either way.
            result = AudienceJsonUtils.makeLiveInfo(json);
        } catch (JSONException e) {
            YLKLog.e(TAG,"generateByJson failed:" + e);
            result = null;
        }
        long cost = System.currentTimeMillis() - start;
        long costThread = SystemClock.currentThreadTimeMillis() - threadStart;
        YLKLog.i(TAG,"generateByJson end, cost: %d, thread cost: %d", cost, costThread);
        return result;
    }

    private CopyOnWriteArrayList<StreamInfo> filterStreamInfo(List<StreamInfo> streamInfoList){
        //只要既有带video的流又有不带video的流，就只保留带video的流
        if (!FP.isEmpty(streamInfoList)) {
            List<StreamInfo> hasVideoList = new ArrayList<>();
            List<StreamInfo> noVideoList = new ArrayList<>();
            for (StreamInfo streamInfo : streamInfoList) {
                if (streamInfo.video != null) {
                    hasVideoList.add(streamInfo);
                } else {
                    noVideoList.add(streamInfo);
                }
            }
            // Only a mix of both kinds is filtered: streams A with video and B without give [A],
            // while all-video or all-audio lists are copied unchanged.
            if (!FP.isEmpty(hasVideoList) && !FP.isEmpty(noVideoList)) {
                return new CopyOnWriteArrayList<StreamInfo>(hasVideoList);
            }
        }
        return new CopyOnWriteArrayList<>(streamInfoList);
    }

    public Map<Integer, Long> getMic2Uid() {
        // Returns an immutable empty map when the first stream has no video.
        if (!hasVideo()) {
            return Collections.emptyMap();
        }
        Map<Integer, Long> mic2Uid = new HashMap<>();
        if (isMix) {
            // In mix mode only the first stream's layout is read; each layout entry maps its mic
            // to its uid, and a repeated mic keeps the last uid.
            StreamInfo streamInfo = FP.first(streamInfoList);
            if (streamInfo.video.mixLayout != null
                    && streamInfo.video.mixLayout.params != null) {
                for (MixVideoLayout.Params param : streamInfo.video.mixLayout.params) {
                    mic2Uid.put(param.mic, param.uid);
                }
            }
        } else {
            // Outside mix mode the map has exactly one entry, micNo to this uid.
            mic2Uid.put(micNo, uid);
        }
        return mic2Uid;
    }

    public boolean isMultiSource() {
        VideoInfo videoInfo = FP.firstOf(getVideoSet());
        AudioInfo audioInfo = FP.firstOf(getAudioSet());
        // The video flag wins over the audio one; both sets are HashSets, so when several infos
        // exist, which one is read does not follow list order.
        if(videoInfo != null) {
            return videoInfo.isMultSource;
        } else if(audioInfo != null) {
            return audioInfo.isMultSource;
        }
        return false;
    }

    public List<VideoGearInfo> getVideoQuality() {
        return sortQualities(streamsForCurrentProperties().keySet());
    }

    public Map<VideoGearInfo, StreamInfo> streamsForCurrentProperties() {
        YLKLog.i(TAG,"streamsForCurrentProperties() called");
        // Streams are first narrowed by the encode preference filter; of the rest, those with no
        // video or no gear are skipped, and a later stream with an equal gear replaces an earlier
        // one.
        List<StreamInfo> gearStreamInfos = new StreamFilters.EncodePreferenceFilter(true).filter(streamInfoList);
        Map<VideoGearInfo, StreamInfo> result = new HashMap<>();
        for (StreamInfo streamInfo : gearStreamInfos) {
            if (streamInfo.video == null || streamInfo.video.videoGearInfo == null) {
                continue;
            }
            result.put(streamInfo.video.videoGearInfo, streamInfo);
        }
        YLKLog.i(TAG,"streamsForCurrentProperties() End " + result);
        return result;
    }

    public BuzInfo getBuzInfo() {
        if (FP.isEmpty(streamInfoList) || FP.first(streamInfoList).video == null) {
            // With no streams, or no video on the first one, a placeholder with type and seat -1
            // is returned.
            return new BuzInfo(-1, -1);
        }
        return FP.first(streamInfoList).video.buzInfo;
    }
    public Set<VideoInfo> getVideoSet() {
        Set<VideoInfo> videoInfos = new HashSet<>();
        if (!FP.isEmpty(streamInfoList)) {
            for (StreamInfo streamInfo : streamInfoList) {
                if (streamInfo.video == null) {
                    continue;
                }
                videoInfos.add(streamInfo.video);
            }
        }
        return videoInfos;
    }

    public Set<AudioInfo> getAudioSet() {
        // Duplicates are dropped by equals, so two audio infos with the same appId and streamName
        // count once.
        Set<AudioInfo> audioInfos = new HashSet<>();
        if (!FP.isEmpty(streamInfoList)) {
            for (StreamInfo streamInfo : streamInfoList) {
                if (streamInfo.audio == null) {
                    continue;
                }
                audioInfos.add(streamInfo.audio);
            }
        }
        return audioInfos;
    }

    public boolean hasVideo() {
        if (FP.isEmpty(streamInfoList)) {
            return false;
        }
        // Only the first stream is checked; because the constructor's filter drops audio-only
        // streams from mixed lists, for a list as built this is true exactly when any stream had
        // video.
        StreamInfo streamInfo = FP.first(streamInfoList);
        return streamInfo != null && streamInfo.video != null;
    }

    private List<VideoGearInfo> sortQualities(Set<VideoGearInfo> originVideoQuality){
        List<VideoGearInfo> infoList = new ArrayList<>();
        infoList.addAll(originVideoQuality);
        Collections.sort(infoList, new Comparator<VideoGearInfo>() {
            @Override
            public int compare(VideoGearInfo o1, VideoGearInfo o2) {
                // Orders gears by ascending seq, so seqs 3, 1, 2 sort to 1, 2, 3.
                if (o1.seq >= o2.seq)
                    return 1;
                else
                    return -1;
            }
        });
        return infoList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveInfo liveInfo = (LiveInfo) o;
        if (uid != liveInfo.uid) return false;
        if (isMix != liveInfo.isMix) return false;
        if (source != liveInfo.source) return false;
        return isMS == liveInfo.isMS;
    }

    @Override
    public int hashCode() {
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (isMix ? 1 : 0);
        result = 31 * result + source;
        result = 31 * result + (isMS ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LiveInfo{" +
                "uid=" + uid +
                ", isMix=" + isMix +
                ", source=" + source +
                ", isMS=" + isMS +
                ", streamInfoList=" + streamInfoList +
                ", micNo=" + micNo +
                '}';
    }
}
