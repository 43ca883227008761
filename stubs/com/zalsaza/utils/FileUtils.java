// Stand-in for the short-video SDK's cache folder lookup: the external cache when mounted, else the internal one.
package com.zalsaza.utils;

import android.content.Context;
import android.os.Environment;
import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
