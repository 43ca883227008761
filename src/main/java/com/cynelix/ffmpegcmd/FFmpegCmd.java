/*
 * Runs FFmpeg command lines through the native run method and relays the outcome to a single
 * static listener. exec stores the listener before the native call, so it is in place when
 * onExecuted and onProgress report back. A later exec replaces the listener, so runs that overlap
 * share whichever was set last. Log calls are forwarded to an optional FLogCallBack and are
 * silently dropped while none is set.
 */
package com.cynelix.ffmpegcmd;

import com.cynelix.ffmpegcmd.log.FLogCallBack;

/**
 * Description: 要执行的命令行的地方
 */
public class FFmpegCmd {
    private static final String TAG = "FFmpegCmd";

    /**
     * argc is taken from the array length, so the array must hold every argument.
     */
    public static void exec(String[] cmds, OnCmdExecListener listener) {
        sOnCmdExecListener = listener;
        run(cmds.length, cmds);
    }

    private static OnCmdExecListener sOnCmdExecListener;

    public interface OnCmdExecListener {
        void onSuccess();
        void onFailure();
        void onProgress(float progress);
    }

    public static void onExecuted(int ret) {
        // The static field is copied to a local so that a concurrent exec cannot swap it between
        // the null check and the call.
        OnCmdExecListener listener = sOnCmdExecListener;
        if (listener != null) {
            // Only 0 counts as success, and any other return code reports failure.
            if (ret == 0) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    public static void onProgress(float progress) {
        OnCmdExecListener listener = sOnCmdExecListener;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    // jni
    public static native int run(int argc, String[] argv);

    ///////////////////////////////////////////////////////////////////////////
    // 日志回调
    ///////////////////////////////////////////////////////////////////////////

    private static FLogCallBack callBack;

    public static void setFLogCallBack(FLogCallBack callback) {
        callBack = callback;
    }

    public static void verbose(String tag, String msg) {
        FLogCallBack cb = callBack;
        if (cb != null) {
            cb.verbose(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        FLogCallBack cb = callBack;
        if (cb != null) {
            cb.debug(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        FLogCallBack cb = callBack;
        if (cb != null) {
            cb.info(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        FLogCallBack cb = callBack;
        if (cb != null) {
            cb.warn(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        FLogCallBack cb = callBack;
        if (cb != null) {
            cb.error(tag, msg);
        }
    }

    /**
     * This overload maps to the varargs error(Object, String, Throwable, Object...) and passes no
     * extra objects.
     */
    public static void error(String tag, String msg, Throwable tr) {
        FLogCallBack cb = callBack;
        if (cb != null) {
            cb.error(tag, msg, tr);
        }
    }

    /**
     * This overload maps to FLogCallBack.error(Object, Throwable).
     */
    public static void error(String tag, Throwable tr) {
        FLogCallBack cb = callBack;
        if (cb != null) {
            cb.error(tag, tr);
        }
    }
}
