/*
 * Dumps recent logcat output into a text file under the app log directory. collectLogcat builds a
 * timestamped file name and passes it to collectLogcatToFile. That method recreates the file,
 * reads logcat entries since now minus the given duration through a child process, and writes the
 * text out. Any failure along the way is logged and returned as null instead of an exception.
 */
package com.cynelix.core.crash;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.DateFormatCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;

import javax.annotation.Nullable;

public class LogcatCollector {
    /**
     * collect logcat to a file and return it
     */
    @Nullable
    public static File collectLogcat(long durationInMillis) {
        // Millisecond precision in the file name keeps two calls within the same second from
        // writing to the same file.
        final String logTime = DateFormatCache.get("yyyy-MM-dd-HH-mm-ss-SSS")
                .format(new Date());
        String filePath = BasicConfig.getInstance().getLogDir()
                .getAbsolutePath() + File.separator + "logcat-" + logTime + ".txt";
        return collectLogcatToFile(filePath, durationInMillis);
    }

    /**
     * collect logcat to a file and return it
     */
    @Nullable
    public static File collectLogcatToFile(String filePath, long durationInMillis) {
        LogHelper.logVerbose("LogcatCollector", "collectLogCat called with: filePath = [" + filePath + "], " +
                "durationInMillis = [" + durationInMillis + "]");
        try {
            File collect = new File(filePath);
            // An existing file at this path is replaced, not appended to.
            if (collect.exists()) {
                collect.delete();
            }
            // The RuntimeException is caught below, so a failure to create the file also returns
            // null.
            if (!collect.createNewFile()) {
                throw new RuntimeException("create logcat file failed");
            }
            // Example: a duration of 60000 asks logcat for lines from one minute before the
            // current time onward.
            String content = readLogcatSince(System
                    .currentTimeMillis() - durationInMillis);
            writeToFile(filePath, content);

            return collect;
        } catch (Throwable e) {
            LogHelper.logError("LogcatCollector", "collectLogCat failed: ", e);
            return null;
        }
    }

    private static String readLogcatSince(long sinceTimeStamp) {
        // Formats the start time in the month-day time layout that logcat -t accepts as a
        // timestamp, which has no year.
        String logTime = DateFormatCache.get("MM-dd HH:mm:ss.SSS")
                .format(sinceTimeStamp);
        StringBuilder builder = new StringBuilder();
        Process process = null;
        BufferedReader bufferedReader = null;

        try {
            // Given a time, logcat -t prints the entries from that time on and then exits, so the
            // read loop below ends when its output ends.
            process = Runtime.getRuntime().exec(
                    new String[]{"logcat", "-t", logTime});
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 4096);
            String line;
            String separator = System.getProperty("line.separator");

            // Each line passes through cleanLine and then gets the platform line separator
            // appended.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(cleanLine(line));
                builder.append(separator);
            }
            bufferedReader.close();
        } catch (Exception e) {
            LogHelper.logError("LogcatCollector", "getLogCatSinceTime failed", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return builder.toString();
    }

    private static void writeToFile(String filePath, String content)
            throws IOException {
        // FileWriter truncates the file created earlier. An IOException from opening it propagates
        // to collectLogcatToFile, which returns null.
        PrintWriter pw = new PrintWriter(new FileWriter(filePath));
        pw.write(content);
        pw.close();
    }

    // lines are kept unchanged
    public static String cleanLine(String line) {
        return line;
    }
}
