/*
 * Sends app heartbeat reports and foreground/background switch reports through HiidoStatisticCore.
 * startAppStatistic posts a start task that runs after 7000, opens an app session and starts a
 * heartbeat that re-posts itself every APPTIME. Each switch handler cancels the pending heartbeat,
 * sends a switch report, opens a new state session and posts the heartbeat again. Every report
 * carries two session ids and two durations: the app session (inAppSID, inApptime) and the current
 * state session (inAppSateSID, inAppSateTime). endAppStatistic stops observing notifications and
 * cancels both tasks.
 */
package com.cynelix.core.pcu.app;

import android.os.SystemClock;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.foreback.IAppForeBackGroundNotify;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.DeviceUtils;
import com.yy.common.util.Md5Utils;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.VersionInfoUtil;
import com.yy.common.util.task.TaskRunner;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.onepiece.annotation.Observe;

import java.util.Random;

@ProguardKeepClass
public class TerminalAPPReportImpl implements ITerminalAPPReportApi {

    private final static String TAG = "TerminalAPPReportImpl";
    private final static int Type_HEATBEAT = 1;
    private final static int Type_Back = 4;//上报切后台
    private final static int Type_FOREGROUND = 5;//上报切前台

    /**
     * Passed to runDelayed as the heartbeat delay, in the same unit as the 7000 start delay.
     */
    private final static long APPTIME = 180000;

    private String inAppSID = "";
    /**
     * "1" means background and "0" means foreground. It is sent as btype.
     */
    private String isAppOnBackground = "1";
    /**
     * While true, foreground notifications only update the flag. Reporting begins after the first
     * switch to background.
     */
    private boolean isFirst = true;
    private String inAppSateSID = "";
    /**
     * Both start times are seconds since boot, taken from getSystemClockElapsedRealTime.
     */
    private long inApptime;
    private long inAppSateTime;

    private static ITerminalAPPReportApi mITerminalAPPReportApi;

    private TerminalAPPReportImpl() {
        NotificationCenter.INSTANCE.addObserver(this);
        isFirst = true;
        inApptime = inAppSateTime = getSystemClockElapsedRealTime();
        LogHelper.logVerbose(TAG, "init");
    }

    /**
     * Built on the first call. Every later call returns the same instance.
     */
    public static ITerminalAPPReportApi getInstance() {
        if (mITerminalAPPReportApi == null) {
            mITerminalAPPReportApi = new TerminalAPPReportImpl();
        }
        return mITerminalAPPReportApi;
    }

    @Observe(cls = IAppForeBackGroundNotify.class)
    public void onBack2foreground() {
        LogHelper.logVerbose(TAG, "onBack2foreground isFirst = " + isFirst);
        isAppOnBackground = "0";

        if (!isFirst) {
            TaskRunner.getInstance().removeTask(appSendTask);
            // btype is fixed at "1" here, so this report describes the background state that just
            // ended. Its dr2 is the length of that state session.
            sendAPPReport(Type_FOREGROUND, "1");
            // The new state session starts after the report, so the report above still measures
            // the old one.
            inAppSateTime = getSystemClockElapsedRealTime();
            inAppSateSID = getSessionId(inAppSateTime);
            TaskRunner.getInstance().runDelayed(appSendTask, APPTIME);
        }
    }

    @Observe(cls = IAppForeBackGroundNotify.class)
    public void onFore2background() {
        LogHelper.logVerbose(TAG, "onFore2background");
        TaskRunner.getInstance().removeTask(appSendTask);
        // Sends the flag before it is flipped, so btype describes the state being left. After a
        // foreground switch this is "0".
        sendAPPReport(Type_Back, isAppOnBackground);
        inAppSateTime = getSystemClockElapsedRealTime();
        inAppSateSID = getSessionId(inAppSateTime);
        isAppOnBackground = "1";

        // After the first background switch, foreground switches also send reports.
        isFirst = false;
        TaskRunner.getInstance().runDelayed(appSendTask, APPTIME);
    }

    @Override
    public synchronized void startAppStatistic() {
        TaskRunner.getInstance().removeTask(appSendTask);
        TaskRunner.getInstance().removeTask(startAppStatistic);
        // Both tasks are removed before re-posting, so repeated calls leave one pending start and
        // no running heartbeat until the start task fires.
        TaskRunner.getInstance().runDelayed(startAppStatistic, 7000);
    }

    private Runnable startAppStatistic = new Runnable() {

        public void run() {
            LogHelper.logVerbose(TAG, "startAppStatistic");
            // Resets both sessions together. The state session reuses the new app session id.
            inApptime = inAppSateTime = getSystemClockElapsedRealTime();
            inAppSID = getSessionId(inApptime);
            inAppSateSID = inAppSID;
            sendAPPReport(Type_HEATBEAT, isAppOnBackground);
            TaskRunner.getInstance().runDelayed(appSendTask, APPTIME);
        }
    };

    @Override
    public synchronized void endAppStatistic() {
        // Once removed, switch notifications through NotificationCenter no longer reach this
        // object. A later startAppStatistic can still restart the heartbeat.
        NotificationCenter.INSTANCE.removeObserver(this);
        LogHelper.logVerbose(TAG, "endAppStatistic");
        TaskRunner.getInstance().removeTask(appSendTask);
        TaskRunner.getInstance().removeTask(startAppStatistic);
    }

    private Runnable appSendTask = new Runnable() {

        public void run() {
            LogHelper.logVerbose(TAG, "appSendTask APPTIME =" + APPTIME);
            sendAPPReport(Type_HEATBEAT, isAppOnBackground);
            // Re-posts itself, so the heartbeat continues until removeTask cancels it.
            TaskRunner.getInstance().runDelayed(appSendTask, APPTIME);
        }
    };

    /**
     * is_start is the report type (1, 4 or 5). Channel ids default to "0" when no channel info is
     * available.
     */
    private synchronized void sendAPPReport(final int is_start, String isAppOnBackground) {

        long etttime = getSystemClockElapsedRealTime();
        String top_sid = "0";
        String child_sid = "0";
        ChannelDetail channelDetail = ChannelCore.getInstance().getChannelInfo();
        if (channelDetail != null) {
            top_sid = String.valueOf(channelDetail.topSid);
            child_sid = String.valueOf(channelDetail.subSid);
        }

        StatisContent content = new StatisContent();
        fillParams(content, etttime, inAppSID, is_start, inApptime, String.valueOf(getUserfulUserId()),
                top_sid, child_sid, inAppSateSID, inAppSateTime, isAppOnBackground);

        HiidoStatisticCore.getInstance().sendAPPDo(content);
    }

    /**
     * Builds an MD5 digest of the time, the IMEI, the top channel id and a random number from 0 to
     * 9998. The random part makes two sessions opened in the same second differ.
     */
    private synchronized String getSessionId(long time) {
        String top_sid = "0";
        ChannelDetail channelDetail = ChannelCore.getInstance().getChannelInfo();
        if (channelDetail != null) {
            top_sid = String.valueOf(channelDetail.topSid);
        }
        return Md5Utils.digestString(String.valueOf(time)
                + DeviceUtils.getImei(BasicConfig.getInstance().getAppContext())
                + top_sid + String.valueOf(new Random().nextInt(9999)));
    }

    /**
     * Maps the NetworkUtils type code to the report code: 1 becomes "3", 2 becomes "1", 3 becomes
     * "2" and 4 becomes "4". Any other code, or a missing context, gives "0".
     */
    private String getNetWork() {
        String netWork = "0";
        if (BasicConfig.getInstance().getAppContext() != null) {
            switch (NetworkUtils.getNetworkTypeCode(BasicConfig.getInstance().getAppContext())) {
                case 1:
                    netWork = "3";
                    break;
                case 2:
                    netWork = "1";
                    break;
                case 3:
                    netWork = "2";
                    break;
                case 4:
                    netWork = "4";
                    break;
                case -1:
                default:
                    netWork = "0";
                    break;
            }
        }
        return netWork;
    }

    private synchronized void fillParams(StatisContent content, long etttime, String session_id, int type,
                                         long time, String uid, String top_sid, String child_sid,
                                         String session_id2, long time2, String btype) {

        // Durations are in elapsed seconds. For example, etttime 1000 with an app session started
        // at 820 gives dr 180.
        long dr = etttime - time;
        long dr2 = etttime - time2;
        String imei = DeviceUtils.getImei(BasicConfig.getInstance().getAppContext());
        String des = NetworkUtils.getMacAddress(BasicConfig.getInstance().getAppContext());
        String source = ChannelUtil.getChannel(BasicConfig.getInstance().getAppContext());
        String ip = NetworkUtils.getLocalIp();
        String version = VersionInfoUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionName();
        String netWork = getNetWork();

        // Wall-clock epoch seconds, unlike the durations, which come from the boot-relative clock.
        content.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        content.put("sessid", session_id);
        content.put("type", String.valueOf(type));
        content.put("appkey", "YOUR_APP_KEY");
        content.put("ver", version);
        content.put("imei", imei);
        content.put("mac", des);
        content.put("source", source);
        content.put("uid", uid);

        //主频道ID
        content.put("sid", top_sid);
        //副频道ID
        content.put("subsid", child_sid);

        //此会话一共进行了多长时间
        content.put("dr", String.valueOf(dr));
        //网络
        content.put("net", netWork);

        // The literal text "null" is sent, not an absent value.
        content.put("info", "null");

        content.put("sessid2", session_id2);
        //此会话一共进行了多长时间
        content.put("dr2", String.valueOf(dr2));
        // 是否在后台运行
        content.put("btype", btype);
        content.put("ip", ip);
    }

    /**
     * Uses the logged-in user id when it is non-zero, then the anonymous uid unless it is -1,
     * otherwise 0. Any Throwable is logged and 0 is returned.
     */
    private long getUserfulUserId() {
        long userfulUserid = 0;
        try {
            userfulUserid = AuthCoreImpl.getInstance().getUserId() != 0 ? AuthCoreImpl.getInstance().getUserId() :
                    InternationalAuthCore.getInstance().getAnonymousUid() != -1 ?
                            InternationalAuthCore.getInstance().getAnonymousUid() : 0;
        } catch (Throwable crash) {
            LogHelper.logError(TAG, crash);
        }
        return userfulUserid;
    }

    /**
     * 获取开机到现在经过的秒数
     */
    private long getSystemClockElapsedRealTime() {
        // Integer division truncates, so 2999 ms becomes 2 s.
        return SystemClock.elapsedRealtime() / 1000;
    }
}
