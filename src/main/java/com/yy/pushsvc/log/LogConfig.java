package com.yy.pushsvc.log;

import android.content.Context;

import java.io.File;

/**
 * The push log's name, its folder, the size of one file and of all kept files, and whether it is
 * encrypted.
 */
public class LogConfig {
    private static final int DEFAULT_SINGLE_MAX = 1024 * 1024;
    private static final long DEFAULT_CACHE_MAX = 8L * 1024 * 1024;

    public final String name;
    public final int singleMax;
    public final long cacheMax;
    public final String dir;
    public final boolean needEncrypt;

    public LogConfig(String name, int singleMax, long cacheMax, String dir, boolean needEncrypt) {
        this.name = name;
        this.singleMax = singleMax;
        this.cacheMax = cacheMax;
        this.dir = dir;
        this.needEncrypt = needEncrypt;
    }

    public static LogConfig getDefault(Context context) {
        return new LogConfig("PushApp", DEFAULT_SINGLE_MAX, DEFAULT_CACHE_MAX,
                new File(context.getFilesDir(), "pushlog").getPath(), false);
    }
}
