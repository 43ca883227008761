/*
 * Runs a repeating alive report on a background looper thread. Every 300 seconds it checks whether
 * the app is in the foreground, starts a new sub-session in PushService when that state changed,
 * and reports through PushReporter. The thread and handler are static, so all instances share them
 * and each createTask call replaces them. startTask queues the first delayed message, each handled
 * message queues the next, and stopTask removes the pending ones.
 */
package com.yy.pushsvc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;

class PushAliveTask {
    private static final String TAG = "PushAliveTask";
    private static final int StartFlag = 1;
    /**
     * Delay between reports in milliseconds: 300 * 1000 = 300000, which is five minutes.
     */
    private static final int DelayTime = 300 * 1000;
    private static HandlerThread reportAliveThread;
    private static Handler reportAliveHandler;
    private PushService context;

    public PushAliveTask(PushService pushService){
        context = pushService;
        createTask();
    }

    private void createTask() {
        reportAliveThread = new ShadowHandlerThread("reportAliveThread","\u200bcom.yy.pushsvc.PushAliveTask");
        reportAliveThread.start();
        reportAliveHandler = new Handler(reportAliveThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == StartFlag) {
                    try {
                        // isbg holds the result of isAppInFrontground; true maps to ActivityState
                        // 0 and false to 1, and the report receives !isbg.
                        boolean isbg = AppPackageUtil.isAppInFrontground(context.getApplicationContext() , context.getApplicationContext().getPackageName());

                        //更新LastActivityState，当push包状态改变的时候.
                        int ActivityState = isbg ? 0 : 1;
                        // A new sub-session id is made only when the state differs from the last
                        // one stored, e.g. 1 followed by 0. Two equal readings in a row keep the
                        // current sub-session.
                        if(PushService.mLastActivityState != ActivityState)
                        {
                            PushService.mLastActivityState = ActivityState;
                            //产生新的子会话.
                            context.makeSubSessionid();
                        }
                        PushReporter.getInstance().reportAliveEvent(!isbg, PushService.AliveSessionID, PushService.mLastSubSessionid, PushService.mLastActivityState, PushService.mLastActivityState, true);

                        // Queues the next round. If any step above throws, this line is skipped
                        // and reports stop until startTask is called again.
                        msg.getTarget().sendEmptyMessageDelayed(StartFlag, DelayTime);
                    } catch (Throwable e) {
                        PushLog.inst().log(TAG + "- reportAliveRunable: " + Log.getStackTraceString(e));
                    }
                }
            }
        };
    }

    public void startTask() {
        // Recreates the thread if it was never built or has ended, then queues one more StartFlag
        // message. Each message re-queues itself, so every call since the last stopTask adds one
        // more repeating chain.
        if (reportAliveThread== null || !reportAliveThread.isAlive()) {
            createTask();
        }
        reportAliveHandler.sendEmptyMessageDelayed(StartFlag, DelayTime);
        PushLog.inst().log(TAG + "- startTask sid:" + PushService.AliveSessionID + ",subsid:" + PushService.mLastSubSessionid);

    }

    public void stopTask() {
        PushLog.inst().log(TAG + "- stopTask sid:" + PushService.AliveSessionID + ",subsid:" + PushService.mLastSubSessionid);
        if (reportAliveHandler != null) {
            // Removes every pending StartFlag message, ending all chains; the thread keeps
            // running, and startTask reuses it.
            reportAliveHandler.removeMessages(StartFlag);
        }
    }
}
