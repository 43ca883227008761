// Stand-in for the short-video SDK's accelerometer: no sensor is read.
package com.zalsaza.facedetection;

import android.content.Context;

public class Accelerometer {
    private final Context context;

    public Accelerometer(Context context) {
        this.context = context;
    }

    public void start() {
    }

    public void stop() {
    }
}
