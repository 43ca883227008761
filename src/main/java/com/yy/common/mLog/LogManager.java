package com.yy.common.mLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Knows the log files: which files are logs, which are compressed, and the time of each (the
 * "-yyyyMMdd-HHmmss" stamp in its name, else its last change). Keeps the app's
 * {@link LogProvider}, which gathers the files to send.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private static final Pattern TIME_IN_NAME = Pattern.compile("\\d{8}-\\d{6}");

    private volatile LogProvider logProvider;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void setLogProvider(LogProvider provider) {
        this.logProvider = provider;
    }

    public static boolean isCompressedLog(String name) {
        return name != null && (name.endsWith(".zip") || name.endsWith(".gz"));
    }

    public static boolean isLogFile(File file) {
        if (file == null) {
            return false;
        }
        String name = file.getName();
        return name.endsWith(".txt") || name.endsWith(".log") || name.endsWith(".bak") || isCompressedLog(name);
    }

    public static boolean isValidLogFile(File file) {
        return file != null && file.isFile() && file.length() > 0 && isLogFile(file);
    }

    /** The time of a log file in milliseconds, or 0 for a file that is no log or doesn't exist. */
    public static long getLogFileTime(File file) {
        if (!isLogFile(file) || !file.exists()) {
            return 0L;
        }
        Matcher m = TIME_IN_NAME.matcher(file.getName());
        if (m.find()) {
            try {
                return new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).parse(m.group()).getTime();
            } catch (ParseException ignored) {
                // falls back to the time of the last change
            }
        }
        return file.lastModified();
    }

    /** Gathers the files of a log upload; each method returns false to abort it. */
    public interface LogProvider {
        boolean fillAppLogs(List<File> appLogs, LogCompressListener listener);

        boolean fillSdkLogs(List<File> sdkLogs, LogCompressListener listener);

        boolean fillExtraFiles(List<File> extraFiles, LogCompressListener listener);
    }
}
