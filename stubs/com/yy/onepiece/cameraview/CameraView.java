// Stand-in for the camera view of the cameraview library the app copied (not served by a registry): opens no camera and takes no picture; start and stop report the camera opened and closed.
package com.yy.onepiece.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<Listener> listeners = new ArrayList<>();

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Listener listener) {
        listeners.add(listener);
    }

    public void start() {
        for (Listener listener : listeners) {
            listener.onCameraOpened(this);
        }
    }

    public void stop() {
        for (Listener listener : listeners) {
            listener.onCameraClosed(this);
        }
    }

    /** No camera is open, so no picture arrives. */
    public void takePicture() {
    }

    /** The open camera; none here. */
    public Camera getCamera1() {
        return null;
    }

    public abstract static class Listener {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
