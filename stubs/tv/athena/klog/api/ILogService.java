// Stand-in for the logger service: its settings, its flushing and the log files in its folder.
package tv.athena.klog.api;

import java.io.File;

public interface ILogService {
    ILogConfig config();

    void flush();

    void flush(IKLogFlush callback);

    void flushBlocking(long timeoutMillis);

    File[] fileLogList();

    File[] fileLogList(String processTag);
}
