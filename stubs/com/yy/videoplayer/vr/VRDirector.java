// Stand-in for the video library's VRDirector: keeps the VR view's drag, scale and projection state; draws nothing.
package com.yy.videoplayer.vr;

public class VRDirector {
    private static final VRDirector INSTANCE = new VRDirector();
    private Object strategy;
    private float deltaX;
    private float deltaY;
    private float scaleParam = 1f;
    private float nearScale;

    public static VRDirector getInstance() {
        return INSTANCE;
    }

    public void setMotionWithTouchStrategy(Object strategy) {
        this.strategy = strategy;
    }

    public float getDeltaX() {
        return deltaX;
    }

    public void setDeltaX(float deltaX) {
        this.deltaX = deltaX;
    }

    public float getDeltaY() {
        return deltaY;
    }

    public void setDeltaY(float deltaY) {
        this.deltaY = deltaY;
    }

    public void updateProjectionNearScale(float scale) {
        nearScale = scale;
    }

    public void resetMatrix() {
        deltaX = 0;
        deltaY = 0;
    }

    public float getScaleParam() {
        return scaleParam;
    }

    public void setScaleParam(float scale) {
        scaleParam = scale;
    }
}
