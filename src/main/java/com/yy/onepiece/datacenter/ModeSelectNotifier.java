/*
 * Lazily created singleton that, when a mode is selected, wraps the exclusive flag in an RxEvent
 * under a fixed numeric tag and hands it to RxEventCenter for any subscriber filtering on that
 * tag.
 */
package com.yy.onepiece.datacenter;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class ModeSelectNotifier implements ModePickerDelegate.IOnModeSelectNotify{

    protected ModeSelectNotifier(){}

    public static ModeSelectNotifier getInstance(){
        return InstanceHolder.instance;
    }

    private static class InstanceHolder{
        private static ModeSelectNotifier instance = new ModeSelectNotifier();
    }

    @Override
    public void onModeSelected(boolean isExclusive) {
        RxEventCenter.registerObserver(
                new RxEvent(
                        452935847L,
                        isExclusive
                )
        );
    }
}
