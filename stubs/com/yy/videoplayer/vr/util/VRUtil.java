// Stand-in for the video library's VRUtil: the rotation matrix of a rotation-vector sensor event, turned for the display rotation.
package com.yy.videoplayer.vr.util;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Surface;

public class VRUtil {
    private static final float[] rotation = new float[16];

    public static void sensorRotationVector2Matrix(SensorEvent event, int displayRotation, float[] output) {
        synchronized (rotation) {
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            switch (displayRotation) {
                case Surface.ROTATION_90:
                    SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, output);
                    break;
                case Surface.ROTATION_180:
                    SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, output);
                    break;
                case Surface.ROTATION_270:
                    SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, output);
                    break;
                default:
                    System.arraycopy(rotation, 0, output, 0, 16);
                    break;
            }
        }
    }
}
