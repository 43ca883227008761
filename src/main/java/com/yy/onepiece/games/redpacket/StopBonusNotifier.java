/*
 * Singleton whose onStopBonusSuccess builds an RxEvent tagged 1091961607L with no arguments and
 * hands it to RxEventCenter; RedPacketBonusEventRegister filters on this tag to call
 * onStopBonusResult.
 */
package com.yy.onepiece.games.redpacket;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class StopBonusNotifier implements IStopBonusResultNotify {
    protected StopBonusNotifier() {
    }

    public static StopBonusNotifier getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static StopBonusNotifier INSTANCE = new StopBonusNotifier();
    }

    @Override
    public void onStopBonusSuccess() {
        RxEventCenter.registerObserver(new RxEvent(1091961607L));
    }
}
