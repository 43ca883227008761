// Stand-in for the media library's EGL context holder: makes no EGL context, so nothing is current.
package com.duowan.mobile.gpuimage.adapter;

import android.opengl.EGLContext;

public class EglCore {
    private boolean released;

    public EglCore(EGLContext sharedContext, int flags) {
    }

    public void makeNothingCurrent() {
    }

    public void release() {
        released = true;
    }
}
