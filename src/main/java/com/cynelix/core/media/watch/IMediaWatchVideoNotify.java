/*
 * Observer events for video watching: a message info change, a first rendered frame with its
 * width, and per-uid speaker talking state.
 */
package com.cynelix.core.media.watch;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface IMediaWatchVideoNotify extends INotify {

    void onVideoMsgInfoChangeNotify();

    void onFirstFrameRenderNotify(int width);

    /**
     * 扬声器发言
     */
    void onAudioSpeakerNotify(long uid, boolean talking);
}
