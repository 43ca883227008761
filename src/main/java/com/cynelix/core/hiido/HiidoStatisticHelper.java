/*
 * Configures and starts the Hiido statistics SDK and forwards activity and page reports to it.
 * initHiido installs an executor and supplies a uid callback plus an act listener that adds the
 * current channel's sid and subsid. It then calls init, which fills a HiidoSDK.a builder and a d
 * config, hands both to the SDK and finally marks HiidoStatisticCore as inited. Each SDK entry
 * point catches any Throwable and only logs it.
 */
package com.cynelix.core.hiido;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.log.task.TaskExecutors;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.NumberParser;
import com.yy.common.util.VersionInfoUtil;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.api.d;
import com.yy.hiidostatis.defs.listener.ActAdditionListener;
import com.yy.hiidostatis.defs.obj.Act;

import java.util.HashMap;
import java.util.Map;

public class HiidoStatisticHelper {

    public static String inputServerKey = "input_hiido_statistic_server";
    /**
     * Written into the config through both b and a on every init, whatever appkey argument is
     * given.
     */
    private static String appKey = "YOUR_HIIDO_APP_KEY";
    /**
     * initHiido passes this as the appkey argument whenever the Hiido environment is not
     * ENV_FORMAL.
     */
    public static String testServerUrl = "http://datatest.hiido.com/c.gif";


    /**
     * 初始化 hiido 分析sdk
     */
    public static void init(Context context, OnStatisListener listener, ActAdditionListener actListener, String appkey, String channel) {
        init(context, listener, actListener, appkey, channel, true);

    }


    public static void init(Context context, OnStatisListener listener, ActAdditionListener actListener, String appkey, String channel, boolean writeLog) {
        try {
            HiidoSDK.a newBuilder = new HiidoSDK.a();
            // Builder fields a and d are set only when NumberParser.isEmpty reports appkey
            // non-empty; otherwise they keep their defaults.
            if (!NumberParser.isEmpty(appkey)) {
                newBuilder.a = 0;
                newBuilder.d = appkey;
            }

            d basicConfig = new d();
            newBuilder.e = writeLog;

            basicConfig.b(HiidoStatisticHelper.appKey);
            basicConfig.a(HiidoStatisticHelper.appKey);

            if (!NumberParser.isEmpty(channel)) {
                basicConfig.c(channel);
            } else {
                basicConfig.c(ChannelUtil.getChannel(context));
            }
            basicConfig.d(VersionInfoUtil.getLocalVersion(context).getVersionName());

            newBuilder.k = false;

            // 三星和 YUFLY 机型关闭此选项
            if ("samsung".equalsIgnoreCase(Build.MANUFACTURER) ||
                    "YUFLY".equalsIgnoreCase(Build.MANUFACTURER)) {
                newBuilder.a(false);
            }

            // All builder fields, including the manufacturer check below the existing comment, are
            // set above this point, and the act listener and context call come after it.
            HiidoSDK.a().a(newBuilder);
            if (actListener != null) {
                HiidoSDK.a().a(actListener);
            }

            HiidoSDK.a().a(context, basicConfig, listener);
            HiidoStatisticCore.getInstance().inited();

        } catch (Throwable t) {
            // Throwable covers errors too, so a failure anywhere above skips inited() and the
            // caller never learns that setup failed.
            LogHelper.logError("HiidoSDK", t);
        }
    }

    /**
     * 初始化 hiido sdk
     */
    public static void initHiido(Context context) {
        LogHelper.logVerbose("Haiido", "HiidoStatistic init");

        // Runs before init, so the executor is installed even if SDK setup then fails.
        TaskExecutors.INSTANCE.installHiidoExecutor();

        //测试版hiido加测试接口
        init(context, new OnStatisListener() {
            @Override
            public long getCurrentUid() {
                // Read on each callback, so it reflects the user logged in at that moment, not at
                // init time.
                return AuthCoreImpl.getInstance().getUserId();
            }
        }, new ActAdditionListener() {
            @Override
            public Act getAct() {
                return Act.MBSDK_DO;
            }

            @Override
            public Map<String, String> getAdditionMap() {
                // Built fresh on each call from ChannelCore's current channel info; a topSid of
                // 123 is put as "123".
                Map<String, String> additionMap = new HashMap<>();

                additionMap.put("sid", String.valueOf(ChannelCore.getInstance().getChannelInfo().topSid));
                additionMap.put("subsid", String.valueOf(ChannelCore.getInstance().getChannelInfo().subSid));

                return additionMap;
            }
        },
        (EnvSettings.getEnvHiido() != EnvType.ENV_FORMAL) ?
                testServerUrl :
                null, ChannelUtil.getChannel(context));
    }

    /**
     * 上报活动Id
     */
    public static void reportActivityId(long activityId, Activity activity) {
        try {
            HiidoSDK.a().a(activityId, activity);
        } catch (Throwable t) {
            LogHelper.logError("HiidoSDK", t);
        }
    }

    /**
     * 页面打点上报
     */
    public static void reportPageOnResume(Activity activity) {
        try {
            HiidoSDK.a().a(activity, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        } catch (Throwable t) {
            LogHelper.logError("HiidoSDK", t);
        }
    }

    public enum EnvType {
        ENV_FORMAL,
        ENV_DEV
    }

}
