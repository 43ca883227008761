/*
 * Shared logic for line handlers that request and read per-stream line info from the media layer.
 * Each subclass's handle first runs checkAccept with its own predicate. fetchAllVideoLine groups
 * every video stream of the given sources by appId and hands the result to the media layer in one
 * call. When a line-info reply comes back, isVideoLineInterrupt checks whether the current stream
 * still has lines. parseLSLInfo matches reply entries to streams via findStreamInfoByName and
 * inverts them with kvTrans into line number to video gears.
 */
package com.yy.yylivekit.audience.streamline;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.LiveStreamLineLib;
import com.yy.MediaProvider;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbsHandler implements IHandler {
    private final static String TAG= "AbsHandler";

     /**
      * Returns false at the first LiveInfo the predicate rejects; an empty set has nothing to
      * reject and yields true.
      */
     protected boolean checkAccept(Set<LiveInfo> liveInfos, AcceptOption option){
        for(LiveInfo liveInfo : liveInfos){
            if (!option.accept(liveInfo)){
                return false;
            }
        }
        return true;
    }

    @Override
    public void fetchAllVideoLine(Set<LiveInfo> liveInfos) {
        // The request goes out only when every source is mixed; otherwise it is logged and nothing
        // reaches the media layer.
        if (!checkAccept(liveInfos, new AcceptOption() {
            @Override
            public boolean accept(LiveInfo liveInfo) {
                return liveInfo.isMix;
            }
        })){
            YLKLog.e(TAG, " fetchAllVideoLine forbidden !"    );
            return;
        }

        StringBuffer allVideoName = new StringBuffer("fetchAllVideoLine:");
        // Keyed by the stream's appId, with each list keeping streams in the order this loop meets
        // them.
        Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> map  = new HashMap<>();
        for (LiveInfo liveInfo : liveInfos) {

            if (!liveInfo.hasVideo()) continue;

            Map<VideoGearInfo, StreamInfo> gearInfoStreamInfoMap = liveInfo.streamsForCurrentProperties();

            for (Map.Entry<VideoGearInfo, StreamInfo> entry : gearInfoStreamInfoMap.entrySet()) {
                StreamInfo streamInfo = entry.getValue();

                // Null streams or streams without video are skipped before indexing, so they take
                // no position in any list.
                if (streamInfo == null || streamInfo.video == null) continue;

                allVideoName.append("[").append(streamInfo.video.streamName).append("]").append("\n");

                // The list is stored back under the same appId, so later streams of that app
                // append to it; e.g. two streams of app 5 get INDEX 0 and 1, and the first stream
                // of app 7 starts again at 0.
                ArrayList<MediaInvoke.LiveStreamInfo> streamLineEntries = map.get(streamInfo.video.appId);

                if (FP.isEmpty((Collection<?>) streamLineEntries)) {
                    streamLineEntries = new ArrayList<>();
                }

                // each stream carries its position within its app's list
                Map<Integer,Integer> param = new HashMap<>();
                param.put(LiveStreamLineLib.StreamParamKey.INDEX, streamLineEntries.size());
                streamLineEntries.add(streamInfo.video.liveStreamInfo(param));
                map.put(streamInfo.video.appId, streamLineEntries);
            }
        }
        YLKLog.i(TAG, "fetchAllVideoLine() allVideoName:" + allVideoName);
        YLKLog.i(TAG, "fetchAllVideoLine() liveGetStreamLineInfo:" + map);

        // Called even with an empty map, as when the set is empty or no source has video.
        MediaProvider.instance().getMediaVideo().liveGetStreamLineInfo(map);
    }

    /**
     * Predicate over one source, used by checkAccept to gate each handler.
     */
    interface AcceptOption{
        boolean accept(LiveInfo liveInfo);
    }

    /**
     * Searches each app's entries for the first whose streamName equals the given video's and
     * stops there; returns true when no entry matches or the matched entry has no lines.
     */
    protected boolean isVideoLineInterrupt(VideoInfo videoInfo, LiveStreamLineLib.LiveStreamLineInfo liveStreamLineInfo) {
        LiveStreamLineLib.StreamLineEntry target = null;

        for (Map.Entry<Integer, List<LiveStreamLineLib.StreamLineEntry>> entry : liveStreamLineInfo.appIdToLineMap.entrySet()) {
            List<LiveStreamLineLib.StreamLineEntry> value = entry.getValue();
            if (FP.isEmpty((Collection<?>) value)) continue;

            for (LiveStreamLineLib.StreamLineEntry item : value) {
                if (item.streamName.equals(videoInfo.streamName)) {
                    target = item;
                    break;
                }
            }

            //找到视频
            if (target != null) break;
        }
        return target == null || (target!=null && FP.isEmpty((Collection<?>) target.lines));
    }

    /**
     * Builds gear to lines for one source, skipping reply entries whose stream name is not among
     * its streams; if two entries resolve to the same gear, the later put replaces the earlier
     * lines.
     */
    protected Map<Integer, List<VideoGearInfo>> parseLSLInfo(LiveInfo liveInfo, LiveStreamLineLib.LiveStreamLineInfo liveStreamLineInfo) {
        Map<VideoGearInfo, List<Integer>> qulityLines = new HashMap<>();
        YLKLog.i(TAG, "parseLSLInfo() liveStreamLineInfo.appIdToLineMap.size = [" + FP.size(liveStreamLineInfo.appIdToLineMap) +"]");

        for (Map.Entry<Integer, List<LiveStreamLineLib.StreamLineEntry>> entry : liveStreamLineInfo.appIdToLineMap.entrySet()) {
            for (LiveStreamLineLib.StreamLineEntry streamLineEntry : entry.getValue()) {
                StreamInfo streamInfo = findStreamInfoByName(liveInfo, streamLineEntry.streamName);
                if (streamInfo != null){
                    qulityLines.put(streamInfo.video.videoGearInfo, streamLineEntry.lines);
                }else{
                    YLKLog.e(TAG, "parseLSLInfo() can not found streamName:"+streamLineEntry.streamName+", liveInfo:"+liveInfo);
                }
            }
        }
        YLKLog.i(TAG, "parseLSLInfo() qulityLines = [" + qulityLines + "]");
        return kvTrans(qulityLines);
    }

    /**
     * Inverts gear to lines into line to gears; e.g. gear A on lines [1,2] and gear B on [2] give
     * {1:[A], 2:[A,B]}, with list order following HashMap iteration.
     */
    private Map<Integer,List<VideoGearInfo>> kvTrans(Map<VideoGearInfo,List<Integer>> qulityLines){
        Map<Integer, List<VideoGearInfo>> result = new HashMap<>();
        for(Map.Entry<VideoGearInfo,List<Integer>> entry : qulityLines.entrySet()){
            VideoGearInfo gearInfo = entry.getKey();
            List<Integer> linesList = entry.getValue();
            for(Integer line : linesList){
                List<VideoGearInfo> videoGearInfos = result.get(line);
                if (FP.isEmpty((Collection<?>) videoGearInfos)){
                    videoGearInfos = new ArrayList<>();
                }
                videoGearInfos.add(gearInfo);
                result.put(line, videoGearInfos);
            }
        }
        YLKLog.i(TAG, "kvTrans() called with: qulityLines = [" + qulityLines + "]");
        return result;
    }

    /**
     * Returns null for a null source or an empty stream list; otherwise the first stream with
     * video whose name matches, or null when none does.
     */
    private  StreamInfo findStreamInfoByName(LiveInfo liveInfo, String name) {
        StreamInfo target = null;
        if (liveInfo == null || FP.isEmpty((Collection<?>) liveInfo.streamInfoList)) {
            YLKLog.i(TAG, "findStreamInfoByName() called with: liveInfo = [" + liveInfo + "], streamName = [" + name + "]");
            return target;
        }

        for (StreamInfo si : liveInfo.streamInfoList) {
            if (si.video == null) continue;
            if (FP.equal(si.video.streamName, name)) {
                target = si;
                break;
            }
        }

        return target;
    }
}
