/*
 * Contract for line handlers: react to a line-info reply through IComplete, or request line info
 * for sources.
 */
package com.yy.yylivekit.audience.streamline;

import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

import java.util.Set;

public interface IHandler {
    void handle(LivePlayer livePlayer, LiveStreamLineLib.LiveStreamLineInfo liveStreamLineInfo, IComplete complete);

    void fetchAllVideoLine(Set<LiveInfo> liveInfos);
}
