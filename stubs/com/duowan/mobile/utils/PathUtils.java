// Stand-in for the media library's path helpers: the log folder under external storage, and whether a folder can be used.
package com.duowan.mobile.utils;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** The log folder, relative to external storage. */
    public static String getRelativeLogPath() {
        return "/imsdk/logs";
    }

    /** True when the folder exists or could be made. */
    public static boolean checkPath(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
