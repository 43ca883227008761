/*
 * Decides what happens to an arriving push entity for the in-app notification. It reports arrival
 * for non-cached messages, and stores the entity in ScreenCache when the app is in the foreground
 * or the screen is locked. Otherwise it launches NotificationActivity to draw it. The singleton
 * holds the FakeNotificationConfig that gates each step. NotificationActivity reads the same
 * config when it is constructed, so a setFackConfig call only affects activities started after it.
 */
package com.yy.pushsvc.facknotification;

import android.content.Context;
import android.content.res.Configuration;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.NotificationUtil;
import com.yy.pushsvc.util.PushLog;

public class FackManager {
    private static final String TAG = "FackManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static FackManager instance;
    /**
     * Starts from the default config, so showNotification has a value before any setFackConfig
     * call. setFackConfig can still store null, which makes showNotification return early.
     */
    private FakeNotificationConfig fackConfig = FakeNotificationConfig.getDefault();

    public static FackManager getInstance() {
        if (instance == null) {
            synchronized (FackManager.class) {
                if (instance == null) {
                    instance = new FackManager();
                }
            }
        }
        return instance;
    }

    public FakeNotificationConfig getFackConfig() {
        return fackConfig;
    }

    public void setFackConfig(FakeNotificationConfig config) {
        this.fackConfig = config;
        PushLog.inst().log("FackManager- setFackConfig: " + config);
    }

    /**
     * @param isFromCache 判断是否是锁屏消息。
     */
    public void showNotification(Context context, NotificationEntity entity, boolean isFromCache) {
        try {
            PushLog.inst().log("FackManager- showNotification,context = " + context + ",entity=" + entity + ",fromCache=" + isFromCache);

            // Arrival is reported only for non-cached entities; a call with isFromCache true sends
            // no arrival event.
            if (isFromCache == false) {//非锁屏消息。
                reportArrive(entity.msgId, entity.pushId, entity.channelType);
            }
            //不在后台，即在前台。
            if (NotificationUtil.isAppIsInBackground(context) == false) {
                ScreenCache.getInstance().saveEntity(entity, context);
                PushLog.inst().log("FackManager- showNotification ,in_foreground");
                return;
            }
            if (fackConfig == null || context == null || entity == null) {
                return;
            }
            boolean enble = fackConfig.isFakeNotificationEnble();
            PushLog.inst().log("FackManager- showNotification: isEnable=" + enble);

            if (enble) {
                // With onlyUnlockShow true, only cached entities go on to be displayed and a fresh
                // entity is saved to ScreenCache instead. With it false, both kinds are displayed
                // when the screen is unlocked.
                if (isFromCache || fackConfig.isOnlyUnlockShow() == false) {
                    if (ScreenManager.getInstance(context).isUnLock()) {
                        //是横屏，但是配置不支持横屏，忽略。
                        if (isLandscape(context) && !fackConfig.isLandscapeEnable()) {
                            PushLog.inst().log("FackManager- showNotification: current isLandscape, enable false");
                            return;
                        }
                        //显示
                        PushLog.inst().log("FackManager- showNotification: start NotificationActivity");
                        NotificationActivity.startMyself(context, entity);
                    } else {
                        // The screen is still locked, so the entity is kept in the cache rather
                        // than shown.
                        ScreenCache.getInstance().saveEntity(entity, context);
                        PushLog.inst().log("FackManager- showNotification: screen unlock");
                    }
                } else {
                    PushLog.inst().log("FackManager- showNotification: do nothing");
                    ScreenCache.getInstance().saveEntity(entity, context);
                }
            }
        } catch (Throwable th) {
            // Any failure in the flow is only logged, so callers never see an exception.
            PushLog.inst().log("FackManager,showNotification(),erro=" + th.toString());
        }
    }

    /**
     * Sends a "PushFackNotificationArrive" event with msgid and pushid as strings; String.valueOf
     * turns a null pushId into the text "null".
     */
    private void reportArrive(long msgId, String pushId, String channel) {
        try {
            Property property = new Property();
            property.putString("msgid", String.valueOf(msgId));
            property.putString("pushid", String.valueOf(pushId));
            PushReporter.getInstance().reportNotificationEventToHiido(PushMgr.getInstace().getAccount(), "PushFackNotificationArrive", channel, property);
        } catch (Throwable th) {
            PushLog.inst().log("FackManager,reportArrive ,erro =" + th);
        }
    }

    /**
     * True only for ORIENTATION_LANDSCAPE; portrait and undefined orientations both count as not
     * landscape.
     */
    public boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


}
