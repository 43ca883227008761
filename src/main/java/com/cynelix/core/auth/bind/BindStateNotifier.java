/*
 * Turns the onQueryBindState callback into an RxEvent posted on RxEventCenter. The three arguments
 * are carried as errorCode, isBind and thirdSubSys, in that order.
 */
package com.cynelix.core.auth.bind;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class BindStateNotifier implements IBindStateNotify {

    private static class BindStateNotifierHolder {
        private static BindStateNotifier instance = new BindStateNotifier();
    }

    protected BindStateNotifier() {
    }

    public static BindStateNotifier getInstance() {
        return BindStateNotifier.BindStateNotifierHolder.instance;
    }

    @Override
    public void onQueryBindState(int errorCode, boolean isBind, String thirdSubSys) {
        // Subscribers to this tag must read args[0] to args[2] in this order.
        RxEventCenter.registerObserver(new RxEvent(-929212322L, errorCode, isBind, thirdSubSys));
    }
}
