// Stand-in for the media library's GL helpers, over the media framework's GlUtil: no GL context is made, so no texture is created (0).
package com.duowan.mobile.gpuimage.adapter;

import android.opengl.Matrix;

public final class GlUtil {
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    private GlUtil() {
    }

    public static int createTexture(int target) {
        return 0;
    }

    public static void checkGlError(String op) {
        com.yy.mediaframework.gles.GlUtil.checkGlError(op);
    }
}
