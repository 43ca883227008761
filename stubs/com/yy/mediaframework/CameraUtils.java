// Stand-in for the media framework's camera helpers.
package com.yy.mediaframework;

public final class CameraUtils {
    public enum CameraFacing {
        FacingFront,
        FacingBack
    }

    private CameraUtils() {
    }
}
