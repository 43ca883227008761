// Stand-in for the push SDK's timed retry of a bind: keeps the app and account it retries for.
package com.yy.pushsvc.timertask;

import com.yy.pushsvc.simplify.TicketInfo;

public class PushAppBindTimerTask extends PushTimerTask {
    public static final long INTERVAL = 60 * 1000L;
    private int appID;
    private TicketInfo account;

    public PushAppBindTimerTask(long interval, boolean repeat) {
        super(interval, repeat);
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setAccount(TicketInfo account) {
        this.account = account;
    }
}
