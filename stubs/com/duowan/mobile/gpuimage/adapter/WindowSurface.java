// Stand-in for the media library's EGL window surface: keeps the surface it draws to; nothing is drawn.
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class WindowSurface {
    private final EglCore eglCore;
    private Object surface;

    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        this.eglCore = eglCore;
        this.surface = surfaceTexture;
    }

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
    }

    public void makeCurrent() {
    }

    public void swapBuffers() {
    }

    public void release() {
        surface = null;
    }
}
