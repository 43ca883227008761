package com.platform.riskcontrol.sdk.core.common;

/**
 * Where the SDK's log lines go; RiskLogger passes them to every delegate added.
 */
public interface IRLogDelegate {
    void verbose(Object tag, String msg);

    void verbose(Object tag, String msg, Object... args);

    void debug(Object tag, String msg);

    void debug(Object tag, String msg, Throwable tr);

    void debug(Object tag, String msg, Object... args);

    void info(Object tag, String msg);

    void info(Object tag, String msg, Object... args);

    void warn(Object tag, String msg);

    void warn(Object tag, String msg, Object... args);

    void error(Object tag, String msg, Throwable tr);

    void error(Object tag, String msg, Object... args);
}
