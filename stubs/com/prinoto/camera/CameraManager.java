// Stand-in for the code scanner's camera: keeps the surface and orientation it is given; no camera is opened, so no frame is taken.
package com.prinoto.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import java.io.IOException;

public final class CameraManager {
    private static CameraManager instance;

    private final Context context;
    private SurfaceHolder holder;
    private int orientation;
    private boolean previewing;
    private boolean flashOn;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static synchronized CameraManager get() {
        return instance;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no surface");
        }
        this.holder = holder;
        previewing = true;
    }

    public void setFlashLight(boolean on) {
        flashOn = on;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void closeDriver() {
        previewing = false;
        holder = null;
    }
}
