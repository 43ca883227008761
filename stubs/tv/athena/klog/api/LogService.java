// Stand-in for the logger service: keeps its settings for KLog, writes no file of its own and lists those in its folder.
package tv.athena.klog.api;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import tv.athena.klog.hide.util.FileComparator;

class LogService implements ILogService {
    private static final String[] LOG_SUFFIXES = {".txt", ".zip"};

    private final Config config = new Config();

    @Override
    public ILogConfig config() {
        return config;
    }

    /** Lines go straight to logcat, so nothing waits in a buffer. */
    @Override
    public void flush() {
    }

    @Override
    public void flush(IKLogFlush callback) {
        if (callback != null) {
            callback.callback(true);
        }
    }

    @Override
    public void flushBlocking(long timeoutMillis) {
    }

    @Override
    public File[] fileLogList() {
        return fileLogList(null);
    }

    /** The .txt and .zip files of the log folder, oldest first; only those named after processTag when it is given. */
    @Override
    public File[] fileLogList(String processTag) {
        String path = config.logPath;
        File[] files = path == null ? null : new File(path).listFiles();
        if (files == null) {
            return new File[0];
        }
        List<File> found = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            if (f.isFile() && hasLogSuffix(name) && (processTag == null || name.startsWith(processTag))) {
                found.add(f);
            }
        }
        File[] result = found.toArray(new File[0]);
        Arrays.sort(result, new FileComparator());
        return result;
    }

    private static boolean hasLogSuffix(String name) {
        for (String suffix : LOG_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static final class Config implements ILogConfig {
        private String processTag;
        private int logLevel = KLog.LEVEL_VERBOSE;
        private boolean logcat = true;
        private String publicKey;
        private String logPath;

        @Override
        public ILogConfig processTag(String processTag) {
            this.processTag = processTag;
            return this;
        }

        @Override
        public ILogConfig logLevel(int level) {
            this.logLevel = level;
            KLog.setLevel(level);
            return this;
        }

        @Override
        public ILogConfig logcat(boolean enabled) {
            this.logcat = enabled;
            return this;
        }

        @Override
        public ILogConfig publicKey(String key) {
            this.publicKey = key;
            return this;
        }

        @Override
        public ILogConfig logPath(String path) {
            this.logPath = path;
            return this;
        }

        @Override
        public void apply() {
            KLog.setLevel(logLevel);
            KLog.setLogcat(logcat);
        }
    }
}
