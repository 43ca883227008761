package com.yy.onepiece.messagenotifycenter.manager;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * Posts each {@link IOnNotifyMsgUpdate} call as an RxEvent; the tag is the one the registers of
 * its observers filter on.
 */
public final class OnNotifyMsgUpdateRxEventObserver implements IOnNotifyMsgUpdate {

    protected OnNotifyMsgUpdateRxEventObserver() {
    }

    public static OnNotifyMsgUpdateRxEventObserver getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static OnNotifyMsgUpdateRxEventObserver instance = new OnNotifyMsgUpdateRxEventObserver();
    }

    @Override
    public void onNotifyMsgUpdate(int count) {
        RxEventCenter.registerObserver(new RxEvent(-1969428912L, count));
    }
}
