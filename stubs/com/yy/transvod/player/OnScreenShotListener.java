// Stand-in for the video player SDK's OnScreenShotListener: handed a screenshot of the video (null when there is none).
package com.yy.transvod.player;

import android.graphics.Bitmap;

public interface OnScreenShotListener {
    void onScreenShot(Bitmap bitmap);
}
