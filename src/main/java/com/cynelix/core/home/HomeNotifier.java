/*
 * Singleton that turns IHomeNotify calls into RxEvents handed to RxEventCenter.registerObserver:
 * setTab sends its id as the event argument, and closeResouceImg sends an event carrying only its
 * tag.
 */
package com.cynelix.core.home;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class HomeNotifier implements IHomeNotify {
    protected HomeNotifier() {

    }

    public static HomeNotifier getInstance() {
        return HomeNotifier.SingletonHolder.INSTANCE;
    }

    @Override
    public void setTab(int id) {
        RxEventCenter.registerObserver(
                new RxEvent(1093747694L, id));
    }

    @Override
    public void closeResouceImg() {
        RxEventCenter.registerObserver(
                new RxEvent(1764691400L));
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static HomeNotifier INSTANCE = new HomeNotifier();
    }
}
