/*
 * Posts each radio-group check change to RxEventCenter as an RxEvent tagged RXEVENT_TAG, with the
 * checked id as its first argument, which the customer and service registries read as args[0].
 */
package com.yy.onepiece.datacenter.customer;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class RadioGroupNotifier implements IRadioGroupCheckChangeNotify {

    public static final long RXEVENT_TAG = 617394655L;

    protected RadioGroupNotifier() {
    }

    public static RadioGroupNotifier getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onCheckedChange(int checkId) {
        RxEventCenter.registerObserver(new RxEvent(RXEVENT_TAG, checkId));
    }

    private static class InstanceHolder {
        private static RadioGroupNotifier instance = new RadioGroupNotifier();
    }

}
