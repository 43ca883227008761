/*
 * Singleton that turns each webEventNotify call into an RxEvent carrying a fixed id plus the group
 * and event names, and hands it to RxEventCenter.
 */
package com.yy.onepiece.web.presenter;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class WebNotifier implements IWebNotify {

    protected WebNotifier() {

    }

    public static WebNotifier getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, made thread-safe by
     * class initialisation.
     */
    private static class SingletonHolder {

        private static WebNotifier instance = new WebNotifier();
    }

    @Override
    public void webEventNotify(String groupName, String eventName) {
        RxEventCenter.registerObserver(new RxEvent(
            -562933799L, groupName, eventName));
    }
}
