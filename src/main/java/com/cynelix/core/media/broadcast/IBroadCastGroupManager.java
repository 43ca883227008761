/*
 * Contract for tracking broadcast groups and lines. It takes action and group info from
 * LiveStreamLineLib and the video orientation, answers existence and orientation-conflict queries,
 * picks or maps lines, filters by sub-channel id and ends with release.
 */
package com.cynelix.core.media.broadcast;

import com.norletix.video.LiveStreamLineLib;
import com.cynelix.core.media.broadcast.model.VideoLineMsg;

public interface IBroadCastGroupManager {

    void onBroadCastChange(LiveStreamLineLib.BroadCastActionInfo actionInfo);

    void updateBroadCastGroupInfo(LiveStreamLineLib.BroadCastGroupInfo info);

    void updateMediaVideoOrientation(boolean isLandscape);

    boolean isBroadCastExist(int index);

    VideoLineMsg getVideoLineMsg();

    boolean isCurrentLineExist();

    boolean isCurrentLineAndBoradCastExist();

    boolean isFirstReceiveBroadCastInfo();

    /**
     * Takes three ints and returns an int; this interface fixes no range for any of them.
     */
    int getMultiLineBestMappingChannelId(int rule, int index, int audioAnchorUid);

    int roundChooseLine();

    boolean isOrientationVideoBroadCastGroupAvailable();

    void release();

    void filterSubSid(long subSid);

    boolean isOrientationConflictWithBroadCastGroup();
}
