/*
 * Turns login-state and room-join callbacks into tagged RxEvents passed to RxEventCenter, through
 * the one instance from getInstance.
 */
package com.cynelix.core.im.athena.notify;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class HummerStateNotifier implements IHummerStateNotify {
    protected HummerStateNotifier() {
    }

    public static HummerStateNotifier getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onLoginStateNotify(Boolean loginState) {
        // The parameter is a boxed Boolean, so null is a possible value for consumers to handle.
        RxEventCenter.registerObserver(new RxEvent(-873019849L, loginState));
    }

    @Override
    public void onJoinRoomSuccess(long roomId) {
        RxEventCenter.registerObserver(new RxEvent(-501732902L, roomId));
    }

    private static class InstanceHolder {
        private static HummerStateNotifier instance = new HummerStateNotifier();
    }
}
