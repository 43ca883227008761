/*
 * Polls the push database on its own handler thread for a message held back during the quiet
 * period. If it is still recent enough, the message is rebroadcast to the app's own package as a
 * locally stored offline message. The constructor starts the thread, onStart posts the first poll
 * and each poll reposts itself. revertTime restarts the cycle at the shortest interval, and onStop
 * cancels the pending poll and quits the thread. watchInterval is shared between the poll thread
 * and callers of revertTime.
 */
package com.yy.pushsvc.template;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.yy.config.PushConfig2;
import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushDBHelper;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushTimeCalculator;

/**
 * PushDelayMsgWatcher
 * 用于展现静默时段（默认静默时间）的消息
 */
final class PushDelayMsgWatcher {
    /**
     * Intervals are in seconds. Empty polls double from 15: 15, 30, 60, 120, 240, then 300. The
     * wait is capped at 300.
     */
    private static final long MAX_INTERVAL = 300;
    private static final long MIN_INTERVAL = 5 * 3;
    private static final String TAG = "PushDelayMsgWatcher";
    private final Runnable delayRun;
    private final Handler delayHandler;
    private final HandlerThread watchThread;
    private final PushDBHelper dbHelper;
    /**
     * Volatile because revertTime writes it from the caller's thread while the poll thread reads
     * and doubles it.
     */
    private volatile long watchInterval = MIN_INTERVAL;

    public PushDelayMsgWatcher(final Context ctx) {
        dbHelper = PushDBHelper.getInstance(ctx.getApplicationContext());
        watchThread = new ShadowHandlerThread(TAG, "\u200bcom.yy.pushsvc.template.PushDelayMsgWatcher");
        delayRun = new Runnable() {
            @Override
            public void run() {
                try {
                    PushDBHelper.PushDelayMsg pushDelayMsg = dbHelper.getPushDelayMsg();
                    if (pushDelayMsg != null) {
                        // A found message leaves the interval unchanged, so polling stays fast
                        // while messages keep arriving.
                        handleDelayMsg(ctx, pushDelayMsg);
                    } else {
                        watchInterval = Math.min(watchInterval * 2, MAX_INTERVAL);
                    }
                } catch (Throwable e) {
                    PushLog.inst().log("PushDelayMsgWatcher,run ,erro =" + e);
                }
                // The next poll is scheduled even when this one throws.
                delayHandler.postDelayed(this, watchInterval * 1000);
            }
        };

        watchThread.start();
        // getLooper waits until the started thread has its looper, so start must come before it.
        delayHandler = new Handler(watchThread.getLooper());
    }

    public void revertTime(){
        try {
            watchInterval = MIN_INTERVAL;
            if (watchThread != null && delayHandler != null && watchThread.isAlive()) {
            	// Removing before posting keeps a single self-rescheduling chain; without it, two
            	// chains would poll side by side.
            	delayHandler.removeCallbacks(delayRun);
            	delayHandler.post(delayRun);
            }
        }catch (Throwable e){
            PushLog.inst().log("PushDelayMsgWatcher,revertTime ,erro =" + e);
        }
    }

    public void onStart() {
        if (delayHandler != null) {
        	delayHandler.post(delayRun);
        }
    }

    public void onStop() {
        if (delayHandler != null) {
        	delayHandler.removeCallbacks(delayRun);
        }
        // After quit, messages posted to the handler are not delivered; revertTime checks isAlive
        // before posting.
        watchThread.quit();
    }


    private final void handleDelayMsg(Context context, PushDBHelper.PushDelayMsg msg) {
        try {
            //判断显示时间
            boolean isInShowTime = PushTimeCalculator.isLastTime(msg.time, System.currentTimeMillis(), PushConfig2.getInstance().getOptionConfig().interval);
            if (msg != null) {
                String.valueOf(msg.msgid);
            }
            // PushTimeCalculator.isLastTime decides from the message time, the current time and
            // the configured option interval; a message outside that window is not broadcast here.
            if (isInShowTime) {//不太旧的，才去显示
                if (dbHelper.delPushDelayMsgFromDB()) {// 删除成功，说明自己抢到了这条消息
                    PushLog.inst().log("PushDelayMsgWatcher.watchdog popMsgToShow:" + msg);
                    int transTye = 2;// 2 表示从库里查出来的,本地离线消息
                    int appKey = AppPackageUtil.getAppKey(context.getApplicationContext());
                    String appKeyString = CommonHelper.getAppKeyStringByAppID(appKey);
                    // The action is this app's app key string, and setPackage limits delivery to
                    // the app's own package.
                    Intent intent = new Intent(appKeyString);
                    intent.putExtra("payload", msg.payload.getBytes());
                    intent.putExtra("MsgID", msg.msgid);
                    intent.putExtra("PushID", msg.pushid);
                    intent.putExtra("ChannelType", msg.channel);
                    intent.putExtra("transType", transTye);
                    intent.putExtra("isNeedShow", 1);
                    intent.setPackage(context.getApplicationContext().getPackageName());
                    context.sendBroadcast(intent);

                }
            }
        } catch (Throwable e) {
            PushLog.inst().log("PushDelayMsgWatcher,handleDelayMsg ,erro =" + e);
        }
    }
}
