/*
 * When every source is mixed, parses one line-info reply for each source with video and reports
 * the result through IComplete, together with the current source, the reply's current line and the
 * player's current quality.
 */
package com.yy.yylivekit.audience.streamline;

import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.bratevik.utils.FP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LineFrom0Handler extends AbsHandler implements IHandler{
    private static final String TAG="LineFrom0Handler";
    @Override
    public void handle(final LivePlayer livePlayer, LiveStreamLineLib.LiveStreamLineInfo liveStreamLineInfo1, final IComplete complete) {

        final Set<LiveInfo> liveInfos = livePlayer.getAllLiveInfo();
        if (!checkAccept(liveInfos, new AcceptOption() {
            @Override
            public boolean accept(LiveInfo liveInfo) {
                return liveInfo.isMix;
            }
        })){
            YLKLog.e(TAG, " handle forbidden"    );

            return;
        }
        LiveInfo liveInfo = livePlayer.getCurLiveInfo();
        StreamInfo streamInfo = livePlayer.getCurStreamInfo();
        YLKLog.i(TAG, "handle liveInfo = [" + liveInfo + "], \n" +
                "streamInfo = [" + streamInfo + "], \n" +
                "liveStreamLineInfo = [" + liveStreamLineInfo1 + "]");
        // Keyed by LiveInfo.source; two sources sharing a source value leave only the later parse.
        Map<Integer, Map<Integer,List<VideoGearInfo>>> qulityLines = new HashMap<>();
        for (LiveInfo info : liveInfos) {
            if (!info.hasVideo()) continue;
            Map<Integer, List<VideoGearInfo>> temp = parseLSLInfo(info, liveStreamLineInfo1);
            qulityLines.put(info.source, temp);
        }

        // No report is sent when the current stream is absent from the reply or has no lines, yet
        // its source's parsed map is not empty; e.g. current stream missing but {1:[A]} parsed
        // means a silent return, while an empty parse still reports.
        if (streamInfo != null && streamInfo.video != null && isVideoLineInterrupt(streamInfo.video, liveStreamLineInfo1)) {
            if (!FP.isEmpty(qulityLines.get(liveInfo.source))){
                YLKLog.i(TAG, "handle isVideoLineInterrupt ignore");
                return;
            }
        }

        complete.onLiveStreamLineInfo(liveInfo.source, liveStreamLineInfo1.curLineSeq, livePlayer.getCurVideoQuality(), qulityLines);
    }

}
