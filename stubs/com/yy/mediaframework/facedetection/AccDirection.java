// Stand-in for the media framework's accelerometer direction: no sensor is read, so the device counts as upright (0).
package com.yy.mediaframework.facedetection;

public final class AccDirection {
    private AccDirection() {
    }

    public static int getDirection() {
        return 0;
    }
}
