/*
 * Opens a push notification click on OPPO devices through an invisible activity. Once resumed on a
 * supported device, it hands the work to a pool thread, which sets up file logging and the
 * reporter. It then turns the intent's msgid, pushid and payload extras into one JSON object. In
 * the main process that object goes straight to NotificationDispatcher with channel "OPPO"; in any
 * other process it is sent as bytes to AppWakeupActivity, which dispatches it instead.
 */
package com.yy.pushsvc.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.heytap.mcssdk.PushManager;
import com.yy.pushsvc.PushFileHelper;
import com.yy.pushsvc.keeplive.activity.AppWakeupActivity;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushOppoActivity extends Activity {
    private static final String TAG = "PushOppoActivity";

    /**
     * The window is hidden at once and no push work is done here; all handling waits for onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only OPPO-branded devices where PushManager.isSupportPush also returns true go on; any other device closes
        // the activity at once, with nothing logged or reported.
        if (!isOppo()) {
            finish();
            return;
        }

        // Intent parsing, dispatch and finish() all run on a PushThreadPool worker, not the main
        // thread, and this happens again on every resume.
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                handleOnCreate();
            }
        });
    }

    private boolean isOppo() {
        // Both checks must pass, and the brand match ignores case, so "oppo" and "Oppo" count as
        // well as "OPPO".
        boolean isOppo = Build.BRAND.equalsIgnoreCase("OPPO") && PushManager.isSupportPush(getApplicationContext());
        return isOppo;
    }

    /**
     * Log configuration is read from file before the first log line is written here. Any Throwable
     * from setup, parsing or dispatch is logged and swallowed.
     */
    private void handleOnCreate() {
        try {
            initPushFileHelper();
            PushLog.inst().log("PushOppoActivity.handleOnCreate:StartPushOppoActivity");
            PushReporter.getInstance().init(getApplicationContext());
            parseIntent(getIntent());
            finish();
        } catch (Throwable t) {
            PushLog.inst().log("PushOppoActivity.handleOnCreate:" + StringUtil.exception2String(t));
        }
    }

    private void initPushFileHelper() {
        PushFileHelper.instance().init(this);
        PushFileHelper.instance().setLogConfig(PushFileHelper.instance().getLogConfigFromFile(this));
    }

    private void parseIntent(Intent intent) {
        // Missing extras default to 0 for the ids and "" for the payload; an id string that is not
        // a valid long makes parseLong throw, and that throw reaches the catch in handleOnCreate.
        long msgId = intent.hasExtra("msgid") ? Long.parseLong(intent.getStringExtra("msgid")) : 0;
        String payload = intent.hasExtra("payload") ? intent.getStringExtra("payload") : "";
        long pushId = intent.hasExtra("pushid") ? Long.parseLong(intent.getStringExtra("pushid")) : 0;
        PushLog.inst().log("PushOppoActivity.parseIntent, msgid:" + msgId + ",pushid=" + pushId + ", payload:" + payload);

        JSONObject jo = new JSONObject();
        try {
            jo.put("msgid", msgId);
            jo.put("pushid", pushId);
            jo.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSON string encoded with the default charset is what AppWakeupActivity expects, since
        // it decodes the bytes with new String and no charset.
        if (AppPackageUtil.isMainProcess(getApplicationContext())) {
            NotificationDispatcher.getInstance().dispatcherNotification(getApplicationContext(), "ClickedNotificationMsgID", "OPPO", jo);
        } else {
            Intent i = new Intent(this, AppWakeupActivity.class);
            i.putExtra(AppWakeupActivity.KEY_PARMAS, jo.toString().getBytes());
            i.putExtra(AppWakeupActivity.KEY_CHANNEL, "OPPO");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }
}
