/*
 * Turns the onBindYYAccount callback into an RxEvent posted on RxEventCenter. The long errorCode
 * is carried at args[0] and isBind at args[1].
 */
package com.cynelix.core.auth.bind;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class BindYYAccountNotifier implements IBindYYAccountNotify {

    private static class BindYYAccountNotifierHolder {
        private static BindYYAccountNotifier instance = new BindYYAccountNotifier();
    }

    protected BindYYAccountNotifier() {
    }

    public static BindYYAccountNotifier getInstance() {
        return BindYYAccountNotifier.BindYYAccountNotifierHolder.instance;
    }

    @Override
    public void onBindYYAccount(long errorCode, boolean isBind) {
        // errorCode is a long, so a subscriber must read args[0] as a Long, not as an Integer.
        RxEventCenter.registerObserver(new RxEvent(-1732001371L, errorCode, isBind));
    }

}
