/*
 * Singleton IPushNotify implementation that wraps each NotifyInfo in an RxEvent under a fixed
 * event id and passes it to RxEventCenter.registerObserver.
 */
package com.yy.onepiece.push;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.push.bean.NotifyInfo;

/**
 * <p> 推送统一处理</p>
 */
public final class PushNotifyDispatcher implements IPushNotify {

    protected PushNotifyDispatcher() {
    }

    public static PushNotifyDispatcher getInstance() {
        return PushNotifyDispatcher.InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation keeps that thread-safe.
     */
    private static class InstanceHolder {
        private static PushNotifyDispatcher INSTANCE = new PushNotifyDispatcher();
    }

    @Override
    public void onPushNotify(NotifyInfo notifyInfo) {
        RxEventCenter.registerObserver(new RxEvent(-1428705394L, notifyInfo));
    }
}
