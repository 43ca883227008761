/*
 * Builds a screenshot of a live-watch screen by joining a video frame from the media core with a
 * capture of the activity window. getVideoScreenshot asks the core for a frame, and on its
 * callback mergeBitmaps stretches that frame to the display size. mergeBitmaps then draws the
 * window capture on top and passes the result, possibly null, to the caller. The helpers log and
 * return null where bitmap creation would throw on invalid sizes.
 */
package com.yy.onepiece.report;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.yy.common.mLog.LogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReportScreenShot {
    /**
     * 创建bitmap
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // Only negative sizes are caught here. A zero width or height reaches createBitmap, whose
        // IllegalArgumentException is caught below, so the result is still null.
        if (width < 0 || height < 0) {
            return null;
        }
        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(width, height, config);
        } catch (IllegalArgumentException e) {
            LogHelper.logWarn("ReportScreenShot_XXX", "IllegalArgumentException +", e.toString());
        }
        return resultBitmap;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Each axis is checked on its own: a region that runs past the bitmap falls back to the
        // full extent from zero. For example, asking 0,0,1080,2340 of a 1080x2000 bitmap keeps the
        // width and makes the height 2000.
        if (x + width > bitmap.getWidth()) {
            x = 0;
            width = bitmap.getWidth();
        }
        if (y + height > bitmap.getHeight()) {
            y = 0;
            height = bitmap.getHeight();
        }
        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        } catch (IllegalArgumentException e) {
            LogHelper.logWarn("ReportScreenShot_XXX", "IllegalArgumentException +", e.toString());
        }
        return resultBitmap;
    }

    /**
     * Renders the decor view through its drawing cache and crops it to the display size. The cache
     * is destroyed on both the null path and the success path, so the cropped bitmap is what the
     * caller keeps.
     */
    public static Bitmap getActivityBitmap(Activity activity) {
        if (activity == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.buildDrawingCache();
        decorView.setDrawingCacheEnabled(true);
        Bitmap bitmap = decorView.getDrawingCache();
        if (bitmap == null) {
            decorView.destroyDrawingCache();
            return null;
        }
        // Keeps transparent areas of the window transparent, so the video frame drawn beneath them
        // in mergeBitmaps shows through.
        bitmap.setHasAlpha(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Bitmap screenBitmap = cropBitmap(bitmap, 0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        decorView.destroyDrawingCache();

        return screenBitmap;
    }

    /**
     * A null activity returns without calling onResult, so a caller waiting on the callback gets
     * no answer.
     */
    public static void getVideoScreenshot(final Activity activity, final Function1<Bitmap, Unit> onResult) {
        if (activity == null) {
            return;
        }

        MediaWatchVideoCoreHolder.getCore().getVideoScreenshot(new Function1<Bitmap, Unit>() {
            @Override
            public Unit invoke(Bitmap bitmap) {
                LogHelper.logVerbose("ReportScreenShot_XXX", "getVideoScreenshot success:" + (bitmap != null));
                // The merge runs in the core's callback, and its result may be null.
                onResult.invoke(mergeBitmaps(activity, bitmap));
                return null;
            }
        });
    }

    private static Bitmap mergeBitmaps(Activity activity, Bitmap surfaceViewBitmap) {
        if (activity == null) {
            return null;
        }
        Bitmap mainActivityBitmap = getActivityBitmap(activity);

        // Null is returned only when both sources are missing; either one alone is still drawn.
        if (surfaceViewBitmap == null && mainActivityBitmap == null) {
            LogHelper.logInfo("ReportScreenShot_XXX", "surfaceViewBitmap = " + surfaceViewBitmap + ", mainActivityBitmap = " + mainActivityBitmap);
            return null;
        }
        if (mainActivityBitmap != null) {
            mainActivityBitmap.setHasAlpha(true);
        }
        Bitmap bitmap;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Rect rectSrc = new Rect();
        // The rectangle runs from zero to the display width and height and serves as both
        // destination and source for the window capture.
        rectSrc.right = displayMetrics.widthPixels;
        rectSrc.bottom = displayMetrics.heightPixels;
        bitmap = createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            LogHelper.logInfo("ReportScreenShot_XXX", "checkCreateBitmap bitmap = " + bitmap);
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        if (surfaceViewBitmap != null) {
            // A null source rectangle scales the whole video frame to fill the screen, for example
            // a 720x1280 frame stretched to 1080x2340.
            canvas.drawBitmap(surfaceViewBitmap, null, rectSrc, null);
        }
        if (mainActivityBitmap != null) {
            // Drawn after the video so the window's UI covers it, copying the same rectangle one
            // to one.
            canvas.drawBitmap(mainActivityBitmap, rectSrc, rectSrc, null);
        }
        return bitmap;
    }


}
