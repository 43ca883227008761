package com.cynelix.core.foreback;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * Posts each IAppForeBackGroundNotify call as the event that the observers' registers subscribe to.
 */
public final class AppForeBackGroundNotifyRxEventObserver implements IAppForeBackGroundNotify {

    private static class InstanceHolder {
        private static final AppForeBackGroundNotifyRxEventObserver instance = new AppForeBackGroundNotifyRxEventObserver();
    }

    private AppForeBackGroundNotifyRxEventObserver() {
    }

    public static AppForeBackGroundNotifyRxEventObserver getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onBack2foreground() {
        RxEventCenter.post(new RxEvent(1330836908L));
    }

    @Override
    public void onFore2background() {
        RxEventCenter.post(new RxEvent(380965538L));
    }
}
