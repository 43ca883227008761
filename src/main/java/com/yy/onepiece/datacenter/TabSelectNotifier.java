/*
 * Lazily created singleton that posts the selected tab position to RxEventCenter under the tag
 * that RxEventDispatcher filters on, which leads to switchTab on the registered presenter.
 */
package com.yy.onepiece.datacenter;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class TabSelectNotifier implements ISelectTabNotify{

    protected TabSelectNotifier(){}

    public static TabSelectNotifier getInstance(){
        return InstanceHolder.instance;
    }

    private static class InstanceHolder{
        private static TabSelectNotifier instance = new TabSelectNotifier();
    }

    @Override
    public void onTabSelect(int position) {
        RxEventCenter.registerObserver(
                new RxEvent(
                        -2023459550L,
                        position
                )
        );
    }
}
