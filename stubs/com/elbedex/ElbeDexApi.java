// Stand-in for the native image library's Java API: the NV12 down-sampling done in Java; the effect calls keep nothing and draw nothing.
package com.elbedex;

public final class ElbeDexApi {
    private ElbeDexApi() {
    }

    /** Scales an NV12 image (Y plane, then interleaved UV at half size) to the smaller size, nearest neighbour. */
    public static void nv12DownSample(byte[] src, byte[] dst, int srcHeight, int srcWidth, int dstHeight, int dstWidth) {
        for (int y = 0; y < dstHeight; y++) {
            int sy = y * srcHeight / dstHeight;
            for (int x = 0; x < dstWidth; x++) {
                dst[y * dstWidth + x] = src[sy * srcWidth + x * srcWidth / dstWidth];
            }
        }
        int srcUv = srcWidth * srcHeight;
        int dstUv = dstWidth * dstHeight;
        for (int y = 0; y < dstHeight / 2; y++) {
            int sy = y * srcHeight / dstHeight;
            for (int x = 0; x < dstWidth / 2; x++) {
                int sx = x * srcWidth / dstWidth;
                dst[dstUv + y * dstWidth + 2 * x] = src[srcUv + sy * srcWidth + 2 * sx];
                dst[dstUv + y * dstWidth + 2 * x + 1] = src[srcUv + sy * srcWidth + 2 * sx + 1];
            }
        }
    }

    public static void setLookupTable(int context, String path) {
    }

    public static void setBeautyParamFromIndex(int context, int index, float value) {
    }

    public static void setThinFaceValue(int context, float value) {
    }

    public static void setEffectParam(int context, int index, float value) {
    }

    public static void setConfigBool(int context, int key, boolean value) {
    }

    public static void updateEffectFromFile(int context, String file, String directory) {
    }

    public static void updateEffectFromData(int context, String data, String directory) {
    }

    /** No effect is loaded, so its version is 0. */
    public static int getCurrentEffectVersion(int context) {
        return 0;
    }

    public static void restartEffectAnimation(int context) {
    }

    public static void applyBeautyRGB(int context, int inTexture, int inTarget, int outTexture, int outTarget,
                                      int x, int y, int width, int height) {
    }

    public static void applyLookupTableRGB(int context, int inTexture, int inTarget, int outTexture, int outTarget,
                                           int x, int y, int width, int height) {
    }
}
