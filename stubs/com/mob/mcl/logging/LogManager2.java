// Stand-in for com.mob.mcl's LogManager2: writes to the Android log.
package com.mob.mcl.logging;

import android.util.Log;

public class LogManager2 {
    private static final LogManager2 INSTANCE = new LogManager2();

    public static LogManager2 getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("MCL", message);
    }
}
