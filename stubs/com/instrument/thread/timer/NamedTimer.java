// Stand-in for com.instrument.thread.timer.NamedTimer: a Timer with a named thread, booster's ShadowTimer.
package com.instrument.thread.timer;

public class NamedTimer extends com.didiglobal.booster.instrument.ShadowTimer {
    public NamedTimer(String prefix) {
        super(prefix);
    }
}
