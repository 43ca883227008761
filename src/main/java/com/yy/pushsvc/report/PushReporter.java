/*
 * Sends push-service statistics to two sinks: return-code counts go to a ReportMertics metrics
 * worker, and events go to the HiidoSDK statistics object held in statisAPI. init must run first.
 * It switches to the application context, sets up the metrics worker when a nonzero scode is
 * found, creates statisAPI, and then replays reports that arrived while statisAPI was null. Until
 * then, most report methods silently drop their event; only notification show/click entries are
 * queued in mLazyReport and one JiGuang wake report is saved in fields. Most methods lock the
 * singleton, mLazyReport is a synchronized list, and the JiGuang duplicate check also locks the
 * class.
 */
package com.yy.pushsvc.report;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.d;
import com.yy.hiidostatis.defs.c;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.NetUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;
import com.yy.pushsvc.util.RomUtils;
import com.yy.pushsvc.util.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Push性能上报类
 * 单例
 */
public class PushReporter {

    private static final String TAG = "PushReporter";
    /**
     * Created eagerly when the class loads, so the constructor's uri table is filled before any
     * caller can reach getInstance.
     */
    private static final PushReporter instance = new PushReporter();
    /**
     * After init this is the application context whenever a non-Application context was passed;
     * the pool tasks in reportEvent and reportAliveEvent read it when they run.
     */
    private Context mContext;

    //性能上报映射表 key为uri
    private ConcurrentHashMap<String, HashMap<String, Integer>> mReportToMetricsMap = new ConcurrentHashMap<String, HashMap<String, Integer>>();
    //uri-》对应性能上报key映射表
    private ConcurrentHashMap<String, String> mUriToMetricsReqMap = new ConcurrentHashMap<String, String>();
    /**
     * Read from the manifest meta-data "metricsScode" only while it is still 0, so a nonzero value
     * set before init wins. It is passed with every metrics return-code report.
     */
    public int scode;
    /**
     * Stays null until init; every metrics report is skipped while it is null.
     */
    private ReportMertics reportmetrics;


    /**
     * Null until initHiidoSdk; each Hiido report checks this to choose between reporting now,
     * queuing, or dropping.
     */
    private c statisAPI;

    public static PushReporter getInstance() {
        return instance;
    }

    /**
     * Kept from the manifest lookup in setMetricsScodeFromManifest.
     */
    private ApplicationInfo appInfo;

    //HiidoSDK未初始化时缓存的极光唤醒上报
    private long saveJiGuangWakeReportUid = 0L;
    /**
     * 0 means no wake report is pending, so a wakeType of 0 can never be saved for replay.
     */
    private int saveJiGuangWakeReporWakeType = 0;
    /**
     * Once true, later wake reports are only logged; nothing in this class sets it back to false.
     */
    private boolean isReportedJiGuangWake = false;  // 防止重复上报

    /**
     * Holds show/click reports made while statisAPI was null; runLazyReport drains it.
     */
    private List<InnerNode> mLazyReport = Collections.synchronizedList(new LinkedList<InnerNode>());

    /**
     * Maps each state uri to the return-code name that counts as a request for it.
     * __isNeedReportReportDetail counts up on that name and down on any other. Uris missing here
     * are reported only on their first call.
     */
    private PushReporter() {
        mUriToMetricsReqMap.put("LoginPushState", "LoginPushReqCnt");
        mUriToMetricsReqMap.put("AppBindState", "appBindReqCnt");
        mUriToMetricsReqMap.put("AppUnBindState", "appUnBindReqCnt");
        mUriToMetricsReqMap.put("AppBindByHttpState", "appBindReqByHttpCnt");
        mUriToMetricsReqMap.put("AppUnBindByHttpState", "appUnBindReqByHttpCnt");
        mUriToMetricsReqMap.put("Gttokenstate", "GetuiTokenReqCnt");
        mUriToMetricsReqMap.put("Mitokenstate", "MiTokenReqCnt");
        mUriToMetricsReqMap.put("Hwtokenstate", "HwTokenReqCnt");
        mUriToMetricsReqMap.put("Upushtokenstate", "UmengTokenReqCnt");
        mUriToMetricsReqMap.put("YYTokenState", "YYTokenReqCnt");
        mUriToMetricsReqMap.put("Oppotokenstate", "OppoTokenReqCnt");
        mUriToMetricsReqMap.put("Meizutokenstate", "MeizuTokenReqCnt");
        mUriToMetricsReqMap.put("Vivotokenstate", "VivoTokenReqCnt");
    }


    /**
     * 提供Application或者Activity的context,具有一致性
     */
    public synchronized void init(Context ctx) {
        mContext = ctx;
        // 防止传进来的ctx上下文内存泄漏
        if (ctx != null && !(ctx instanceof Application)) {
            // Keeps the application context instead of an Activity; the two init steps below still
            // receive the original ctx.
            mContext = ctx.getApplicationContext();
        }
        // Order matters: the metrics worker needs scode from the manifest, and initHiidoSdk then
        // flushes queued Hiido reports.
        initMetricsWorker(ctx);
        initHiidoSdk(ctx);
    }

    /**
     * statisAPI is created and initialised only on the first call. Later calls skip that and only
     * flush mLazyReport, which is empty once statisAPI exists.
     */
    private void initHiidoSdk(Context ctx) {
        PushLog.inst().log("PushReporter.initHiidoSdk");
        if (null == statisAPI) {
            d config = new d();
            config.a(CommonHelper.HIIDO_APP_KEY);
            config.b("");
            config.c(Integer.toString(AppPackageUtil.getAppKey(ctx)));
            config.d(CommonHelper.getSdkVersion());

            statisAPI = HiidoSDK.a().d();
            statisAPI.init(ctx, config);
            statisAPI.b(0L);
            // Replays the wake report saved before init. That call resets the saved type to 0, so
            // it cannot replay a second time.
            if (saveJiGuangWakeReporWakeType != 0) {
                reportJiGuangWakeSucEvtToHiido(saveJiGuangWakeReportUid, saveJiGuangWakeReporWakeType);
            }
        }
        runLazyReport();
    }


    /**
     * Drains mLazyReport. For example, three queued show entries give size = 3, and each one is
     * reported through the same handler used for live calls. Because statisAPI is set by now, none
     * of them is queued again.
     */
    private void runLazyReport() {
        List<InnerNode> pending;
        synchronized (mLazyReport) {
            // The snapshot and clear happen under the list lock, so an entry added concurrently
            // ends up either in this batch or in the live list, never lost between them.
            pending = new LinkedList<InnerNode>(mLazyReport);
            mLazyReport.clear();
        }
        int size = pending.size();
        PushLog.inst().log("PushReporter- runLazyReport: size = " + size);
        if (size > 0) {
            for (InnerNode innerNode : pending) {
                // Matches the event name case-insensitively; entries with any other name are
                // discarded.
                if (innerNode.event.equalsIgnoreCase("PushNotificationClicked")) {
                    innerUploadClickEvtToHiido(innerNode.channelType, innerNode.msgId, innerNode.pushId, innerNode.isUnreadMsg);
                } else if (innerNode.event.equalsIgnoreCase("PushNotificationShowed")) {
                    innerUploadNotificationShowReport(innerNode.channelType, innerNode.msgId, innerNode.pushId, innerNode.isUnreadMsg);
                }
            }
        }
    }

    /**
     * Dereferences statisAPI directly, so it requires init to have run.
     */
    public void reportRun() {
        statisAPI.a(0L);
    }


    /**
     * The worker object is created once, and its own initMetricsWorker runs only if scode is
     * nonzero at that moment. A later init call with a newly set scode does not retry it.
     */
    private void initMetricsWorker(Context ctx) {
        PushLog.inst().log("PushReporter.initMetricsWorker");
        if (scode == 0) {
            setMetricsScodeFromManifest(ctx);
        }

        if (reportmetrics == null) {
            reportmetrics = new ReportMertics();
            if (scode != 0) {
                reportmetrics.initMetricsWorker(ctx, CommonHelper.HIIDO_APP_KEY, CommonHelper.getSdkVersion());
            }
        }
    }

    //获取AndroidManifest.xml里面的metricsScode字段
    private void setMetricsScodeFromManifest(Context ctx) {
        // A missing package or a null metaData bundle (when the manifest has no meta-data) throws
        // into the catch below, and scode stays 0.
        try {
            appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("metricsScode")) {
                scode = appInfo.metaData.getInt("metricsScode");
                PushLog.inst().log("PushMgr.setMetricsScodeFromManifest, will upload thirdparty tokenstate, get metricsScode from AndroidManifest, metricsScode = " + scode);
            } else {
                PushLog.inst().log("PushMgr.setMetricsScodeFromManifest, will upload thirdparty tokenstate, get metricsScode from AndroidManifest, metricsScode = " + scode);
            }
        } catch (Exception e) {
            PushLog.inst().log("AppPackageUtil.getmetricsScode error: " + StringUtil.exception2String(e));
        }
    }


    /**
     * 只有请求和成功等于此值，并且这个值大于0，才上报，其他情况不需要上报
     */
    public synchronized void reportReturnCodeToMetrics(String uri, String returnCodeName) {
        // The first call for a uri stores a count of 1 and always reports. For "AppBindState", the
        // sequence appBindReqCnt, X, X, X gives counts 2, 1, 0 (all reported), then -1, which is
        // clamped to 0 and not reported.
        HashMap<String, Integer> countMap = mReportToMetricsMap.get(uri);
        if (countMap == null) {
            HashMap<String, Integer> newCountMap = new HashMap<String, Integer>();
            // Each per-uri map holds a single entry keyed by the same uri.
            newCountMap.put(uri, 1);
            mReportToMetricsMap.put(uri, newCountMap);
            //第一次
            if (reportmetrics != null) {
                reportmetrics.reportReturnCode(scode, uri, 10L, returnCodeName);
            }
            return;
        }
        //如果需要上报
        if (__isNeedReportReportDetail(uri, returnCodeName, countMap)) {
            if (reportmetrics != null) {
                reportmetrics.reportReturnCode(scode, uri, 10L, returnCodeName);
            }
        }
    }

    /**
     * 是否需要上报
     *
     * @param uri            请求uri
     * @param returnCodeName retrun code
     * @param countMap       需要上报的内容
     * @return true 需要上报
     */
    private synchronized boolean __isNeedReportReportDetail(String uri, String returnCodeName, HashMap<String, Integer> countMap) {
        // Returns true only for uris listed in mUriToMetricsReqMap whose updated count is not
        // negative. The count is updated in place in countMap.
        boolean isSuccess = false;
        Integer newCount = 0;
        if (mUriToMetricsReqMap.containsKey(uri)) {
            String metricsReqName = mUriToMetricsReqMap.get(uri);
            Integer count = countMap.get(uri);
            // Cannot happen for maps created by reportReturnCodeToMetrics, which always stores the
            // uri, but it returns false if it does.
            if (count == null) {
                return isSuccess;
            }
            if (returnCodeName.equals(metricsReqName))//请求数增加
                newCount = count + 1;
            else//请求成功数减少
                newCount = count - 1;

            // A drop below zero is stored as 0 and reported as false, so the count never goes
            // negative.
            if (newCount < 0) {
                countMap.put(uri, 0);
            } else {
                countMap.put(uri, newCount);
                if (newCount >= 0)
                    isSuccess = true;
            }
        }
        return isSuccess;
    }


    /**
     * Skips the counting and reports every call, as long as the metrics worker exists.
     */
    public synchronized void newReportReturnCodeToMetrics(String uri, String returnCodeName) {
        if (reportmetrics != null) {
            reportmetrics.reportReturnCode(scode, uri, 10L, returnCodeName);
        }
    }

    /**
     * Dropped, not queued, when statisAPI is still null. The same holds for the other direct Hiido
     * report methods below.
     */
    public synchronized void newReportSucEvtToHiido(long account, String uri, String event) {
        PushLog.inst().log("PushReporter.newReportSucEvtToHiido: upload success to hiido, aid = " + uri);
        if (statisAPI != null)
            statisAPI.a(account, uri, "200", 0L, event);
    }

    public synchronized void newReportFailEvtToHiido(long account, String uri, String rescode, String res, String event) {
        PushLog.inst().log("PushReporter.newReportFailEvtToHiido: upload fail to hiido, aid = " + uri);
        if (statisAPI != null)
            statisAPI.a(account, uri, rescode, rescode, res, event);
    }

    /**
     * The notification show and click handlers call this with channelType as the label.
     */
    public synchronized void reportNotificationEventToHiido(long account, String eid, String label, Property property) {
        PushLog.inst().log("PushReporter.reportNotificationEventToHiido, label:" + label + ", eid:" + eid);
        if (statisAPI != null)
            statisAPI.a(account, eid, label, property);
    }

    public synchronized void reportHmsVersionEventToHiido(long account, String eid, String label, Property property) {
        PushLog.inst().log("PushReporter.reportHmsVersionEventToHiido eid:" + eid);
        if (statisAPI != null)
            statisAPI.a(account, eid, label, property);
    }

    public void reportPermissionEventToHiido(long account, String eid, String label, Property property) {
        PushLog.inst().log("PushReporter.reportPermissionEventToHiido, label:" + label + ", eid:" + eid);
        if (statisAPI != null)
            statisAPI.a(account, eid, label, property);
    }


    /**
     * Before init, only the first account/wakeType pair is kept. Example: type 2 is called first,
     * then type 3, both before init; init then reports type 2, and type 3 is never sent. After one
     * upload, any later call is ignored.
     */
    public synchronized void reportJiGuangWakeSucEvtToHiido(long account, int wakeType) {
        try {
            PushLog.inst().log("PushReporter.reportJiGuangWakeSucEvtToHiido");
            if (statisAPI == null) {
                PushLog.inst().log("PushReporter.reportJiGuangWakeSucEvtToHiido statisAPI is null, wait initHiidoSdk continue to report");
                if (saveJiGuangWakeReporWakeType == 0) {
                    //initHiidoSdk时再续命
                    saveJiGuangWakeReportUid = account;
                    saveJiGuangWakeReporWakeType = wakeType;
                }
                return;
            }

            // Also locks the class while checking and setting isReportedJiGuangWake.
            synchronized (PushReporter.class) {
                if (!isReportedJiGuangWake) {
                    PushLog.inst().log("PushReporter.reportJiGuangWakeSucEvtToHiido start to upload to hiido, wakeType:" + CommonHelper.jiGuangWakeType2WakeName(wakeType));
                    statisAPI.a(account, "JiGuangEffectiveAwakeEvt", "200", 0L, CommonHelper.jiGuangWakeType2WakeName(wakeType));
                    // Clears the pending type so initHiidoSdk will not replay it.
                    saveJiGuangWakeReporWakeType = 0;
                    isReportedJiGuangWake = true;
                } else {
                    PushLog.inst().log("PushReporter.reportJiGuangWakeSucEvtToHiido has reported to hiido, wakeType:" + CommonHelper.jiGuangWakeType2WakeName(wakeType));
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so callers never see a failure.
            PushLog.inst().log("PushReporter.reportJiGuangWakeSucEvtToHiido exception:" + e);
        }
    }


    //上报第三方token事件给hiido的方法
    public void reportThirdTokenEventToHiido(String eid, String reportReason) {
        // The account is read from PushMgr at call time. The fixed string takes the position where
        // the other calls pass eid, and eid takes the label's position.
        PushLog.inst().log("PushReporter.reportThirdTokenEventToHiido eid:" + eid + " reason:" + reportReason);
        if (statisAPI != null) {
            Property p = new Property();
            p.putString("reportReason", reportReason);
            statisAPI.a(PushMgr.getInstace().getAccount(), "reportThirdPartyTokenEvent", eid, p);
        }
    }


    //上报abtest开关到hiido
    public void reportABTestEventToHiido(String event, String status) {
        // status becomes bak1; bak2 and bak3 become empty strings.
        PushReporter.getInstance().reportEvent(event, status);
    }

    /**
     * Missing bak fields are sent as empty strings, never as null.
     */
    public synchronized void reportEvent(final String event, final String bak1) {
        reportEvent(event, bak1, "", "");
    }

    public synchronized void reportEvent(final String event, final String bak1, final String bak2) {
        reportEvent(event, bak1, bak2, "");
    }

    /**
     * The lock and the try cover only submitting the task. The content is built later on a pool
     * thread, which reads mContext and statisAPI at that time, and an exception thrown inside run
     * is not caught here.
     */
    public synchronized void reportEvent(final String event, final String bak1, final String bak2, final String bak3) {
        try {
            //这里的初始化是hiido上报的初始化啊
            if (statisAPI != null) {
                PushThreadPool.getPool().execute(new Runnable() {
                    public void run() {
                        StatisContent content = new StatisContent();
                        content.put("event", event);
                        content.put("business_app", AppPackageUtil.getAppKey(mContext));
                        content.put("business_appver", AppPackageUtil.getAppVersion(mContext));
                        content.put("net", NetUtil.getNetWorkType(mContext));
                        content.put("rom", RomUtils.getRomInfo().display());
                        content.put("bak1", bak1);
                        content.put("bak2", bak2);
                        content.put("bak3", bak3);
                        statisAPI.b("pushevent", content, true, true);
                        PushLog.inst().log("PushReporter.reportEvent:" + content);
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The event name comes from isToBack, and report_type is 1 for a heartbeat and 0 otherwise.
     * bak1 is the wall-clock time in milliseconds when the task runs, not when this method is
     * called.
     */
    public synchronized void reportAliveEvent(final boolean isToBack, final String sid, final String subsid, final int fState, final int tState, final boolean isHeartbeat) {
        if (statisAPI != null) {
            PushThreadPool.getPool().execute(new Runnable() {
                public void run() {
                    PushLog.inst().log("PushReporter- reportAliveEvent: isToBack="
                            + isToBack + ",\nsid=" + sid + ",\nsubsid="
                            + subsid + ",\nfsate=" + fState + ",\ntstate="
                            + tState + ",\nisHeartbeat=" + isHeartbeat);
                    StatisContent content = new StatisContent();

                    content.put("event", isToBack ? "reportAppBackgroupTime"
                            : "reportAppFrontTime");
                    content.put("business_app",
                            AppPackageUtil.getAppKey(mContext));
                    content.put("business_appver",
                            AppPackageUtil.getAppVersion(mContext));
                    content.put("sessionid", sid);
                    content.put("subsessionid", subsid);
                    content.put("from_state", fState);
                    content.put("to_state", tState);
                    content.put("report_type", isHeartbeat ? 1 : 0);
                    content.put("bak1", System.currentTimeMillis());

                    // Uses "yypushservice" where reportEvent uses "pushevent".
                    statisAPI.b("yypushservice", content, true, true);

                }
            });
        }
    }


    /**
     * params must not be null, because it is read for logging before any other check.
     */
    public void reportFetchOutlieMsgEventToHiido(String eid, String label, Map<String, String> params) {
        PushLog.inst().log("PushReporter.reportFetchOutlieMsgEventToHiido, label:" + label + ", eid:" + eid + ", property:" + params.toString());
        if (statisAPI != null) {
            Property p = new Property();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                p.putString(entry.getKey(), entry.getValue());
            }
            statisAPI.a(PushMgr.getInstace().getAccount(), eid, label, p);
        }
    }

    /**
     * Used only when replaying queued entries; it shares the live handler.
     */
    private void innerUploadNotificationShowReport(final String channelType, final long msgID, final long pushId, final boolean unreadFlag) {
        PushLog.inst().log("PushReporter- innerUploadNotificationShowReport: msgid=" + msgID);
        handleUploadNotificationShowReport(channelType, msgID, pushId, unreadFlag);
    }

    /**
     * Skips only when both ids are 0; msgID 0 with pushId 5 is still reported. While statisAPI is
     * null, the entry is queued instead. Any Throwable is logged and swallowed.
     */
    private void handleUploadNotificationShowReport(final String channelType, final long msgID, final long pushId, final boolean unreadFlag) {
        try {
            if (pushId == 0 && msgID == 0) {
                PushLog.inst().log("PushReporter- uploadNotificationShowReport: pushid&msgid is 0");
                return;
            }

            if (null == statisAPI) {
                PushLog.inst().log("PushReporter.uploadNotificationShowReport lazy msgid:" + msgID);
                mLazyReport.add(new InnerNode("PushNotificationShowed", channelType, msgID, pushId, unreadFlag));
            } else {
                PushLog.inst().log("PushReporter.uploadNotificationShowReport msgid:" + msgID);
                Property property = new Property();
                property.putString("msgid", String.valueOf(msgID));
                property.putString("pushid", String.valueOf(pushId));
                property.putString("unread", String.valueOf(unreadFlag));
                // Goes through the singleton's synchronized reportNotificationEventToHiido, with
                // channelType as the label.
                PushReporter.getInstance().reportNotificationEventToHiido(PushMgr.getInstace().getAccount(), "PushNotificationShowed", channelType, property);
            }
        } catch (Throwable e) {
            PushLog.inst().log("PushReporter- uploadNotificationShowReport exception:" + e);
        }
    }

    //通知展示上报
    public int uploadNotificationShowReport(final String channelType, final long msgID, final long pushId, final boolean unreadFlag) {
        PushLog.inst().log("PushReporter- uploadNotificationShowReport channelType:" + channelType + ", msgID:" + msgID
                + ", pushId:" + pushId + ", unreadFlag " + unreadFlag);
        handleUploadNotificationShowReport(channelType, msgID, pushId, unreadFlag);
        return 0;
    }

    private int innerUploadClickEvtToHiido(final String channelType, final long msgID, final long pushId, final boolean unreadFlag) {
        PushLog.inst().log("PushReporter- innerUploadClickEvtToHiido: msgid=" + msgID);
        return handleUploadClickEvtToHiido(channelType, msgID, pushId, unreadFlag);
    }

    /**
     * Returns 1 when both ids are 0 or when a Throwable is caught, and 0 when the report was sent
     * or queued. Unlike the show handler, the id check does not log.
     */
    private int handleUploadClickEvtToHiido(String channelType, long msgID, long pushId, boolean unreadFlag) {
        // 如果消息id和pushid全为空或者为0的话，需要给上层报错
        if ((pushId == 0) && (msgID == 0)) {
            return 1;
        }

        try {
            if (null == statisAPI) {
                PushLog.inst().log("PushReporter.uploadClickEvtToHiido lazy msgid:" + msgID);
                mLazyReport.add(new InnerNode("PushNotificationClicked", channelType, msgID, pushId, unreadFlag));
            } else {
                PushLog.inst().log("PushReporter.uploadClickEvtToHiido msgid:" + msgID);
                Property property = new Property();
                property.putString("msgid", String.valueOf(msgID));
                property.putString("pushid", String.valueOf(pushId));
                property.putString("unread", String.valueOf(unreadFlag));

                PushReporter.getInstance().reportNotificationEventToHiido(PushMgr.getInstace().getAccount(), "PushNotificationClicked", channelType, property);
            }
        } catch (Throwable e) {
            return 1;
        }

        return 0;
    }


    //通知点击上报
    public int uploadClickEvtToHiido(String channelType, final long msgID, final long pushId, final boolean unreadFlag) {
        PushLog.inst().log("PushReporter.uploadClickEvtToHiido msgid:" + msgID + ", pushid:" + pushId + ", channelType:" + channelType);
        return handleUploadClickEvtToHiido(channelType, msgID, pushId, unreadFlag);
    }

    /**
     * An immutable record of a deferred show or click report. Its equals and hashCode compare all
     * five fields, but adding to the LinkedList does not use them, so duplicates are all replayed.
     */
    static class InnerNode {
        public InnerNode(String event, String channelType, long msgId, long pushId, boolean isUnreadMsg) {
            this.event = event;
            this.channelType = channelType;
            this.msgId = msgId;
            this.pushId = pushId;
            this.isUnreadMsg = isUnreadMsg;
        }

        final String event;
        final String channelType;
        final long msgId;
        final long pushId;
        final boolean isUnreadMsg;

        /**
         * Two nodes are equal when both ids, the unread flag and both strings match; null strings
         * match only null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            InnerNode innerNode = (InnerNode) o;

            if (msgId != innerNode.msgId) return false;
            if (pushId != innerNode.pushId) return false;
            if (isUnreadMsg != innerNode.isUnreadMsg) return false;
            if (event != null ? !event.equals(innerNode.event) : innerNode.event != null) return false;
            return channelType != null ? channelType.equals(innerNode.channelType) : innerNode.channelType == null;

        }

        @Override
        public int hashCode() {
            // Uses the usual multiplier of 31 and folds each long by XORing its two halves. For
            // example, msgId = 1L<<32 has high half 1 and low half 0, which contributes 1.
            int result = event != null ? event.hashCode() : 0;
            result = 31 * result + (channelType != null ? channelType.hashCode() : 0);
            result = 31 * result + (int) (msgId ^ (msgId >>> 32));
            result = 31 * result + (int) (pushId ^ (pushId >>> 32));
            result = 31 * result + (isUnreadMsg ? 1 : 0);
            return result;
        }
    }


}
