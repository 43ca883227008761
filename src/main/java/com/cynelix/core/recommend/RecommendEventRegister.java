package com.cynelix.core.recommend;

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
 * Process-wide registry that routes tagged RxEvents to a RecommendCore and keeps each target's
 * subscriptions so they can be disposed together.
 */
public class RecommendEventRegister implements IRxEventRegister {

    /**
     * Keyed by target instance; each list holds every subscription made for that target.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap();

    protected RecommendEventRegister() {
    }

    private static class RecommendSingletonHolder {
        private static RecommendEventRegister instance = new RecommendEventRegister();
    }

    public static RecommendEventRegister getInstance() {
        return RecommendSingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The tag is boxed as a Long, and matching is done by rxEvent.tag.equals, so an event
        // tagged with a same-valued Integer is not delivered. The callback runs on the Android
        // main thread. The target must be a RecommendCore and args[0] a Long, or the cast throws.
        subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((RecommendCore) target).onLogin((Long) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every live subscription of the target and drops its entry. An unknown target
        // has no effect.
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
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(rxDisposable);
    }

}
