// Stand-in for the video library's effect-library glue: the ping-pong texture checks and swaps between effect passes.
package com.yy.mediaframework.gpuimage.custom;

import android.util.Log;
import com.yy.mediaframework.gpuimage.util.GLTexture;

public class ElbeDexWrapper {
    private static final String TAG = "ElbeDexWrapper";

    /** Logs when a pass is about to read and write a missing or the same texture. */
    public static void checkTextureId(GLTexture input, GLTexture output) {
        if (input == null || output == null || input.getTextureId() == 0 || output.getTextureId() == 0
                || input.getTextureId() == output.getTextureId()) {
            Log.w(TAG, "invalid textures for an effect pass");
        }
    }

    /** After a pass, the output becomes the next pass's input. */
    public static void swap(GLTexture input, GLTexture output) {
        if (input != null && output != null) {
            input.swapWith(output);
        }
    }
}
