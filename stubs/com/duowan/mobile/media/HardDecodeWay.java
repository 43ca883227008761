// Stand-in for the media library's hardware decoder of one stream: keeps the surface and listeners it is handed; decodes and draws nothing.
package com.duowan.mobile.media;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.View;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.YSpVideoView;

public class HardDecodeWay {
    private PlayNotify playNotify;
    private Surface surface;
    private ISurfaceRenderListener renderListener;

    public void SetPlayNotify(PlayNotify notify) {
        playNotify = notify;
    }

    public void OnSurfaceChanged(View view, Surface surface, int width, int height, int parentWidth, int parentHeight,
                                 int rotateAngle, YSpVideoView.OrientationType orientation, Constant.ScaleMode scaleMode) {
        this.surface = surface;
    }

    public void OnSurfaceRedraw() {
    }

    public void OnSurfaceDestroyed(Surface surface) {
        if (this.surface == surface) {
            this.surface = null;
        }
    }

    /** No frame is decoded, so there is none to capture. */
    public Bitmap GetScreenShot() {
        return null;
    }

    public void setSurfaceRenderListener(ISurfaceRenderListener listener) {
        renderListener = listener;
    }
}
