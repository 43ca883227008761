/*
 * Media helpers. scanFile hands an existing file to the system media scanner and reports the
 * outcome through Callback; a file in the temp directory is first copied into the media directory.
 * The other two methods read a video's first frame and a media file's duration with
 * MediaMetadataRetriever. They log any failure, fall back to a thumbnail or 0, and release the
 * retriever in every case.
 */
package com.yy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.common.mLog.LogHelper;

import java.io.File;

public class MediaUtils {
    /**
     * onError runs at once on the caller's thread when the file is missing; onComplete runs from
     * the scanner's completion listener.
     */
    public interface Callback {
        void onComplete();

        void onError(Throwable err);
    }

    public static void scanFile(String path, Context context) {
        scanFile(path, (Callback) null);
    }

    public static void scanFile(@NonNull String path) {
        scanFile(path, (Callback) null);
    }

    public static void scanFile(@NonNull String path, @Nullable Callback cb) {
        // A missing file skips scanning and only reports an IllegalAccessException to a non-null
        // callback.
        if (CommonFileUtils.isFileExists(path)) {
            //临时目录下的文件先复制到媒体目录再扫描
            if (BasicConfig.getInstance().isExternalStorageAvailable() && Environment.getExternalStorageDirectory() != null && path.startsWith(BasicConfig.getInstance().getTempDirectory().getAbsolutePath()) &&
                    BasicConfig.getInstance().getMediaDirectory() != null) {
                // The copy keeps the original file name, and from here on only the copy's path is
                // scanned.
                String targetPath = new File(BasicConfig.getInstance().getMediaDirectory(), new File(path).getName()).getAbsolutePath();
                CommonFileUtils.copyFile(path, targetPath);
                path = targetPath;
            }
            // Null MIME types let the scanner infer the type from the file itself.
            MediaScannerConnection.scanFile(AppUtils.getContext(), new String[]{path}, null, (path2, uri) -> onScanCompleted(cb, path2, uri));
        } else {
            if (cb != null) {
                cb.onError(new IllegalAccessException("file not exist, " + path));
            }
        }
    }

    private static void onScanCompleted(Callback cb, String s, Uri uri) {
        LogHelper.logVerbose("MediaUtils", "onScanCompleted: " + s + ", " + uri);
        if (cb != null) {
            cb.onComplete();
        }
    }

    @Nullable
    public static Bitmap getVideoFirstFrame(@NonNull String videoPath) {
        MediaMetadataRetriever media = null;
        Bitmap bitmap = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            // Time 0 with OPTION_CLOSEST_SYNC asks for the sync frame nearest the start, not
            // necessarily a frame at exactly zero.
            bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Throwable e) {
            LogHelper.logError("MediaUtils", "getVideoFirstKeyFrame error!", e);
        } finally {
            if (media != null) {
                try {
                    media.release();
                } catch (java.io.IOException ignored) {
                    // nothing left to free
                }
            }
        }
        if (bitmap == null) {
            // Reached when the retriever threw or returned no frame; this fallback can itself
            // return null.
            return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        }
        return bitmap;
    }

    public static long getMediaDuration(@NonNull String path) {
        MediaMetadataRetriever secmmr = null;
        try {
            secmmr = new MediaMetadataRetriever();
            secmmr.setDataSource(path);
            // The duration metadata is text in milliseconds; a missing value makes parseLong
            // throw, which lands in the catch.
            return Long.parseLong(secmmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Throwable e) {
            LogHelper.logError("MediaUtils", "getMediaDuration error!", e);
        } finally {
            if (secmmr != null) {
                try {
                    secmmr.release();
                } catch (java.io.IOException ignored) {
                    // nothing left to free
                }
            }
        }
        // 0 stands for both a failure and a zero-length file, so callers cannot tell them apart.
        return 0;
    }
}
