// Stand-in for the push SDK's timed task: its period and whether it repeats.
package com.yy.pushsvc.timertask;

public abstract class PushTimerTask {
    public final long interval;
    public final boolean repeat;

    protected PushTimerTask(long interval, boolean repeat) {
        this.interval = interval;
        this.repeat = repeat;
    }
}
