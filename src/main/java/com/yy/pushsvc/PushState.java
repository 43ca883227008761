package com.yy.pushsvc;

import com.yy.pushsvc.util.PushLog;

/**
 * Singleton holding the link-failure count, the AP IP and the connecting flag.
 */
public class PushState {
    private PushState() {
        mLinkFailedTimes = 0;
        // Starts as an empty string, so getApIp returns "" until it is set.
        mApIp = "";
        mLinkConnecting = false;
    }

    private static PushState mInstance;

    public static PushState getInstance() {
        if (mInstance == null) {
            mInstance = new PushState();
        }
        return mInstance;
    }

    private Integer mLinkFailedTimes;
    // RPC服务器的IP地址
    private String mApIp = "";

    private Boolean mLinkConnecting;

    public void increaseLinkFailedTimes() {
        synchronized (mLinkFailedTimes) {
            PushLog.inst().log("PushState.increaseLinkFailedTimes failed times=" + (mLinkFailedTimes + 1));
            mLinkFailedTimes++;
        }
    }

    public int getLinkFailedTimes() {
        synchronized (mLinkFailedTimes) {
            return mLinkFailedTimes;
        }
    }

    /**
     * Fixed limit of 10 link failures.
     */
    public int getMaxLinkFailedTimes() {
        return 10;
    }

    public void resetLinkFailedTimes() {
        synchronized (mLinkFailedTimes) {
            mLinkFailedTimes = 0;
        }
    }

    /**
     * Do not pass null: the next synchronized on mApIp would throw NullPointerException.
     */
    public void setApIp(String ip){
        synchronized (mApIp) {
            mApIp = ip;
        }
    }

    public String getApIp(){
        synchronized (mApIp) {
            return mApIp;
        }
    }

    public void setLinkConnecting(boolean isConnecting) {
        synchronized (mLinkConnecting) {
            mLinkConnecting = isConnecting;
        }
    }

    public boolean isLinkConnecting() {
        synchronized (mLinkConnecting) {
            return mLinkConnecting;
        }
    }
}
