/*
 * Application entry that tells the main process apart from others and initializes only what each
 * needs. In the main process it sets BasicConfig directories first, then logging, the shared app
 * contexts, activity lifecycle tracking, the static mContext, optional LeakCanary, push and the
 * message notify center; any other process only starts the remote push connection.
 */
package com.yy.onepiece;

import android.app.ActivityManager;
import android.content.Context;

import com.cynelix.core.activity.ActivityLifecycleManager;
import com.cynelix.core.context.AppContext;
import com.squareup.leakcanary.LeakCanary;
import com.yy.common.mLog.Logger;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.VersionInfoUtil;
import com.yy.onepiece.base.BaseApplication;
import com.yy.onepiece.push.PushManager;

import java.util.List;

public class MyApplication extends BaseApplication {
    private static final String TAG = "MyApplication";
    /**
     * Set only in the main process during onCreate; it stays null in other processes.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "MyApplication onCreate");
        if (isMainProcess()) {//主进程需要初始化的内容

            // Must run before Logger.init, which reads the log directory from BasicConfig.
            initBasicConfig();// basic run env config

            //log 配置
            Logger.init(BasicConfig.getInstance().getLogDir().getAbsolutePath());

            AppContext.init(this);

            com.yy.common.CommonInitializer.init(this);

            com.cynelix.core.CoreInitializer.init(this); // Core Init.

            registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance().getLifecycleCallbacks());

            // Assigned before the version log and push setup, which both read mContext.
            mContext = this;

            initLeakCanary();

            Logger.info(TAG, "init version:" + VersionInfoUtil.getInstance(mContext).getVersionName(mContext) + ", market:" + ChannelUtil.getChannel(this));

            // 创建推送连接
            PushManager.getInstance().initMainProcess(mContext);

            com.yy.onepiece.messagenotifycenter.core.MessageNotifyCenter.getInstance().init();

        } else {
            //远程service进程只初始化推送连接
            Logger.info(TAG, "This is remote process just return");
            // Other processes skip the config, contexts and other initializers; only the remote
            // push connection is created.
            PushManager.getInstance().initRemoteProcess(this);
        }

    }

    /**
     * True only when some running process has both this pid and a name equal to the package name;
     * if no entry matches, the process counts as secondary.
     */
    private boolean isMainProcess() {
        //每个进程启动时Application onCreate都会被执行一次
        //这里只需要在主进程中初始化，所以先获得当前进程的id和包名
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        String processName = getPackageName();
        //获取当前所有运行的app进程的信息，对比找到自己的进程
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //当pid一致，并且进程名与包名一致时，就判断是主进程
            if (appProcess.pid == pid && processName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initBasicConfig() {
        BasicConfig.getInstance().setAppContext(this);
        BasicConfig.getInstance().initDefaults();
        BasicConfig.getInstance().setRootDir("onepiece");
        BasicConfig.getInstance().setLogDir(com.cynelix.core.consts.AppConstants.LOG_DIR);
        BasicConfig.getInstance().setConfigDir(com.cynelix.core.consts.AppConstants.CONFIG_DIR);
        BasicConfig.getInstance().setCacheDir(com.cynelix.core.consts.AppConstants.CACHE_DIR);
        BasicConfig.getInstance().setImageDir(com.cynelix.core.consts.AppConstants.IMAGE_DIR);
        BasicConfig.getInstance().setDownloadDir(com.cynelix.core.consts.AppConstants.DOWNLOAD_DIR);
        BasicConfig.getInstance().setCrashDir(com.cynelix.core.consts.AppConstants.CRASH_DIR);
    }

    /**
     * Installs LeakCanary only in debuggable builds whose prf_open_leakcannery preference is true,
     * and never inside LeakCanary's own heap-analysis process.
     */
    public void initLeakCanary() {
        if (BasicConfig.getInstance().isDebuggable()) {
            if (com.yy.common.util.prefs.CommonPreferences.getInstance().getBoolean("prf_open_leakcannery", false)) {
                if (LeakCanary.isInAnalyzerProcess(this)) {
                    // This process is dedicated to LeakCanary for heap analysis.
                    // You should not init your app in this process.
                    return;
                }
                LeakCanary.install(this);
            }
        }
    }
}
