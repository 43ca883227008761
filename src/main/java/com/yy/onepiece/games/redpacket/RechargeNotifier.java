/*
 * Singleton whose onPaySuccess builds an RxEvent tagged 1813987845L, carrying the reason as its
 * only argument, and hands it to RxEventCenter; the bonus and record registers filter on that tag.
 */
package com.yy.onepiece.games.redpacket;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class RechargeNotifier implements IRechargeNotify {
    protected RechargeNotifier() {
    }

    public static RechargeNotifier getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static RechargeNotifier INSTANCE = new RechargeNotifier();
    }

    @Override
    public void onPaySuccess(String reason) {
        RxEventCenter.registerObserver(new RxEvent(1813987845L, reason));
    }
}
