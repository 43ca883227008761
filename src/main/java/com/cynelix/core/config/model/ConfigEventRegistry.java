/*
 * Singleton that ties event-bus subscriptions to the objects that own them. registerRxEvent
 * subscribes a target to events with one fixed tag, delivers them on the Android main thread, and
 * passes the event's first two arguments to the target's onLoginAccountChanged. Each
 * subscription's Disposable is stored in a per-target list, so unRegisterRxEvent can dispose all
 * of a target's subscriptions and forget the target.
 */
package com.cynelix.core.config.model;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;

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

public class ConfigEventRegistry implements IRxEventRegister {
    /**
     * Keyed by the target object; each value is a copy-on-write list, so it can be iterated while
     * another thread adds to it.
     */
    protected Map<Object, List<Disposable>> listeners = new ConcurrentHashMap<>();

    protected ConfigEventRegistry() {
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, which creates the single
         * instance lazily.
         */
        private static ConfigEventRegistry INSTANCE = new ConfigEventRegistry();
    }

    public static ConfigEventRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(Object target) {
        // The target must be a MobBaseConfig and the event's args[0] and args[1] must be boxed
        // longs, or the casts throw.
        subscribe(target, -921454952L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobBaseConfig) target).onLoginAccountChanged((long)rxEvent.args[0], (long)rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = listeners.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                // Subscriptions that are already disposed are skipped.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        // Removal runs even if the target had no list.
        listeners.remove(target);
    }

    protected void subscribe(Object target, final Object tag, Scheduler schedulers, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate() {
            @Override
            public boolean test(@NonNull Object o) throws Exception {
                // Long.equals needs the same type as well as the same value, so an event tagged
                // with an Integer of equal value does not match.
                return ((RxEvent)o).tag.equals(tag);
            }
        }).observeOn(schedulers), consumer));
    }

    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> list = listeners.get(target);
        // The list is created when a target gets its first subscription.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(target, list);
        }
        list.add(d);
    }
}
