/*
 * Builds a directory tree under the app cache directory (cache / push identification / package
 * name) and creates it once per process, with log, crash-status and config paths, then passes log
 * settings to PushLog. init must succeed, with all directories and both files present, before
 * setLogConfig has any effect, because setLogPath returns early while mInit is false. The paths
 * are static, so the getters return null until init has run. Log settings travel as a
 * pipe-separated string "encrypt|dir|singleMax|cacheMax". getLogConfigFromFile reads one from
 * PushConfig, and setLogPath writes the chosen one back from the main process.
 */
package com.yy.pushsvc;

import android.content.Context;

import com.yy.pushsvc.log.KLogHandler;
import com.yy.pushsvc.log.LogConfig;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;

import java.io.File;
import java.io.IOException;

public class PushFileHelper {
    private Context mContext;

    private static String pushDir; // SDK进程目录
    private static String pushDirLog;
    private static String pushDirCrashInfo;
    private static String pushDirConfig;

    private static String pushFileCrashInfo;
    private static String pushFileLogConfigPath;

    private volatile static boolean mInit = false;
    
    public PushFileHelper init(Context context) {
    	// A null context, or a second call after a successful init, keeps the existing paths;
    	// after a failed init, mInit stays false, so a later call retries.
    	if(null == context || mInit == true)
    		return this;
    	
        mContext = context;

        pushDir = mContext.getCacheDir().getAbsolutePath();

        // 缓存目录/推送标识/包名
        pushDir = pushDir + File.separator + CommonHelper.getPushIdentification() + File.separator  + context.getPackageName();

        pushDirCrashInfo = pushDir + "/data/RunningStatus";
        // The log directory is pushDir itself with a trailing slash, so its mkdir call below finds
        // it already created.
        pushDirLog = pushDir + "/";
        pushDirConfig = pushDir + "/config";

        pushFileCrashInfo = pushDirCrashInfo + "/info.txt";
        pushFileLogConfigPath = pushDirConfig + "/LogPathV2.txt";

        // Stops at the first directory that cannot be made; mkdir also calls fileErrorHappened
        // itself when it fails.
        if(!mkdir(pushDir) || !mkdir(pushDirCrashInfo) || !mkdir(pushDirLog) || !mkdir(pushDirConfig)) {
            PushInfoCollector.instance().fileErrorHappened();
            return this;
        }
        if(!createFile(pushFileCrashInfo) || !createFile(pushFileLogConfigPath)) {
            PushInfoCollector.instance().fileErrorHappened();
            return this;
        }
        mInit = true;
        return this;
    }

    public void setLogConfig(String cfg) {
        try {
            // A null cfg, fewer than four fields or a non-numeric number falls through to the
            // catch; for example "1|/x/|100|200" gives encryption on, dir /x/, 100-byte files and
            // a 200-byte cache.
            String[] sps = cfg.split("\\|");
            // [0]是否加密, [1]日志目录，[2]文件最大尺寸，[3]目录最大限制
            setLogPath(sps[1], Integer.valueOf(sps[0]), Integer.valueOf(sps[2]), Long.valueOf(sps[3]));
        } catch (Throwable e) {
            // Fallback is no encryption, 4194304 bytes (4 MiB) per file and 104857600 bytes (100
            // MiB) in total, in the default log directory.
            setLogPath(pushDirLog, 0, 1024*1024*4, 1024*1024*100);
        }
    }

    private void setLogPath(final String pushLogDir, final int needEncrypt, final int singleMax, final long cacheMax) {
    	if(mContext == null || mInit == false)
    		return;
    	
        PushLog log = PushLog.inst();
        LogConfig config = new LogConfig("PushApp", singleMax, cacheMax, pushLogDir,
                needEncrypt == 0 ? false : true);
        log.init(mContext, new KLogHandler(mContext, config));

        // Only the main process persists the settings, on a pool thread; the string is rebuilt in
        // the same field order that setLogConfig parses.
        if(AppPackageUtil.isMainProcess(mContext)) {
            PushThreadPool.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    PushConfig.getPushConfig().setLogConfig(mContext, "" + needEncrypt + "|" + pushLogDir + "|" + singleMax + "|" + cacheMax);
                }
            });
        }
    }

    private PushFileHelper() {
    }

    static public PushFileHelper instance() {
        if (mInstance == null) {
            mInstance = new PushFileHelper();
        }
        return mInstance;

    }

    /**
     * The existence check after mkdirs decides the result, so the return value of mkdirs is not
     * needed.
     */
    private boolean mkdir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
            if(!dir.exists()){
                PushInfoCollector.instance().fileErrorHappened();
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * An existing file counts as success and its content is left as it is.
     */
    private boolean createFile(String path) {
        File f = new File(path);
        if (!f.exists()) {
            try {
                f.createNewFile();
                if(!f.exists()){
                    PushInfoCollector.instance().fileErrorHappened();
                    return false;
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                PushInfoCollector.instance().fileErrorHappened();
                return false;
            }
        }

        return true;
    }

    private static PushFileHelper mInstance;

    public String getPushLogDir() {
        return pushDirLog;
    }

    public String getCrashInfoFilePath() {
        return pushFileCrashInfo;
    }

    public String getPushLogConfigFilePath() {
        return pushFileLogConfigPath;
    }

    public String getLogConfigFromFile(Context context) {
        // Default has the same field order as the parsed format but encryption 1, unlike the 0
        // fallback in setLogConfig; any throwable from PushConfig keeps this default.
        String cfg = "" + 1 + "|" + pushDirLog + "|" + 1024*1024*4 + "|" + 1024*1024*100;
        try{
            cfg = PushConfig.getPushConfig().getLogConfig(context, cfg);
        }catch (Throwable throwable){
        }
        return cfg;
    }
}
