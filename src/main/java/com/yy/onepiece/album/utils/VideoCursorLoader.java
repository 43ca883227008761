/*
 * Cursor loader over external MediaStore videos that returns only rows whose MIME type is
 * video/mp4, newest first by DATE_ADDED. Callers read the fixed set of columns in the projection.
 */
package com.yy.onepiece.album.utils;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class VideoCursorLoader extends CursorLoader {

    public VideoCursorLoader(Context context) {
        super(context);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setProjection(new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION
        });
        // The ? placeholder is filled from the selection args, so accepting a different type means
        // changing only those args.
        setSelection(MediaStore.Video.Media.MIME_TYPE + " = ?");
        setSelectionArgs(new String[]{"video/mp4"});
        setSortOrder(MediaStore.Video.Media.DATE_ADDED + " DESC");
    }
}
