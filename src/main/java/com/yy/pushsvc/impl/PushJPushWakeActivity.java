/*
 * Activity that, each time it finishes, queues an event report to the shared thread pool and then
 * lets the base class finish.
 */
package com.yy.pushsvc.impl;

import android.util.Log;

import cn.jpush.android.service.DActivity;

import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;

public class PushJPushWakeActivity extends DActivity {

    private static final String TAG = "PushJPushWakeActivity";

    @Override
    public void finish() {
        reportToHiido();
        // The report is only queued first, so finishing does not wait for it.
        super.finish();
    }

    private void reportToHiido() {
        try {
            PushThreadPool.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Initializes the reporter on the worker thread before every send, using the
                    // application context.
                    PushReporter.getInstance().init(getApplicationContext());
                    PushReporter.getInstance().newReportSucEvtToHiido(0L, "JiGuangActivityInvokeEvt", "");
                }
            });
        } catch (Throwable e) {
            // A failure to queue is only logged, so finish still proceeds.
            PushLog.inst().log(TAG + "- reportToHiido: " + Log.getStackTraceString(e));
        }
    }

}
