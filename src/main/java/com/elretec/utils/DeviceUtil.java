package com.elretec.utils;

import android.os.Build;

public class DeviceUtil {
    /** Names the device by maker and model. */
    public static String getDeviceKey() {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }
}
