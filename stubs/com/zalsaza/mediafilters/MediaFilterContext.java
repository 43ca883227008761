// Stand-in for the short-video SDK's filter context: the app context and the camera info that the filters share.
package com.zalsaza.mediafilters;

import android.content.Context;

public class MediaFilterContext {
    private final Context androidContext;
    private final YMRCameraInfo cameraInfo = new YMRCameraInfo();

    public MediaFilterContext(Context androidContext) {
        this.androidContext = androidContext;
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public YMRCameraInfo getYMRCameraInfo() {
        return cameraInfo;
    }
}
