// Stand-in for the media framework's screenshot callback: the picture taken, or null; or the error.
package com.yy.mediaframework.screenshot;

import android.graphics.Bitmap;

public interface ScreenShotCallback {
    void onTaked(Bitmap bitmap);

    default void onError(Throwable error) {
    }
}
