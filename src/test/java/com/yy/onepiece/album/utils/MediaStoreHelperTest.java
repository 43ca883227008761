package com.yy.onepiece.album.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.yy.onepiece.album.entity.MediaDirectory;
import com.yy.onepiece.album.entity.Video2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaStoreHelperTest {

    static File dir;

    /** The media store: two photo folders and one video; one photo's file is gone. */
    public static class FakeMediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("video")) {
                cursor.addRow(new Object[]{4, path("v.mp4"), "b1", "Camera", 250L, 61000L});
            } else {
                cursor.addRow(new Object[]{1, path("a.jpg"), "b1", "Camera", 100L});
                cursor.addRow(new Object[]{2, path("b.jpg"), "b2", "Shots", 300L});
                cursor.addRow(new Object[]{3, new File(dir, "gone.jpg").getPath(), "b2", "Shots", 200L});
            }
            return cursor;
        }

        private static String path(String name) {
            File file = new File(dir, name);
            try {
                java.nio.file.Files.write(file.toPath(), name.getBytes());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return file.getPath();
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void mediaIsGroupedByFolderNewestFirstBehindAnAllFolder() {
        Application app = RuntimeEnvironment.getApplication();
        dir = app.getCacheDir();
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");

        List<MediaDirectory> dirs = MediaStoreHelper.loadDirs(app.getContentResolver(), true);

        assertEquals(Arrays.asList("ALL", "b2", "b1"), Arrays.asList(dirs.get(0).getId(), dirs.get(1).getId(), dirs.get(2).getId()));
        // the missing file is left out; the video sits among the photos by date
        assertEquals(Arrays.asList(path("b.jpg"), path("v.mp4"), path("a.jpg")), dirs.get(0).getPaths());
        assertEquals(Arrays.asList(path("v.mp4"), path("a.jpg")), dirs.get(2).getPaths());
        assertEquals(61000L, ((Video2) dirs.get(2).getEntities().get(0)).getDuration());

        // without videos only the photos are read
        assertEquals(Arrays.asList(path("b.jpg"), path("a.jpg")),
                MediaStoreHelper.loadDirs(app.getContentResolver(), false).get(0).getPaths());
    }

    private static String path(String name) {
        return new File(dir, name).getPath();
    }
}
