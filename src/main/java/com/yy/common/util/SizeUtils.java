/*
 * Converts between dp, sp and pixels using the application context's display metrics, and reads
 * dimension resources as pixel sizes.
 */
package com.yy.common.util;

import android.view.View;

import androidx.annotation.DimenRes;

public final class SizeUtils {

    public static int dpToPx(final float dpVal) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28.
        return (int) (dpVal * AppUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(final float dpVal) {
        return dpToPx(dpVal);
    }

    public static int pxToDp(final float pxVal) {
        final float scale = AppUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    public static int spToPx(final float spVal) {
        // scaledDensity also includes the user's font scale, so sp results grow with the system
        // text size.
        return (int) (spVal * AppUtils.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public interface OnGetSizeListener {
        void onGetSize(View view);
    }

    public static int getDimenPixelSize(@DimenRes int id) {
        return AppUtils.getContext().getResources().getDimensionPixelSize(id);
    }
}
