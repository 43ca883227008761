/*
 * Singleton whose dismissCallback builds an RxEvent tagged -261338571L with no arguments and
 * passes it to RxEventCenter; RedPacketDetailEventRegister matches that tag and calls
 * onDetailDialogNotify on its dialog.
 */
package com.yy.onepiece.games.redpacket.buyer;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class DetailDismissNotifier implements IDetailDialogNotify {
    protected DetailDismissNotifier() {
    }

    public static DetailDismissNotifier getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static DetailDismissNotifier INSTANCE = new DetailDismissNotifier();
    }

    @Override
    public void dismissCallback() {
        RxEventCenter.registerObserver(new RxEvent(-261338571L));
    }
}
