// Stand-in for the video library's VRGLHandler: runs VR view updates in order on one thread.
package com.yy.videoplayer.vr;

import android.os.Handler;
import android.os.HandlerThread;

public class VRGLHandler {
    private static VRGLHandler instance;
    private final Handler handler;

    private VRGLHandler() {
        HandlerThread thread = new HandlerThread("VRGLHandler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized VRGLHandler getInstance() {
        if (instance == null) {
            instance = new VRGLHandler();
        }
        return instance;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
