package com.yy.common.memoryrecycle.hooks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.common.memoryrecycle.views.Recyclable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Frees the resource backgrounds of views that leave the window or are hidden, and puts them back
 * when the view comes back or its background is read. Only a background set from a resource can
 * be put back, so only those are freed.
 */
public final class RecycleHooks {
    /** The background resource of each view, while it was set from a resource. */
    private static final Map<View, Integer> RESOURCES = new WeakHashMap<>();
    /** Views whose background is freed now. */
    private static final Map<View, Boolean> FREED = new WeakHashMap<>();

    private RecycleHooks() {
    }

    public static void initView(Context context, View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        if (resId != 0) {
            RESOURCES.put(view, resId);
        }
    }

    public static void onBackgroundResourceSet(View view, int resId) {
        FREED.remove(view);
        if (resId != 0) {
            RESOURCES.put(view, resId);
        } else {
            RESOURCES.remove(view);
        }
    }

    public static void onBackgroundDrawableSet(View view, Drawable background) {
        FREED.remove(view);
        RESOURCES.remove(view);
    }

    public static void onAttachedToWindow(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            restore(view);
        }
    }

    public static void onDetachedFromWindow(View view) {
        free(view);
    }

    public static void onVisibilityChanged(View view, int visibility) {
        if (visibility == View.VISIBLE) {
            restore(view);
        } else if (visibility == View.GONE) {
            free(view);
        }
    }

    public static void beforeGetBackground(View view) {
        restore(view);
    }

    public static void afterGetBackground(View view) {
        // the background stays until the view leaves again
    }

    private static void free(View view) {
        if (!(view instanceof Recyclable) || ((Recyclable) view).isRecycleLocked() || !RESOURCES.containsKey(view)) {
            return;
        }
        if (((Recyclable) view).getBackgroundInner() != null) {
            ((Recyclable) view).clearBackground();
            FREED.put(view, Boolean.TRUE);
        }
    }

    private static void restore(View view) {
        Integer resId = RESOURCES.get(view);
        if (FREED.remove(view) != null && resId != null) {
            view.setBackgroundResource(resId);
        }
    }
}
