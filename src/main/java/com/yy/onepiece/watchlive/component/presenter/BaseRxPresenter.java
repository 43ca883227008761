package com.yy.onepiece.watchlive.component.presenter;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the live screens' event registers: keeps each target's subscriptions in one list, so
 * unRegisterRxEvent disposes them together.
 */
public class BaseRxPresenter implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected BaseRxPresenter() {
    }

    @Override
    public void registerRxEvent(Object target) {
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = subscriptions.remove(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    /** Hands the target every RxEvent whose tag equals the given one, on the given scheduler. */
    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(RxUtils.subscribeSafely(RxEventCenter.observe(RxEvent.class)
                .filter(rxEvent -> tag.equals(rxEvent.tag)).observeOn(scheduler), consumer));
    }
}
