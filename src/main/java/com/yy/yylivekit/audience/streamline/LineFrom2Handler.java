/*
 * On a line-info reply with every source mixed, re-requests line info for all sources through
 * fetchAllVideoLine, but only while the player has a current stream carrying video; the reply
 * itself is only logged.
 */
package com.yy.yylivekit.audience.streamline;

import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

import java.util.Set;

public class LineFrom2Handler extends AbsHandler implements IHandler{
    private static final String TAG = "LineFrom2Handler";
    @Override
    public void handle(LivePlayer livePlayer, LiveStreamLineLib.LiveStreamLineInfo liveStreamLineInfo, IComplete complete) {
        final Set<LiveInfo> liveInfos = livePlayer.getAllLiveInfo();

        if (!checkAccept(liveInfos, new AcceptOption() {
            @Override
            public boolean accept(LiveInfo liveInfo) {
                return liveInfo.isMix;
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

        // Without a current video stream the request is skipped and only an error is logged;
        // complete is not called on either path.
        if (streamInfo != null && streamInfo.video != null) {
            fetchAllVideoLine(liveInfos);
        }else{
            YLKLog.e(TAG, "handle() called with: streamInfo or streamInfo.video is nil");
        }
    }
}
