package com.yy.onepiece.album.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.album.entity.MediaDirectory;
import com.yy.onepiece.album.entity.MediaEntity;
import com.yy.onepiece.album.entity.Photo;
import com.yy.onepiece.album.entity.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the device's photos (and videos, when the SHOW_VIDEO argument is set) from the media store
 * and groups them by folder, newest first; the first directory, "ALL", holds every item.
 */
public class MediaStoreHelper {

    public interface MediaResultCallback {
        void onResultCallback(List<MediaDirectory> dirs);
    }

    public static void getPhotoDirs(FragmentActivity activity, Bundle args, MediaResultCallback callback) {
        final ContentResolver resolver = activity.getContentResolver();
        final boolean showVideo = args != null && args.getBoolean("SHOW_VIDEO", false);
        Single.fromCallable(() -> loadDirs(resolver, showVideo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResultCallback,
                        t -> LogHelper.logError("MediaStoreHelper", "getPhotoDirs error!", t));
    }

    static List<MediaDirectory> loadDirs(ContentResolver resolver, boolean showVideo) {
        List<Object[]> items = new ArrayList<>();
        query(resolver, false, items);
        if (showVideo) {
            query(resolver, true, items);
        }
        // newest first: [dateAdded, bucketId, bucketName, entity]
        Collections.sort(items, (a, b) -> Long.compare((Long) b[0], (Long) a[0]));

        MediaDirectory all = new MediaDirectory().setId("ALL");
        all.setName("所有照片");
        Map<String, MediaDirectory> buckets = new LinkedHashMap<>();
        for (Object[] item : items) {
            MediaEntity entity = (MediaEntity) item[3];
            all.addEntity(entity);
            MediaDirectory dir = buckets.get((String) item[1]);
            if (dir == null) {
                dir = new MediaDirectory().setId((String) item[1]);
                dir.setName((String) item[2]);
                dir.setDateAdded((Long) item[0]);
                buckets.put((String) item[1], dir);
            }
            dir.addEntity(entity);
        }
        if (!items.isEmpty()) {
            all.setDateAdded((Long) items.get(0)[0]);
        }
        List<MediaDirectory> dirs = new ArrayList<>();
        dirs.add(all);
        dirs.addAll(buckets.values());
        return dirs;
    }

    private static void query(ContentResolver resolver, boolean video, List<Object[]> out) {
        String[] projection = video
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = resolver.query(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                long dateAdded = cursor.getLong(4);
                MediaEntity entity = video ? new Video(id, path, cursor.getLong(5), dateAdded) : new Photo(id, path, dateAdded);
                out.add(new Object[]{dateAdded, String.valueOf(cursor.getString(2)), cursor.getString(3), entity});
            }
        } finally {
            cursor.close();
        }
    }
}
