// Stand-in for the code scanner's scan frame: its size and top margin, and the rectangle they make centred on the screen.
package com.prinoto.scan;

import android.content.res.Resources;
import android.graphics.Rect;

public final class ScanFrame {
    public static int marginTop;
    public static int width;
    public static int height;

    private static final ScanFrame INSTANCE = new ScanFrame();

    private ScanFrame() {
    }

    public static ScanFrame instance() {
        return INSTANCE;
    }

    /** Null until a size is set. */
    public Rect getFramingRect() {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int left = Math.max(0, (screenWidth - width) / 2);
        return new Rect(left, marginTop, left + width, marginTop + height);
    }
}
