/*
 * Singleton that turns an onChanged call into an RxEvent tagged 1694671626L carrying uid and
 * percent, handed to RxEventCenter, where UnionEventRegister listens for that tag.
 */
package com.yy.onepiece.union;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class BrokerageSettingNotifier implements IBrokerageSettingNotify {

    protected BrokerageSettingNotifier() {
    }

    /**
     * The holder class defers creating the instance until getInstance first runs, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class BrokerageSettingHolder {
        private static BrokerageSettingNotifier INSTANCE = new BrokerageSettingNotifier();
    }

    public static BrokerageSettingNotifier getInstance() {
        return BrokerageSettingHolder.INSTANCE;
    }

    @Override
    public void onChanged(int uid, int percent) {
        RxEventCenter.registerObserver(new RxEvent(1694671626L, uid, percent));
    }
}
