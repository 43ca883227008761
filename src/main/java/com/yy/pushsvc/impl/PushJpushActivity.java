/*
 * Does the same query parsing as PushHuaweiActivity, but synchronously in onCreate on the main
 * thread. It always passes the result to NotificationDispatcher.dispatchJpushClick under the
 * channel "JiGuang", with no process check and no file helper setup.
 */
package com.yy.pushsvc.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PushJpushActivity extends Activity {
    private static final String TAG = "PushJpushActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        // Any failure, such as a missing URI, a bad id or bad Base64, is only logged, and onResume
        // still closes the activity.
        try {
            PushLog.inst().log("PushJpushActivity.onCreate:StartPushJpushActivity");
            PushReporter.getInstance().init(getApplicationContext());
            parseIntent(getIntent());
            if (Build.VERSION.SDK_INT < 23) {
                finish();
            }
        } catch (Throwable e) {
            PushLog.inst().log("PushJpushActivity.onCreate: parse intent error: " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }

    private void parseIntent(Intent intent) {
        long msgid = 0;
        long pushid = 0;
        String payload = "";
        String data = "";
        // Same order rule as PushHuaweiActivity: msgid, then pushid, then payload. Anything else
        // returns without dispatching.
        data = intent.getData().getQuery();

        // msgid
        if (data.startsWith("msgid")) {
            msgid = Long.parseLong(intent.getData().getQueryParameter("msgid"));
            data = data.substring(data.indexOf("&") + 1);
        } else {
            return;
        }

        // pushid
        if (data.startsWith("pushid")) {
            pushid = Long.parseLong(intent.getData().getQueryParameter("pushid"));
            data = data.substring(data.indexOf("&") + 1);
        } else {
            return;
        }

        // payload
        if (data.startsWith("payload")) {
            payload = data.substring(data.indexOf("=") + 1);
        } else {
            return;
        }

        if (payload.equals("")) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("msgid", msgid);
            // The flag 0 is the value of Base64.DEFAULT, so decoding matches PushHuaweiActivity.
            obj.put("payload", new String(Base64.decode(payload, 0)));
            obj.put("pushid", pushid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dispatch happens in whatever process hosts this activity. There is no fallback to
        // AppWakeupActivity.
        NotificationDispatcher.getInstance().dispatchJpushClick(getApplicationContext(),
                "ClickedNotificationMsgID", "JiGuang", obj);
    }
}
