package com.yy.yylivekit.bridge;

import com.yy.mediaframework.CameraSurfaceView;
import com.yy.videoplayer.videoview.VideoPosition;
import com.yy.yylivekit.anchor.Publisher;

/**
 * The anchor's side of the audience bridge: the co-host layout goes to the camera preview, the
 * one child of the camera's view.
 */
public class AnchorApiImpl implements AnchorApi {

    private static CameraSurfaceView preview() {
        return (CameraSurfaceView) Publisher.getInstance().getCamera().videoView().getChildAt(0);
    }

    @Override
    public void setMultiVideoLianmaiMode(VideoPosition[] positions) {
        preview().setMultiVideoLianmaiMode(positions);
    }

    @Override
    public void setMultiVideoLianmaiMode(boolean pkMode) {
        preview().setMultiVideoLianmaiMode(pkMode);
    }

    @Override
    public void setMultiVideoLianmaiNormalMode() {
        preview().setMultiVideoLianmaiNormalMode();
    }
}
