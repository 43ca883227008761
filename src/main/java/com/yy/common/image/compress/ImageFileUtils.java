package com.yy.common.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.yy.common.mLog.MLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {
    private static final String TAG = "ImageFileUtils";

    /** {width, height} of the image file, read from its header; {0, 0} when it is no image. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** The clockwise rotation in degrees (0, 90, 180, 270) that the file's EXIF orientation asks for. */
    public static int getExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            MLog.error(TAG, "getExifRotation " + path, e);
            return 0;
        }
    }

    /**
     * Writes the bitmap to path in the given format, lowering the quality step by step until the file
     * holds at most maxLength bytes (0: no limit) or the quality reaches 10. Returns the file, or null
     * when it could not be written.
     */
    public static File saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                  long maxLength) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        while (maxLength > 0 && out.size() > maxLength && quality > 10 && format != Bitmap.CompressFormat.PNG) {
            quality -= 10;
            out.reset();
            bitmap.compress(format, quality, out);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
            return file;
        } catch (IOException e) {
            MLog.error(TAG, "saveBitmap " + path, e);
            return null;
        }
    }
}
