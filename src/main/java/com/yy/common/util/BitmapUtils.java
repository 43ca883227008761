package com.yy.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapUtils {

    /** A copy scaled to width x height; null for no bitmap or no size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A copy scaled by ratio on both sides. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            return null;
        }
        return scaleBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio));
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /** A copy with its corners rounded by radius pixels. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        return getRoundedCornerBitmap(bitmap, radius);
    }

    /** A bitmap smaller than a notification's large icon, scaled up to fit it. */
    public static Bitmap processSmallBitmap(Bitmap bitmap, boolean filter) {
        return fitLargeIcon(bitmap, filter);
    }

    /** A bitmap larger than a notification's large icon, scaled down to fit it. */
    public static Bitmap processLargeBitmap(Bitmap bitmap, boolean filter) {
        return fitLargeIcon(bitmap, filter);
    }

    private static Bitmap fitLargeIcon(Bitmap bitmap, boolean filter) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        Resources res = Resources.getSystem();
        int maxW = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int maxH = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        float ratio = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), filter);
    }

    /** Writes the bitmap to path, as PNG for a ".png" path and JPEG otherwise. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return bitmap != null && CommonFileUtils.saveBitmap(bitmap, path, path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }

    /** The largest power of two that keeps the decoded image at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
