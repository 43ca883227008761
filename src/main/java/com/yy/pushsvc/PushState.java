/*
 * Holds link status for the whole process, shared between threads: a count of link failures since
 * the last reset, checked against a fixed limit of 10, the current server IP, and whether a
 * connection attempt is in progress. Each read and write goes through mLock, so each getter sees
 * the latest value set by any thread.
 */
package com.yy.pushsvc;

import com.yy.pushsvc.util.PushLog;

public class PushState {
    private PushState() {
        mLinkFailedTimes = 0;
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

    private final Object mLock = new Object();

    public void increaseLinkFailedTimes() {
        synchronized (mLock) {
            // The logged value adds one before the increment, so it shows the new count.
            PushLog.inst().log("PushState.increaseLinkFailedTimes failed times=" + (mLinkFailedTimes + 1));
            mLinkFailedTimes++;
        }
    }

    public int getLinkFailedTimes() {
        synchronized (mLock) {
            return mLinkFailedTimes;
        }
    }

    public int getMaxLinkFailedTimes() {
        // Fixed limit; callers compare getLinkFailedTimes against it.
        return 10;
    }

    public void resetLinkFailedTimes() {
        synchronized (mLock) {
            mLinkFailedTimes = 0;
        }
    }

    /**
     * Do not pass null: getApIp would then return null.
     */
    public void setApIp(String ip){
        synchronized (mLock) {
            mApIp = ip;
        }
    }

    public String getApIp(){
        synchronized (mLock) {
            return mApIp;
        }
    }

    public void setLinkConnecting(boolean isConnecting) {
        synchronized (mLock) {
            mLinkConnecting = isConnecting;
        }
    }

    public boolean isLinkConnecting() {
        synchronized (mLock) {
            return mLinkConnecting;
        }
    }
}
