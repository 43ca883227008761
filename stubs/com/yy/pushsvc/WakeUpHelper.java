// Stand-in for the push SDK's wake-up helper: remembers that it was started; there is no push service to start.
package com.yy.pushsvc;

import com.yy.pushsvc.util.PushLog;

public class WakeUpHelper {
    private static final WakeUpHelper INSTANCE = new WakeUpHelper();
    private volatile boolean init;

    public static WakeUpHelper instance() {
        return INSTANCE;
    }

    public boolean getInit() {
        return init;
    }

    public void setInit() {
        init = true;
    }

    public void setServiceAutoStart() {
        PushLog.inst().log("WakeUpHelper.setServiceAutoStart: no push service");
    }
}
