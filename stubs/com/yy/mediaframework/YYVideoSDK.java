// Stand-in for the media framework's SDK switches: keeps which optional libraries are enabled.
package com.yy.mediaframework;

public class YYVideoSDK {
    private static final YYVideoSDK INSTANCE = new YYVideoSDK();

    private volatile boolean stLibrary;
    private volatile boolean venusLibrary;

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
}
