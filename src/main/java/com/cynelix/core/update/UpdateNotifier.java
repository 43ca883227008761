/*
 * Posts update information onto the Rx event bus. onGetUpdate wraps the UpdateInfo in an RxEvent
 * under a fixed tag and sends it through RxEventCenter. The instance is a singleton created by a
 * holder class.
 */
package com.cynelix.core.update;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class UpdateNotifier implements IUpdateNotify {
    protected UpdateNotifier() {
    }

    public static UpdateNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onGetUpdate(UpdateInfo info) {
        RxEventCenter.registerObserver(new RxEvent(1136395341L, info));
    }

    private static class InstanceHolder {
        private static UpdateNotifier INSTANCE = new UpdateNotifier();
    }
}
