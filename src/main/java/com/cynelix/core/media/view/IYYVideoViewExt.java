/*
 * Declares a video view contract that carries its stream info, a three-value loading state, a
 * scale mode and code-rate info, each exposed as a getter and setter pair.
 */
package com.cynelix.core.media.view;

import com.cynelix.core.media.info.IYYVideoStreamInfoExt;
import com.cynelix.core.media.info.YYVideoCodeRateInfo;
import com.yy.videoplayer.decoder.VideoConstant;

public interface IYYVideoViewExt {

    IYYVideoStreamInfoExt getStream();

    void setStream(IYYVideoStreamInfoExt stream);

    void setVideoState(VideoState videoState);

    VideoState getVideoState();

    VideoConstant.ScaleMode getVideoScaleMode();

    void setVideoScaleMode(VideoConstant.ScaleMode scaleMode);

    YYVideoCodeRateInfo getVideoCodeRateInfo();

    void setVideoCodeRateInfo(YYVideoCodeRateInfo codeRateInfo);

    enum VideoState {
        Video_NULL,
        Video_Loading,
        Video_Start
    }
}
