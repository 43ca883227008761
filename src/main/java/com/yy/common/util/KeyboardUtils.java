package com.yy.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. The calls of each name do the same. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard of the view's window. */
    public static void hideKeyboard(View view) {
        if (view != null) {
            imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            hideKeyboard(activity.getWindow());
        }
    }

    public static void hideKeyboard(Window window) {
        if (window != null) {
            View focus = window.getCurrentFocus();
            hideKeyboard(focus != null ? focus : window.getDecorView());
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (view != null) {
            hideKeyboard(view);
        } else {
            hideKeyboard(activity);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static void hide(View view) {
        hideKeyboard(view);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(Activity activity, View view) {
        if (view != null) {
            view.requestFocus();
            imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Activity activity, View view) {
        showKeyboard(activity, view);
    }

    /** Shows the keyboard for the view after the delay, once its window can take it. */
    public static void showSoftInput(Activity activity, View view, long delayMillis) {
        if (view != null) {
            view.postDelayed(() -> showKeyboard(activity, view), delayMillis);
        }
    }

    /**
     * Sets the window's keyboard state to shown or hidden, keeping its adjust mode, so the state
     * holds when the window takes focus again. The view's own window is used when none is given.
     */
    public static void setWindowSoftInput(View view, Window window, boolean show) {
        if (window == null && view != null && view.getContext() instanceof Activity) {
            window = ((Activity) view.getContext()).getWindow();
        }
        if (window != null) {
            int state = show ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
            int mode = window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
            window.setSoftInputMode(mode | state);
        }
    }

    /** Whether the keyboard is taking the view's input. */
    public static boolean isSoftInputActive(View view) {
        return view != null && imm(view.getContext()).isActive(view);
    }

    public static boolean isShowing(View view) {
        return isSoftInputActive(view);
    }

    public static boolean isKeyboardShown(View view) {
        return isSoftInputActive(view);
    }

    public static boolean isKeyboardActive(View view) {
        return isSoftInputActive(view);
    }
}
