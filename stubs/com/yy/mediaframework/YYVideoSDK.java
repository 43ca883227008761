// Stand-in for the media framework's SDK switches: keeps which optional libraries are enabled.
package com.yy.mediaframework;

public class YYVideoSDK {
    private static final YYVideoSDK INSTANCE = new YYVideoSDK();

    private volatile boolean stLibrary;
    private volatile boolean venusLibrary;
    private volatile android.content.Context context;
    private volatile com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel performanceLevel;
    private volatile IYYVideoLib2ZalsaZa videoLib2ZalsaZaListener;
    private final java.util.Map<Integer, java.util.HashMap> passthroughDown = new java.util.concurrent.ConcurrentHashMap<>();

    public static YYVideoSDK getInstance() {
        return INSTANCE;
    }

    public void enableSTLibrary(boolean enable) {
        stLibrary = enable;
    }

    public boolean isEnableSTLibrary() {
        return stLibrary;
    }

    public boolean isEnableVenusLibrary() {
        return venusLibrary;
    }

    public void initSDK(android.content.Context context, String appVersion, String appName, String osVersion,
                        String model, String extra) {
        this.context = context;
    }

    /** Keeps the last data of each sub type that the app passes down. */
    public android.content.Context getAppContext() {
        return context;
    }

    public void setPhonePerformanceLevel(com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel level) {
        performanceLevel = level;
    }

    public void setPassthroughDataDown(int subType, java.util.HashMap data) {
        passthroughDown.put(subType, data);
    }

    public void setYYVideoLib2ZalsaZaListener(IYYVideoLib2ZalsaZa listener) {
        videoLib2ZalsaZaListener = listener;
    }
}
