// Stand-in for the device identity library: gives the platform's id of this device and app signing key.
package com.yy.secure.deviceidentifiertest;

import android.content.Context;
import android.provider.Settings;

public class VirtualDevice {
    public VirtualDevice(Context context) {
    }

    public String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
