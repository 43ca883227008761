/*
 * Base for a camera preview surface: it keeps the last size passed to setSize and forwards surface
 * changes to a single registered callback.
 */
package com.yy.onepiece.cameraview;

import android.view.SurfaceHolder;
import android.view.View;

abstract class PreviewImpl {

    interface Callback {
        void onSurfaceChanged();
    }

    private Callback mCallback;
    private int mWidth;
    private int mHeight;

    void setCallback(Callback callback) {
        mCallback = callback;
    }

    abstract View getView();

    /**
     * Both surface getters return null unless a subclass overrides the one it provides.
     */
    Object getSurface() {
        return null;
    }

    SurfaceHolder getSurfaceHolder() {
        return null;
    }

    abstract Class getOutputClass();

    abstract boolean isReady();

    /**
     * setCallback must be called first, because the callback is invoked directly.
     */
    protected void dispatchSurfaceChanged() {
        mCallback.onSurfaceChanged();
    }

    void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    int getWidth() {
        return mWidth;
    }

    int getHeight() {
        return mHeight;
    }

}
