/*
 * Wakes the push service on a schedule with a repeating RTC_WAKEUP alarm every 270 seconds, whose
 * broadcast goes to AlarmReceiver, which only logs. onStartCommand arms the alarm each time and
 * registers the receiver once. onDestroy cancels that alarm and unregisters the receiver, so it
 * expects a receiver registered by an earlier onStartCommand.
 */
package com.yy.pushsvc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yy.pushsvc.util.PushLog;

public class PushKeepaliveMgr {

    AlarmReceiver mAlarmReceiver;
    private PushService mPushSvc;

    private static int PUSH_HEART_BEAT_IN_SECONDS = 270; //  4.5分钟，以秒为单位

    public PushKeepaliveMgr(PushService pushService) {
        mPushSvc = pushService;
    }

    public void onStartCommand() {
        try {
            // 定时器保活 ,IntervalMillis单位是毫秒
            PendingIntent pintent = alarmIntent();
            AlarmManager alarm = (AlarmManager) mPushSvc.getSystemService(Context.ALARM_SERVICE);

            // 设置系统定时器, 并注册广播接收器;
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PUSH_HEART_BEAT_IN_SECONDS * 1000, PUSH_HEART_BEAT_IN_SECONDS * 1000, pintent);
            // Repeated onStartCommand calls rearm the alarm but skip this block, so the receiver
            // is registered only once.
            if (mAlarmReceiver == null) {
                AlarmReceiver receiver = new AlarmReceiver();
                // The permission argument limits this dynamic registration to senders holding that
                // permission; the action comes from CommonHelper.
                mPushSvc.registerReceiver(receiver, new IntentFilter(CommonHelper.getAlarmFilterStr()), "com.yy.yypush.permission.alarm", null);
                mAlarmReceiver = receiver;
            }
        } catch (Throwable throwable) {
            PushLog.inst().log("PushKeepaliveMgr,onStartCommand,erro = " + throwable);
        }
    }

    public void onDestroy() {
        AlarmManager alarm = (AlarmManager) mPushSvc.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(alarmIntent());
        mPushSvc.unregisterReceiver(mAlarmReceiver);
        mAlarmReceiver = null;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so calling onStartCommand
     * again replaces the alarm rather than adding one, and onDestroy cancels that same alarm.
     */
    private PendingIntent alarmIntent() {
        Intent intent = new Intent(mPushSvc.getApplicationContext(), AlarmReceiver.class);
        return PendingIntent.getBroadcast(mPushSvc, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushLog.inst().log("PushKeepaliveMgr mAlarmReceiver.onReceive enter"); //只打日志，不做其他操作
        }
    }
}
