/*
 * Works out a file's MIME type and maps a few known MIME types to file extensions. getMimeType
 * first guesses from the file name alone and only opens the file with MediaMetadataRetriever when
 * the name gives no answer. isVideo builds on it by checking for a "video/" prefix.
 */
package com.yy.common.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yy.common.mLog.LogHelper;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class MimeUtils {
    private static Map<String, String> mimeToExtension = new HashMap<String, String>() {{
        put("image/jpeg", "jpg");
        put("image/png", "png");
        put("image/gif", "gif");
        put("video/mp4", "mp4");
        put("video/3gpp", "3gp");
        put("video/mpeg", "mpg");
    }};

    public static boolean isVideo(String path) {
        String mime = getMimeType(path);
        return mime != null && mime.startsWith("video/");
    }

    public static String getMimeType(@NonNull String path) {
        MediaMetadataRetriever retriever = null;

        try {
            /**
             * 先根据文件名获取mime type
             */
            String mimeTypeByName = URLConnection.guessContentTypeFromName(path);
            if (!TextUtils.isEmpty(mimeTypeByName)) {
                return mimeTypeByName;
            }

            // Content-based fallback. Any failure is logged and the method returns an empty
            // string, while a retriever that finds no type may return null.
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Throwable e) {
            LogHelper.logInfo("MimeUtils", "getMimeType error! " + e);
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                    // nothing left to free
                }
            }
        }

        return "";
    }

    public static String getExtension(@NonNull String mime, boolean withDot) {
        // Only the six mapped types resolve, so "video/3gpp" with withDot gives ".3gp"; anything
        // else gives an empty string.
        if (mimeToExtension.containsKey(mime)) {
            return (withDot ? "." : "") + mimeToExtension.get(mime);
        }
        return "";
    }
}
