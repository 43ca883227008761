// Stand-in for the video player SDK's FileCheckUtil: names a cache file after the last path component of its url.
package com.yy.transvod.utils;

public class FileCheckUtil {

    /**
     * The part after the last '/', without a query or fragment; null for null.
     */
    public static String getLastPathComponent(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        path = path.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
