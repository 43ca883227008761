/*
 * Abstract camera backend: subclasses implement opening, focus, flash, aspect ratio and capture.
 * The shared preview supplies the view, and the callback receives open, close and captured-picture
 * events.
 */
package com.yy.onepiece.cameraview;

import android.view.View;

import java.util.Set;

abstract class CameraViewImpl {

    protected final Callback callback;

    protected final PreviewImpl preview;

    CameraViewImpl(Callback callback, PreviewImpl preview) {
        this.callback = callback;
        this.preview = preview;
    }

    /**
     * The displayed view belongs to the preview, not to this class.
     */
    View getView() {
        return preview.getView();
    }

    abstract void setFacing(int facing);

    abstract void setAutoFocus(boolean autoFocus);

    abstract boolean isCameraOpened();

    abstract boolean setAspectRatio(AspectRatio ratio);

    abstract void start();

    abstract void setFlash(int flash);

    abstract boolean isAutoFocus();

    abstract void setDisplayOrientation(int displayOrientation);

    abstract int getFacing();

    abstract Set<AspectRatio> getSupportedAspectRatios();

    abstract AspectRatio getAspectRatio();

    abstract boolean isPictureReady();

    abstract int getFlash();

    abstract void takePicture();

    interface Callback {

        void onCameraOpened();

        void onCameraClosed();

        /**
         * Receives the captured image as a byte array.
         */
        void onPictureTaken(byte[] data);

    }

}
