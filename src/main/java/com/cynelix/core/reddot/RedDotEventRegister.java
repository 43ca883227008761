package com.cynelix.core.reddot;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry that routes tagged RxEvents to a RedDotManager and keeps each target's
 * subscriptions for disposal.
 */
public class RedDotEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap();

    protected RedDotEventRegister() {
    }

    private static class RedDotSingletonHolder {
        private static RedDotEventRegister instance = new RedDotEventRegister();
    }

    public static RedDotEventRegister getInstance() {
        return RedDotSingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The callback runs on the main thread. The target must be a RedDotManager and args[0] and
        // args[1] must both be Longs. The tag is a boxed Long and is compared with equals, so a
        // same-valued Integer tag does not match.
        subscribeEvent(target, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((RedDotManager) target).onAuthChanged((Long) rxEvent.args[0],
                        (Long) rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes all live subscriptions for the target, then removes it. This is a no-op for a
        // target that was never registered.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent>
            onEvent) {
        Disposable rxDisposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).a(scheduler), onEvent);
        addDisposable(target, rxDisposable);
    }

    protected void addDisposable(Object target, Disposable rxDisposable) {
        // The check-then-put here is not atomic. Two concurrent first registrations for one target
        // can each create a list, and the later put replaces the earlier one.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(rxDisposable);
    }

}
