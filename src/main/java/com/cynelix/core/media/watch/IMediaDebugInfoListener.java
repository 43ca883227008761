/*
 * Callback for video debug info updates and video quality list changes.
 */
package com.cynelix.core.media.watch;

import com.cynelix.core.media.info.VideoDebugInfo;

public interface IMediaDebugInfoListener {
    void onVideoDebugInfoUpdate(VideoDebugInfo debugInfo);

    void onUpdateVideoQualities();
}
