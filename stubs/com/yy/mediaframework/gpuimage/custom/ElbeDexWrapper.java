// Stand-in for the video library's effect-library glue: the ping-pong texture checks and swaps between effect passes; keeps the session, filter and lookup table it is handed.
package com.yy.mediaframework.gpuimage.custom;

import android.util.Log;
import com.yy.mediaframework.gpuimage.util.GLTexture;

public class ElbeDexWrapper {
    private static final String TAG = "ElbeDexWrapper";

    private com.yy.mediaframework.VideoLiveSessionZalsaZa session;
    private com.yy.mediaframework.gpuimage.FilterType filterType;
    private String lookupTable;

    public void setVideoLiveSessionZalsaZa(com.yy.mediaframework.VideoLiveSessionZalsaZa session) {
        this.session = session;
    }

    public void setFilterType(com.yy.mediaframework.gpuimage.FilterType type) {
        filterType = type;
    }

    /** Keeps the colour lookup picture's path; nothing is drawn with it here. */
    public void setLookupTable(String path) {
        lookupTable = path;
    }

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
