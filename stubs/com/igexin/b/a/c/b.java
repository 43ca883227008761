// Stand-in for the push SDK's log: writes to android.util.Log.
package com.igexin.b.a.c;

import android.util.Log;

public class b {
    public static void a(String msg) {
        Log.d("PushSdk", msg);
    }
}
