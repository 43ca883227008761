/*
 * Dispatches a clicked notification passed in by another component, then closes at once. It reads
 * a channel string and a byte-array payload from its intent and decodes the bytes with the default
 * charset. It then sends "ClickedNotificationMsgID" through NotificationDispatcher.
 * handleClickAction runs from onCreate, onResume and onNewIntent, and every run ends by posting
 * finish().
 */
package com.yy.pushsvc.keeplive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.yy.pushsvc.impl.NotificationDispatcher;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

public class AppWakeupActivity extends Activity {
    private static final String TAG = "AppWakeupActivity";

    /**
     * These key strings are what PushOppoActivity uses to fill the intent, so both sides must keep
     * the same values.
     */
    public static final String KEY_PARMAS = "KEY_CLICK_PARMAS";
    public static final String KEY_CHANNEL = "KEY_FROM_CHANNEL";

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        handleClickAction();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        handleClickAction();
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleClickAction();
    }

    private void handleClickAction() {
        PushLog.inst().log("AppWakeupActivity- handleClickAction: ");
        try {
            final Intent intent = getIntent();
            String channel = intent.getStringExtra(KEY_CHANNEL);
            byte[] parms = intent.getByteArrayExtra(KEY_PARMAS);

            // An absent or empty channel skips dispatch, but the finally block still finishes the
            // activity.
            if (StringUtil.isNullOrEmpty(channel)) {
                return;
            }

            Context context = getApplicationContext();
            // If the params extra is absent, new String(null) throws, and the catch below logs it.
            NotificationDispatcher.getInstance().dispatcherNotification(context, "ClickedNotificationMsgID", channel, new String(parms));
        } catch (Throwable t) {
            PushLog.inst().log("AppWakeupActivity- handleClickAction: " + Log.getStackTraceString(t));
        } finally {
            // Putting finish() in finally means every path closes the activity, including the
            // early return and any exception; runOnUiThread lets it run correctly from any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
