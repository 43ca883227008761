// Stand-in for the logger's settings, set in a chain and applied at the end.
package tv.athena.klog.api;

public interface ILogConfig {
    ILogConfig processTag(String processTag);

    ILogConfig logLevel(int level);

    ILogConfig logcat(boolean enabled);

    ILogConfig publicKey(String key);

    ILogConfig logPath(String path);

    void apply();
}
