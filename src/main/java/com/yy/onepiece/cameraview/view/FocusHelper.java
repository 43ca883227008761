package com.yy.onepiece.cameraview.view;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;

/**
 * Tap to focus: turns a tap on the preview (in view pixels) into a focus and metering area of the
 * camera, which counts from -1000 to 1000 on both axes, and starts an auto focus.
 */
public class FocusHelper {
    private static final int AREA_HALF_SIZE = 100;

    private final int cameraId;
    private Camera camera;
    private int viewWidth;
    private int viewHeight;

    public FocusHelper(int cameraId) {
        this.cameraId = cameraId;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void onSizeChange(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void onViewClicked(float x, float y) {
        if (camera == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int centerX = clamp((int) (x / viewWidth * 2000 - 1000));
        int centerY = clamp((int) (y / viewHeight * 2000 - 1000));
        Rect rect = new Rect(clamp(centerX - AREA_HALF_SIZE), clamp(centerY - AREA_HALF_SIZE),
                clamp(centerX + AREA_HALF_SIZE), clamp(centerY + AREA_HALF_SIZE));
        try {
            Camera.Parameters parameters = camera.getParameters();
            camera.cancelAutoFocus();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // The camera may be released or busy; the tap is then ignored.
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
