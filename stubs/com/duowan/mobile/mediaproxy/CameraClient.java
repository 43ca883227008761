// Stand-in for the media library's camera client: opens no camera, so it has no preview to capture.
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

public class CameraClient {
    public Bitmap getPreviewScreenshot() {
        return null;
    }
}
