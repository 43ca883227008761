/*
 * Static helpers for views and display values: a view's screen position, its margins, a
 * millisecond duration as a clock string, and a blend of two ARGB colours.
 */
package com.yy.onepiece.utils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.onepiece.home.bean.PagingState;

public class ViewUtils {
    /**
     * Uses PagingState as a plain pair: pageNum receives the x coordinate and pageSize the y
     * coordinate filled in by getLocationOnScreen.
     */
    public static PagingState getScreenLocation(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        PagingState location = new PagingState();
        location.setPageNum(xy[0]);
        location.setPageSize(xy[1]);
        return location;
    }

    /**
     * Margins are set by position: the right argument becomes the left margin, the left argument
     * becomes the top margin, the right margin becomes 0 and the old bottom margin is kept.
     */
    public static void setViewMargins(View view, int left, int right) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        marginLayoutParams.setMargins(right, left, 0, marginLayoutParams.bottomMargin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Takes milliseconds and drops any remainder below a second. For 90061000 ms, 90061 s gives 1
     * day, 1 h, 1 min and 1 s, so the result is "1天 01:01:01". The day prefix appears only for at
     * least one full day.
     */
    public static String formatDuration(long duration) {
        long duration_s = duration / 1000;

        long dd = duration_s / (24 * 3600);
        long hh = (duration_s % (24 * 3600)) / 3600;
        long mm = (duration_s % 3600) / 60;
        long ss = duration_s % 60;

        StringBuilder sb = new StringBuilder();
        if (dd > 0) {
            sb.append(dd).append("天 ");
        }
        if (hh >= 10) {
            sb.append(hh);
        } else {
            sb.append("0").append(hh);
        }
        sb.append(":");

        if (mm >= 10) {
            sb.append(mm);
        } else {
            sb.append("0").append(mm);
        }
        sb.append(":");
        if (ss >= 10) {
            sb.append(ss);
        } else {
            sb.append("0").append(ss);
        }
        return sb.toString();
    }

    /**
     * ARGB颜色渐变
     *
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     * @param fraction   百分比
     * @return 渐变颜色
     */
    public static int blendColor(int startColor, int endColor, float fraction) {
        // Clamping to 0..1 means out-of-range input returns one of the two end colours.
        if (fraction > 1) {
            fraction = 1;
        }
        if (fraction < 0) {
            fraction = 0;
        }
        final int a = Color.alpha(startColor);
        final int r = Color.red(startColor);
        final int g = Color.green(startColor);
        final int b = Color.blue(startColor);
        final int a1 = Color.alpha(endColor);
        final int r1 = Color.red(endColor);
        final int g1 = Color.green(endColor);
        final int b1 = Color.blue(endColor);

        // Adding 0.5 before the int cast rounds each channel: alpha 0 to 255 at 0.5 gives (int)(0
        // + 128.0) = 128.
        int na = (int) (a + ((a1 - a) * fraction + 0.5));
        int nr = (int) (r + ((r1 - r) * fraction + 0.5));
        int ng = (int) (g + ((g1 - g) * fraction + 0.5));
        int nb = (int) (b + ((b1 - b) * fraction + 0.5));
        return Color.argb(na, nr, ng, nb);
    }

}
