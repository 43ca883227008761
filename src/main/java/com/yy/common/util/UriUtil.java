package com.yy.common.util;

import android.net.Uri;

/** Parts of a Uri. */
public final class UriUtil {
    private UriUtil() {
    }

    /** The last path segment of the uri, or "" when it has none. */
    public static String getFileName(Uri uri) {
        String name = uri == null ? null : uri.getLastPathSegment();
        return name == null ? "" : name;
    }
}
