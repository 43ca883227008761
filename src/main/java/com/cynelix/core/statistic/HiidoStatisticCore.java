/*
 * Forwards analytics events to the Hiido SDK and holds them in a queue until inited() reports that
 * the SDK is ready. Every sendEventStatistic overload funnels into sendOrQueue, which either sends
 * at once or appends a PendingStatisticEvent. inited() sets the flag, replays the queue in FIFO
 * order, registers with NotificationCenter so the @Observe login callbacks fire, and replays a
 * login that is already in place. The action-based senders, getHdid and reportMetrics call the SDK
 * directly without the queue.
 */
package com.cynelix.core.statistic;

import android.text.TextUtils;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.user.UserCoreImpl;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.onepiece.annotation.Observe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiidoStatisticCore implements IHiidoStatisticCore {
    private static final String TAG = "HiidoStatisticCore";

    /**
     * 在IHiidoStatistic之前统计事件的缓存，当IHiidoStatistic被初始化后
     * 将进行FIFO的事件发送。
     */
    private List<PendingStatisticEvent> pendingEvents = new ArrayList<>();
    /**
     * Set only by inited(). While it is false, sendOrQueue stores events instead of sending them.
     */
    private boolean initialized = false;
    private static IHiidoStatisticCore instance;

    /**
     * Construction happens on the first getInstance call. If a user is already logged in at that
     * point, the platform new-person status is queried right away.
     */
    private HiidoStatisticCore() {
        if (AuthCoreImpl.getInstance().isLogined()) {
            UserCoreImpl.getInstance().queryIsPlatformNewPerson();
        }
    }

    public static synchronized IHiidoStatisticCore getInstance() {
        if (instance == null) {
            instance = new HiidoStatisticCore();
        }
        return instance;
    }

    /**
     * 第三方统计初始化完成
     */
    public void inited() {
        // The flag is set before the replay, so sendOrQueue sends each queued event straight to
        // the SDK instead of appending it back to the list being iterated.
        initialized = true;
        if (pendingEvents.size() > 0) {
            for (int i = 0; i < pendingEvents.size(); i++) {
                PendingStatisticEvent event = pendingEvents.get(i);
                // A failure in one queued event is logged and the loop moves on, so the rest of
                // the queue is still sent and then cleared.
                try {
                    sendOrQueue(event.getUid(), event.getEventId(), event.getEventLabel(), event.getProperty());
                } catch (Throwable e) {
                    LogHelper.logError("HiidoSDK", e);
                }
            }
            pendingEvents.clear();
        }


        // Until this registration, the @Observe methods below receive no notifications.
        NotificationCenter.INSTANCE.addObserver(this);


        // A login that finished before initialisation produced no callback here, so it is reported
        // now with the current user id.
        if (AuthCoreImpl.getInstance().isLogined()) {
            onLoginSucceed(AuthCoreImpl.getInstance().getUserId());
        }
    }


    /**
     * 用户登录成功回调
     */
    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceed(long uid) {
        LogHelper.logVerbose(TAG, "onLoginSucceed: " + uid);
        LogHelper.logVerbose(TAG, "reportLogin " + uid);
        // Every login hands the uid to the SDK. The second call, logged as reportReg, happens only
        // when the auth core marks the user as new, and it passes empty strings and an empty map
        // as its other arguments.
        HiidoSDK.a().a(uid);
        if (AuthCoreImpl.getInstance().isNewUser()) {
            LogHelper.logVerbose(TAG, "reportReg " + uid);
            HiidoSDK.a().a(String.valueOf(uid), "", "", new HashMap<>());
        }
    }

    /**
     * newPerson 大于0时重新查询平台新人状态，否则重置
     */
    @Observe(cls = IAuthNotify.class)
    public void onPlatformNewPersonChanged(long uid, long newPerson) {
        if (newPerson > 0) {
            UserCoreImpl.getInstance().queryIsPlatformNewPerson();
        } else {
            UserCoreImpl.getInstance().resetPlatformNewPerson();
        }
    }



    private void sendOrQueue(long uid, String eventId, String eventLabel, Property property){
        if (initialized) {
            HiidoSDK.a().a(uid, eventId, eventLabel, property);
        } else {
            pendingEvents.add(new PendingStatisticEvent(uid, eventId, eventLabel, property));
        }
    }

    /**
     * 事件属性数据统计
     * 格式例子：
     * {"age" : 11, "sex" : "man" ,"rate":1.23, "price":"12.34"}
     */
    @Override
    public void sendEventStatistic(long uid, String eventId, String eventLabel, Map<String, ?> map) {

        Property property = new Property();
        // Only non-empty keys with non-null values are kept: strings go in as strings, any Number
        // goes in as a double, and other types are dropped. For example, {"age": 11, "sex": "man",
        // "vip": true} yields age=11.0 and sex=man, with vip left out.
        for (final Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object obj = entry.getValue();
            if (!TextUtils.isEmpty(key) && !(obj == null) ) {
                if (obj instanceof String) {
                    property.putString(key, (String)obj);
                } else if (obj instanceof Double){
                    property.putDouble(key, (Double) obj);
                } else if (obj instanceof Number) {
                    double d = ((Number) obj).doubleValue();
                    property.putDouble(key, d);
                }
            }
        }
        // If no entry survives the filter, nothing is sent or queued at all.
        if (property.size() > 0) {
            sendOrQueue(uid, eventId, eventLabel, property);
        }
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String eventLabel, Serializable serializable) {
        try {
            if (serializable instanceof Property) {
                Property property = (Property) serializable;
                sendOrQueue(uid, eventId, eventLabel, property);
            } else {
                // Any value that is not a Property is thrown here and caught just below, so the
                // caller sees only a log entry and no event is sent.
                throw new IllegalArgumentException("type of property is not com.yy.hiidostatis.defs.obj.Property");
            }
        } catch (Throwable e) {
            LogHelper.logError("HiidoSDK", e);
        }
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String eventLabel) {
        try {
            // A null Property is passed on as is, and it is queued that way if the SDK is not yet
            // ready.
            sendOrQueue(uid, eventId, eventLabel, (Property) null);
        } catch (Throwable e) {
            LogHelper.logError("HiidoSDK", e);
        }
    }

    @Override
    public void sendEventStatistic(long uid, String eventId) {
        try {
            sendOrQueue(uid, eventId, (String) null, (Property) null);
        } catch (Throwable e) {
            LogHelper.logError("HiidoSDK", e);
        }
    }

    @Override
    public void sendAPPDo(Object obj) {
        // The three action senders share one shape: a StatisContent is logged and sent under a
        // fixed action id, anything else is ignored, and none of them use the pending queue.
        String actionId = "sjyyappdo";

        try {
            if (obj instanceof StatisContent) {
                LogHelper.logDebug(this, "sendAPPDo content:" + ((StatisContent) obj).getContent());
                HiidoSDK.a().a(actionId, (StatisContent) obj);
            }

        } catch (Throwable e) {
            LogHelper.logError("HiidoSDK sendAPPDo ", e);
        }
    }

    @Override
    public void sendChannelDo(Object obj){
        String actionId = "sjyychndo";
        try {
            if (obj instanceof StatisContent) {
                LogHelper.logDebug(this, "sendChannelDo content:" + ((StatisContent) obj).getContent());
                HiidoSDK.a().a(actionId, (StatisContent) obj);
            }

        } catch (Throwable e) {
            LogHelper.logError("HiidoSDK sendChannelDo ", e);
        }
    }


    @Override
    public void sendVideoDo(Object obj) {
        String actionId = "sjyyvediodo";
        try {
            if (obj instanceof StatisContent) {
                LogHelper.logDebug(this, "sendVedioDo content:" + ((StatisContent) obj).getContent());
                HiidoSDK.a().a(actionId, (StatisContent) obj);
            }

        } catch (Throwable e) {
            LogHelper.logError("HiidoSDK sendVideoDo ", e);
        }
    }

    @Override
    public String getHdid() {
        // Starts as the empty string, which is what gets returned when there is no context or the
        // SDK call throws.
        String result = "";

        try {
            if (BasicConfig.getInstance().getContext() != null) {
                result = HiidoSDK.a().a(BasicConfig.getInstance().getContext());
            }
        } catch (Throwable e) {
            LogHelper.logError("HiidoSDK getHdid ", e);
        }

        return result;
    }

    /**
     * Hiido上报打点数据
     */
    @Override
    public void reportMetrics(int flag, String item, long duration, String key) {
        // Passes its four arguments straight to the SDK, with neither the pending queue nor a
        // try/catch around the call.
        HiidoSDK.a().a(flag, item, duration, key);
    }
}
