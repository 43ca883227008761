// Stand-in for the media SDK's file-name helper: the extension of a path, dot included.
package com.duowan.mobile.utils;

public final class FileExtUtils {
    private FileExtUtils() {
    }

    /** "" when the last path segment has no dot. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }
}
