package com.yy.common.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens or closes, and its height: the part of the window
 * that its visible frame no longer covers, once that is more than a quarter of the window.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onKeyboardChange(boolean visible, int height);
    }

    private final View rootView;
    private final Rect frame = new Rect();
    private Listener listener;
    private boolean visible;
    private int height;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(frame);
        int covered = rootView.getHeight() - frame.bottom;
        boolean nowVisible = covered > rootView.getHeight() / 4;
        int nowHeight = nowVisible ? covered : 0;
        if (nowVisible != visible || nowHeight != height) {
            visible = nowVisible;
            height = nowHeight;
            if (listener != null) {
                listener.onKeyboardChange(visible, height);
            }
        }
    }

    public void destroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }
}
