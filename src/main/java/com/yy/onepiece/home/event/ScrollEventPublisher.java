/*
 * Forwards each list scroll state to RxEventCenter in an RxEvent with a fixed id, through one
 * shared instance.
 */
package com.yy.onepiece.home.event;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class ScrollEventPublisher implements OnListScroll {

    /**
     * This class loads on the first getInstance call, so the instance is created lazily and, by
     * JVM class-initialization rules, only once across threads.
     */
    private static class SingletonHolder {
        private static ScrollEventPublisher instance = new ScrollEventPublisher();
    }

    protected ScrollEventPublisher() {
    }

    public static ScrollEventPublisher getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void notifyScrollStateChanged(int state) {
        RxEventCenter.registerObserver(new RxEvent(1843035300L, state));
    }

}
