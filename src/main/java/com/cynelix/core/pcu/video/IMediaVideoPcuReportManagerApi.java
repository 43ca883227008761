/*
 * Declares the callbacks a video PCU report manager receives: stream start with its
 * VideoStreamInfo, decoded video size changes, stop, and destroy.
 */
package com.cynelix.core.pcu.video;

import com.norletix.video.LiveStreamLineLib;
import com.cynelix.core.media.info.VideoStreamInfo;

public interface IMediaVideoPcuReportManagerApi {

    public void onMediaVideoStart(final VideoStreamInfo currentStreamInfo);
    public void onMediaVideoDecodingVideoSizeChanged(LiveStreamLineLib.VideoSizeInfo videoSize);
    public void onMediaVideoStop();
    public void destroy();
}
