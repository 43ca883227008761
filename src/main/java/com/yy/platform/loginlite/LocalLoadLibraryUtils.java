package com.yy.platform.loginlite;

import android.content.Context;

/**
 * Loads a native library of the sign-in SDK; a library that the device does not hold is logged and skipped.
 */
class LocalLoadLibraryUtils {
    static void loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
        } catch (Throwable e) {
            LoginLog.i("load library " + name + " failed: " + e.getMessage());
        }
    }
}
