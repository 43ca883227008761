/*
 * Singleton whose showTip builds an RxEvent tagged 344004507L with no arguments and passes it to
 * RxEventCenter; RedPacketDetailEventRegister listens for this tag to call onShowTipNotify.
 */
package com.yy.onepiece.games.redpacket.buyer;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class TipShowNotifier implements IShowTipNotify {
    protected TipShowNotifier() {
    }

    public static TipShowNotifier getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static TipShowNotifier INSTANCE = new TipShowNotifier();
    }

    @Override
    public void showTip() {
        RxEventCenter.registerObserver(new RxEvent(344004507L));
    }
}
