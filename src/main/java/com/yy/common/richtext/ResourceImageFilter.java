package com.yy.common.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * image filter, uses android resource as the image drawable.
 *
 */
public abstract class ResourceImageFilter extends BaseRichTextFilter {
    protected Drawable drawable;
    private int resId;

    public ResourceImageFilter(int resId) {
        this.resId = resId;
    }

    /**
     * load drawable from the resource id, with its bounds set to the intrinsic size.
     *
     * @param context
     * @return drawable loaded.
     */
    protected Drawable loadDrawable(Context context) {
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
        drawable = new BitmapDrawable(context.getResources(), b);
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // getIntrinsicWidth/Height return -1 when the drawable has no intrinsic size; clamping to
        // 0 keeps the bounds rectangle non-negative.
        if (w <= 0) {
            w = 0;
        }
        if (h <= 0) {
            h = 0;
        }
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }
}
