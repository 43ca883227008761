// Stand-in for the push SDK's timed retry of an unbind: keeps the app and account it retries for.
package com.yy.pushsvc.timertask;

public class PushAppUnbindTimerTask extends PushTimerTask {
    private int appID;
    private String account;

    public PushAppUnbindTimerTask(long interval, boolean repeat) {
        super(interval, repeat);
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
