/*
 * Singleton that feeds externally decoded video into the camera preview: start passes the stream
 * config, pushVideoSample passes each frame, and stop ends the input. The preview is taken from
 * Publisher's camera when the singleton is first created. Publisher must therefore already have a
 * camera at that point, and later changes to the preview are not picked up.
 */
package com.yy.yylivekit.anchor;

import com.yy.mediaframework.CameraSurfaceView;
import com.yy.mediaframework.VideoRenderPosition;
import com.yy.mediaframework.model.DecodeVideoConfig;
import com.yy.mediaframework.model.DecodeVideoSample;

/**
 * 外接摄像头的视频输入
 */
public class Peripheral {

    private final CameraSurfaceView preview = Publisher.getInstance().getCamera().preview;

    // 单例
    private static class Holder {
        private static final Peripheral instance = new Peripheral();
    }

    public static Peripheral instance() {
        return Holder.instance;
    }

    private Peripheral() {

    }

    public void start(DecodeVideoConfig config) {
        preview.onPeripheralsVideoConfigReceived(config);
    }

    public void pushVideoSample(DecodeVideoSample VideoSample) {
        preview.onPeripheralsVideoDataReceived(VideoSample);
    }

    public void setVideoRenderPostion(VideoRenderPosition pRenderPos) {
        preview.setVideoRenderPosition(pRenderPos);
    }


    public void stop() {
        preview.onPeripheralsVideoEnd();
    }
}
