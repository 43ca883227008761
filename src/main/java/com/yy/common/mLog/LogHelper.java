/*
 * Routes the app's logging to the KLog library and configures the ILogService found through
 * AxisServiceLocator. initialize picks a path and a level, builds a LogConfig2 and passes it to
 * initLogger. initLogger stores that config in the shared static field, pushes tag, level, path
 * and key to the service, then records the path in currentLogPath. fillLogPaths reads that path
 * back, scans its directory for the newest ".bak" backup by the timestamp in its name, and asks
 * the service for its latest valid file. The log methods check their inputs for null and hand on
 * to KLog at the matching level, and the short aliases hand on to them.
 */
package com.yy.common.mLog;

import android.os.Environment;
import android.text.TextUtils;

import com.yy.common.util.BasicConfig;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.klog.api.IKLogFlush;
import tv.athena.klog.api.ILogService;
import tv.athena.klog.api.KLog;

/** Writes the app's log through KLog; MLog's calls stand here too, under the name many callers use. */
public class LogHelper extends MLog {


    /**
     * 日志配置
     */
    public static class LogConfig2 {
        /**
         * Level handed to the log service; initialize sets it to 1 in debuggable builds and 3
         * otherwise.
         */
        public int logLevel = 1;
        /**
         * applyConfig takes processTag from the part before the first dot, so this name must
         * contain a dot.
         */
        public String fileName = "logs.txt";
        public boolean flushOnWrite;
        /**
         * Overwritten by applyConfig, so this default is replaced whenever a config is applied.
         */
        public String processTag = "logs";
    }

    /**
     * 日志路径信息.
     */
    public static class LogPaths {

        /**
         * The directory given to initLogger; null until initLogger has run.
         */
        public String currentPath;
        /**
         * Comes from findLatestLogPath; it is "" when the service lists no file that
         * LogManager.isValidLogFile accepts.
         */
        public String latestLogPath;
        /**
         * Absolute path of the newest ".bak" file in currentPath, or "" if there is none; it stays
         * null if the directory cannot be listed.
         */
        public String lastBackup;
    }



    /**
     * Set only after the service config is applied; volatile so getLogPath and fillLogPaths on
     * other threads see the newest assignment.
     */
    private static volatile String currentLogPath;

    /**
     * Replaced as a whole by applyConfig; getConfig hands out this same object, so a caller's
     * change to logLevel reaches the service on the next applyLogLevel.
     */
    private static volatile LogConfig2 config = new LogConfig2();

    public static LogPaths getLogPaths() {
        // A fresh object each call, so callers may keep or change it freely.
        LogPaths paths = new LogPaths();
        if (!fillLogPaths(paths)) {
            logInfo("MLog", "failed to get log output paths.");
        }
        return paths;
    }

    /**
     * Fills in the current log path, the latest log file and the newest backup file.
     */

    public static boolean fillLogPaths(LogPaths paths) {
        String lastLogFile = null;
        // Starting at 0 means only files with a positive backup time can win, and non-backup
        // files, which score 0, are never chosen.
        long lastModifyTime = 0L;
        paths.latestLogPath = findLatestLogPath();
        paths.currentPath = currentLogPath;
        // Depends on currentLogPath, so initLogger must have run before this.
        File logDir = new File(currentLogPath);
        File[] files = logDir.listFiles();
        if (files != null) {
            for (File file : files) {
                long lm = getLogFileBackupTime(file);
                // The strict comparison keeps the earlier of two files with equal times, in the
                // order listFiles returns them.
                if (lm > lastModifyTime) {
                    lastLogFile = file.getAbsolutePath();
                    lastModifyTime = lm;
                }
            }

            paths.lastBackup = lastLogFile != null ? lastLogFile : "";
        }
        return true;
    }

    public static String findLatestLogPath() {
        ILogService logService = AxisServiceLocator.getService(ILogService.class);
        File[] logFiles = logService.fileLogList();
        if (logFiles != null && logFiles.length > 0) {
            // Walks the service's list from its last entry backward and returns the first file
            // that LogManager.isValidLogFile accepts.
            for (int i = logFiles.length - 1; i >= 0; i--) {
                LogManager.getInstance();
                if (LogManager.isValidLogFile(logFiles[i])) {
                    return logFiles[i].getAbsolutePath();
                }
            }
        }
        return "";
    }

    private static long getLogFileBackupTime(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }

        String logFile = file.getAbsolutePath();

        // 只处理备份文件, 防止取到当前日志文件
        if (isBackupFile(logFile)) {
            // Starts from the modification time, so a backup whose name holds no timestamp is
            // ranked by when it was last written.
            long backupTime = 0L;
            try {
                backupTime = file.lastModified();
                String fileName = file.getName();
                Matcher m = backupTimePattern.matcher(fileName);
                if (m.find()) {
                    String sss = fileName.substring(m.start(), m.end());
                    // For "logs-20150615-141516.708.bak", find matches "-20150615-141516.708", and
                    // this pattern parses it to that local date and time in milliseconds; a new
                    // formatter is built per call because SimpleDateFormat is not thread-safe.
                    SimpleDateFormat fmt = new SimpleDateFormat("-yyyyMMdd-kkmmss.SSS");
                    Date date = fmt.parse(sss);
                    backupTime = date.getTime();
                }
            } catch (Throwable t) {
                logDebug("MLog", "getLogFileBackupTime error" + t);
                // A timestamp that fails to parse falls back to the modification time instead of
                // 0, so the file can still be chosen.
                return file.lastModified(); // 格式不对就 直接 返回文件的修改时间
            }

            return backupTime;
        }
        return 0L;
    }

    // [filename]-[20150615]-[141516.708]
    private static String backupTimeRegex = "-[0-9]{8}-[0-9]{6}.[0-9]{3}";
    private static Pattern backupTimePattern = Pattern.compile(backupTimeRegex);

    private static boolean isBackupFile(String file) {
        // Only the suffix is checked; the name's timestamp is optional.
        return file.endsWith(".bak");
    }

    public static boolean initLogger(String basePath, LogConfig2 c) {
        // Runs first so that config.processTag is already derived from fileName when the service
        // builder reads it.
        applyConfig(c);
        ILogService logService = AxisServiceLocator.getService(ILogService.class);
        logService.config()
                .processTag(config.processTag)
                .logLevel(config.logLevel)
                .logcat(true)
                .publicKey("9f7af9d4f8e9210e5e9be21a56b8b4c7372612caeb494ba6abe9d58e4df816f448aa950ce3de9584d3592b8acafe2eeb8b63df9b1fd2df16eff80f08c38c0e3b")
                .logPath(basePath)
                .apply();

        // Recorded only after apply, so if the service lookup or apply throws, the previous path
        // stays in place.
        currentLogPath = basePath;
        return true;
    }

    /**
     * 将当前配置的日志级别传给日志服务的配置.
     */

    public static void applyLogLevel() {
        ILogService logService = AxisServiceLocator.getService(ILogService.class);
        // Sends only the level; other settings stay as the last initLogger applied them.
        logService.config().logLevel(config.logLevel).apply();
    }

    public static String getLogPath() {
        return currentLogPath;
    }

    public static LogConfig2 getConfig() {
        return config;
    }

    private static boolean applyConfig(LogConfig2 c) {
        if (c == null) {
            // A null config falls back to the defaults, e.g. fileName "logs.txt".
            c = new LogConfig2();
        }
        config = c;
        // "logs.txt" gives the tag "logs"; a name without a dot makes indexOf return -1 and
        // substring throw.
        config.processTag = config.fileName.substring(0, config.fileName.indexOf("."));
        return !TextUtils.isEmpty(c.fileName);
    }

    public static void checkNonNull(String key, String content) {
        // Only writes a debug note; it never throws, so callers go on either way.
        if (key == null || content == null) {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logInfo(Object key, String content, Object... args) {
        // A null args array is treated like a null key, and the message is replaced by the debug
        // note.
        if (key != null && content != null && args != null) {
            KLog.info(key.toString(), content, args);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void checkNonNullQuiet(String key, String content) {
        if (key == null || content == null) {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logDebug(Object key, String content, Object... args) {
        if (key != null && content != null && args != null) {
            KLog.debug(key.toString(), content, args);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logVerbose(String key, String content) {
        if (key != null && content != null) {
            KLog.verbose(key, content);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logVerbose(Object key, String content, Object... args) {
        if (key != null && content != null && args != null) {
            KLog.verbose(key.toString(), content, args);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    /** The arguments of a format, handed on as an array. */
    public static void logDebugFormat(Object key, String format, Object[] args) {
        logDebug(key, format, args);
    }

    public static void logVerboseFormat(Object key, String format, Object[] args) {
        logVerbose(key, format, args);
    }

    public static void logDebug(String key, String content) {
        if (key != null && content != null) {
            KLog.debug(key, content);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logWarn(Object key, String content, Object... args) {
        if (key != null && content != null && args != null) {
            // This KLog.warn overload takes a throwable slot, which gets null here.
            KLog.warn(key.toString(), content, null, args);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logInfo(String key, String content) {
        if (key != null && content != null) {
            KLog.info(key, content);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logError(Object key, String content, Throwable throwable, Object... args) {
        if (key != null && content != null && args != null) {
            KLog.error(key.toString(), content, throwable, args);
        } else {
            KLog.debug("MLog", "param is null error!!!");
        }
    }

    public static void logError(Object key, Throwable throwable) {
        if (key == null) {
            KLog.debug("MLog", "param is null error!!!");
        } else {
            // The message is empty, so the throwable carries all the detail.
            KLog.error(key.toString(), "", throwable);
        }
    }

    /** The short names callers use; each hands on to the log method of its level. */
    public static void v(Object key, String content, Object... args) {
        logVerbose(key, content, args);
    }

    public static void verbose(Object key, String content, Object... args) {
        logVerbose(key, content, args);
    }

    public static void d(Object key, String content, Object... args) {
        logDebug(key, content, args);
    }

    public static void debug(Object key, String content, Object... args) {
        logDebug(key, content, args);
    }

    public static void i(Object key, String content, Object... args) {
        logInfo(key, content, args);
    }

    public static void info(Object key, String content, Object... args) {
        logInfo(key, content, args);
    }

    public static void warn(Object key, String content, Object... args) {
        logWarn(key, content, args);
    }

    public static void e(Object key, String content, Object... args) {
        logError(key, content, null, args);
    }

    public static void e(Object key, String content, Throwable throwable, Object... args) {
        logError(key, content, throwable, args);
    }

    public static void error(Object key, String content, Object... args) {
        logError(key, content, null, args);
    }

    public static void error(Object key, String content, Throwable throwable, Object... args) {
        logError(key, content, throwable, args);
    }

    public static void error(Object key, Throwable throwable) {
        logError(key, throwable);
    }

    public static void flushLogs() {
        ILogService logService = AxisServiceLocator.getService(ILogService.class);
        logService.flush();
    }

    public static void flushLogs(IKLogFlush callback) {
        ILogService logService = AxisServiceLocator.getService(ILogService.class);
        logService.flush(callback);
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            // A null t throws NullPointerException here; it is caught and logged, and the method
            // returns "".
            t.printStackTrace(pw);
        } catch (Throwable e) {
            logInfo("stackTraceOf", e + "");
        }

        return sw.toString();
    }

    public static void initialize(String logPath) {
        try {
            if (logPath == null || logPath.length() <= 0) {
                // A null or empty path falls back to the external storage root.
                logPath = Environment.getExternalStorageDirectory().getPath();
            }
            LogConfig2 config = new LogConfig2();
            if (BasicConfig.getInstance().isDebuggable()) {
                config.logLevel = 1;
            } else {
                config.logLevel = 3;
            }
            config.flushOnWrite = false;
            config.fileName = "logs.txt";
            initLogger(logPath, config);
            // Reads LogHelper.config because the local variable named config shadows the static
            // field; after initLogger both refer to the same object.
            logVerbose(
                    "MLog",
                    "init MLog, logFilePath = " + logPath + File.separator + config.fileName + ", logLevel = " + LogHelper.config.logLevel);
        } catch (Throwable t) {
            // Any failure in the service lookup or configuration is logged rather than passed to
            // the caller.
            logError("MLog", " MLog.initialize", t);
        }
    }
}
