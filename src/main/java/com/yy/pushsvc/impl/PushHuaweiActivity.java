/*
 * Runs as an invisible activity opened with a URI whose query holds msgid, pushid and a Base64
 * payload, in that order. It rebuilds them as JSON with the payload decoded and hands that to
 * NotificationDispatcher when in the main process. In any other process it launches
 * AppWakeupActivity with the JSON instead. Parsing runs on PushThreadPool, and the activity closes
 * itself in onResume.
 */
package com.yy.pushsvc.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.yy.pushsvc.PushFileHelper;
import com.yy.pushsvc.keeplive.activity.AppWakeupActivity;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户点击了华为的快捷消息
 */

public class PushHuaweiActivity extends Activity {

    private static final String TAG = "PushHuaweiActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        // Parsing is handed to PushThreadPool, so onCreate returns without waiting for the URI
        // work.
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                handleOnCreate();
            }
        });
    }

    private void handleOnCreate() {
        // Catching Throwable covers a missing URI, non-numeric ids from Long.parseLong and bad
        // Base64 input. Each is logged and the click is dropped.
        try {
            initPushFileHelper();
            PushLog.inst().log("PushHuaweiActivity.onCreate:StartPushHuaweiActivity");
            PushReporter.getInstance().init(getApplicationContext());
            parseIntent(getIntent());
            // Below API 23 the activity also finishes here after parsing. On every version
            // onResume finishes it.
            if (Build.VERSION.SDK_INT < 23) {
                finish();
            }
        } catch (Throwable e) {
            PushLog.inst().log("PushHuaweiActivity.onCreate, exception:" + StringUtil.exception2String(e));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }

    public void initPushFileHelper() {
        // The file helper is initialised and its log config applied before the first PushLog call
        // in handleOnCreate.
        PushFileHelper.instance().init(this);
        PushFileHelper.instance()
                .setLogConfig(PushFileHelper.instance().getLogConfigFromFile(PushHuaweiActivity.this));
    }

    private void parseIntent(Intent intent) {
        long msgid = 0;
        long pushid = 0;
        String payload = "";
        String data = "";
        // The query must begin with msgid, then pushid, then payload. For example,
        // "msgid=5&pushid=7&payload=QUJD" gives 5, 7 and the decoded text "ABC".
        data = intent.getData().getQuery();

        // msgid
        if (data.startsWith("msgid")) {
            msgid = Long.parseLong(intent.getData().getQueryParameter("msgid"));
            // If there is no '&', indexOf returns -1 and the substring starts at 0. For "msgid=5",
            // data stays unchanged, so the pushid check fails and the method returns.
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
            // The payload is everything after the first '=' of the remaining text, taken without
            // URL decoding. Any later parameters stay attached to it.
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
            // A JSONException is only printed, so obj keeps whatever fields were added before it.
            obj.put("payload", new String(Base64.decode(payload, Base64.DEFAULT)));
            obj.put("pushid", pushid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // In the main process the click goes straight to the dispatcher. Otherwise
        // AppWakeupActivity receives the JSON as bytes under KEY_CLICK_PARMAS, with "HUAWEI" under
        // KEY_FROM_CHANNEL.
        if (AppPackageUtil.isMainProcess(PushHuaweiActivity.this.getApplicationContext())) {
            NotificationDispatcher.getInstance().dispatcherNotification(PushHuaweiActivity.this.getApplicationContext(),
                    "ClickedNotificationMsgID", "HUAWEI", obj);
        } else {
            Intent clickedIntent = new Intent(PushHuaweiActivity.this, AppWakeupActivity.class);
            clickedIntent.putExtra("KEY_CLICK_PARMAS", obj.toString().getBytes());
            clickedIntent.putExtra("KEY_FROM_CHANNEL", "HUAWEI");
            clickedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(clickedIntent);
        }
    }
}
