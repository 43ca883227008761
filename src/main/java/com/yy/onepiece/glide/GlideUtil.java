package com.yy.onepiece.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Tells whether Glide may load for a context: a destroyed or finishing activity has no lifecycle to
 * load into.
 */
public class GlideUtil {

    public static boolean isValidContext(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        return !(base instanceof Activity) || isValidContext((Activity) base);
    }
}
