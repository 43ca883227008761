// Stand-in for the media framework's accelerometer direction: no sensor is read, so the device counts as upright (0).
package com.yy.mediaframework.facedetection;

import android.content.Context;

public final class AccDirection {
    private final Context context;

    public AccDirection(Context context) {
        this.context = context;
    }

    /** Listening would start here; no sensor is read. */
    public void start() {
    }

    public void stop() {
    }

    public static int getDirection() {
        return 0;
    }
}
