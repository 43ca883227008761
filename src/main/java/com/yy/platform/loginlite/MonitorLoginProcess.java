package com.yy.platform.loginlite;

/**
 * Holds the one callback that LoginLog tells of repeated, renewed and too frequent login calls.
 */
public class MonitorLoginProcess {

    public interface ILoginProcessCallback {
        void onRepeatCall(String func, long startTime, String threadName);

        void onLoginAgain(String lastFunc, long lastStartTime, String lastThreadName, String func, long startTime,
                          String threadName);

        void onGetSmsFrequent(long lastFinishTime, String lastThreadName, long startTime, String threadName, long interval);
    }

    private static final MonitorLoginProcess INSTANCE = new MonitorLoginProcess();

    private volatile ILoginProcessCallback loginCallback;

    public static MonitorLoginProcess getInstance() {
        return INSTANCE;
    }

    public void registerLoginProcessCallback(ILoginProcessCallback callback) {
        loginCallback = callback;
    }

    public void unRegisterLoginProcessCallback() {
        loginCallback = null;
    }

    public ILoginProcessCallback getLoginCallback() {
        return loginCallback;
    }
}
