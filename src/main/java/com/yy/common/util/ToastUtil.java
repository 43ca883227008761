package com.yy.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a short message on the main thread, from any thread. An empty message shows nothing.
 * The calls of each name do the same; showLongToast shows it longer.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    private static void toast(Context context, CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context app = context != null ? context.getApplicationContext() : AppUtils.getContext();
        if (app == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(app, msg, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    private static CharSequence text(Context context, int resId) {
        Context c = context != null ? context : AppUtils.getContext();
        return c == null ? null : c.getText(resId);
    }

    /** Shows the message near the top of the screen, yOffset pixels down from it. */
    public static void show(CharSequence msg, int yOffset) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context app = AppUtils.getContext();
        if (app == null) {
            return;
        }
        Runnable show = () -> {
            Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void show(CharSequence msg) {
        toast(null, msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(text(null, resId));
    }

    public static void show(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, text(context, resId));
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void toast(CharSequence msg) {
        show(msg);
    }

    public static void showErrorToast(CharSequence msg) {
        show(msg);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void showMessage(CharSequence msg) {
        show(msg);
    }

    public static void showTip(CharSequence msg) {
        show(msg);
    }

    public static void showToastMessage(CharSequence msg) {
        show(msg);
    }

    public static void showLongToast(CharSequence msg) {
        toast(null, msg, Toast.LENGTH_LONG);
    }
}
