package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message while a request runs. It closes on hideLoading, or by itself once the timeout has
 * passed without an answer.
 */
public class LoadingDialog {

    private final Dialog dialog;
    private final long timeoutMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::hideLoading;

    public LoadingDialog(Context context, String message, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        dialog.setContentView(content);
    }

    public void showLoading() {
        handler.removeCallbacks(timeout);
        dialog.show();
        handler.postDelayed(timeout, timeoutMillis);
    }

    public void hideLoading() {
        handler.removeCallbacks(timeout);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
