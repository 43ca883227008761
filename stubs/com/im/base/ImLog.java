// Stand-in for the older IM SDK's log: formats and hands on to android.util.Log.
package com.im.base;

import android.util.Log;

public class ImLog {
    public static void log(String format, Object... args) {
        Log.i("ImSdk", String.format(format, args));
    }
}
