package com.yy.yylivekit.audience.streamline;

import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles line info for non-mixed streams on mic 0.
 */

public class LineFrom9Handler extends AbsHandler implements IHandler {

    private static final String TAG = "LineFrom9Handler";

    @Override
    public void handle(LivePlayer livePlayer, LiveStreamLineLib.LiveStreamLineInfo liveStreamLineInfo, IComplete complete) {
        final Set<LiveInfo> liveInfos = livePlayer.getAllLiveInfo();

        // Any mixed source, or any source on another mic, blocks the report; an empty set passes.
        if (!checkAccept(liveInfos, new AcceptOption() {
            @Override
            public boolean accept(LiveInfo liveInfo) {
                return !liveInfo.isMix && liveInfo.micNo == 0;
            }
        })){
            YLKLog.e(TAG, " handle forbidden !"    );
            return;
        }

        LiveInfo liveInfo = livePlayer.getCurLiveInfo();
        StreamInfo streamInfo = livePlayer.getCurStreamInfo();
        YLKLog.i(TAG, "handle() called with: liveInfo = [" + liveInfo + "], \n" +
                "streamInfo = [" + streamInfo + "], \n" +
                "liveStreamLineInfo = [" + liveStreamLineInfo + "]");

        // Reports only when the current source has video and the current stream carries video.
        if (liveInfo.hasVideo() && streamInfo != null && streamInfo.video != null){
            complete.onLiveStreamLineInfo(liveInfo.source, 0, streamInfo.video.videoGearInfo, generateFullMap(liveInfos));
        }
    }

    /**
     * Returns an anonymous subclass whose instance initializer sets curLineSeq to lineNum and
     * lineFrom from the source.
     */
    public LiveStreamLineLib.LiveStreamLineInfo generateLineInfo(final LiveInfo liveInfo, final int lineNum){
        return new LiveStreamLineLib.LiveStreamLineInfo(){
            {
                curLineSeq = lineNum;
                // A mixed source gives -1 and an unmixed one gives 9.
                lineFrom = liveInfo.isMix?-1:9;
            }
        };
    }


    /**
     * Maps every video source to line 0 with all of its qualities.
     */
    private Map<Integer, Map<Integer,List<VideoGearInfo>>> generateFullMap(Set<LiveInfo> liveInfos) {
        Map<Integer, Map<Integer,List<VideoGearInfo>>> result = new HashMap<>();
        for (LiveInfo info : liveInfos) {
            if (!info.hasVideo()) continue;
            final List<VideoGearInfo> qualities = info.getVideoQuality();
            // Each source gets its own single-entry map, holding the list returned by
            // getVideoQuality under key 0.
            Map<Integer, List<VideoGearInfo>> map = new HashMap<Integer, List<VideoGearInfo>>(){{
                put(0, qualities);
            }};
            result.put(info.source, map);
        }

        return result;
    }
}
