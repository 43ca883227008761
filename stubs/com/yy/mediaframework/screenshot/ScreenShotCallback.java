// Stand-in for the media framework's screenshot callback: the picture taken, or null.
package com.yy.mediaframework.screenshot;

import android.graphics.Bitmap;

public interface ScreenShotCallback {
    void onTaked(Bitmap bitmap);
}
