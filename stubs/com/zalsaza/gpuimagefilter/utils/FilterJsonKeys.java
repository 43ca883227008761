// Stand-in for the short-video SDK's JSON keys of filter parameters.
package com.zalsaza.gpuimagefilter.utils;

public final class FilterJsonKeys {
    public static final String BEAUTY_FACE_PARAM = "key_BeautyFaceParam";
    public static final String COLOR_TABLE_PATH = "key_ColorTablePath";

    private FilterJsonKeys() {
    }
}
