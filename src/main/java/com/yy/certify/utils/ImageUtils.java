package com.yy.certify.utils;

import android.graphics.BitmapFactory;

public class ImageUtils {

    /**
     * The largest power of two by which the image of options (read with inJustDecodeBounds) can be
     * scaled down and still cover targetW x targetH; 1 when it is no larger.
     */
    public static int calculateImageSize(BitmapFactory.Options options, int targetW, int targetH) {
        int sampleSize = 1;
        if (targetW <= 0 || targetH <= 0) {
            return sampleSize;
        }
        while (options.outWidth / (sampleSize * 2) >= targetW && options.outHeight / (sampleSize * 2) >= targetH) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
