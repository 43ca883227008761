// Stand-in for the media framework's watermark: the picture and where it goes on the view.
package com.yy.mediaframework.watermark;

import android.graphics.Bitmap;

public class WaterMark {
    public enum Align {
        LeftTop
    }

    public final Bitmap logo;
    public final int viewWidth;
    public final int viewHeight;
    public final int x;
    public final int y;
    public final Align align;

    public WaterMark(Bitmap logo, int viewWidth, int viewHeight, int x, int y, Align align) {
        this.logo = logo;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.x = x;
        this.y = y;
        this.align = align;
    }
}
