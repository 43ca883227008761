/*
 * Delivers task-list events from RxEventCenter to a FansTaskFragment. Registering a target
 * subscribes to RxEvent objects tagged with one fixed Long, observes them on the main thread and
 * passes args[0] to onTaskInfos. Disposables are grouped by target in pendingSubscriptions so that
 * unRegisterRxEvent can cancel every one made for that target. Calls must therefore come in
 * register-then-unregister order.
 */
package com.yy.onepiece.fanstask;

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

public class FansTaskRxRegister implements IRxEventRegister {

    /**
     * Lazy singleton: class initialization of this holder creates INSTANCE once, on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static FansTaskRxRegister INSTANCE = new FansTaskRxRegister();
    }

    public static FansTaskRxRegister getInstance() {
        return FansTaskRxRegister.InstanceHolder.INSTANCE;
    }

    protected Map<Object, List<Disposable>> pendingSubscriptions = new ConcurrentHashMap<>();

    protected FansTaskRxRegister() { }

    @Override
    public void registerRxEvent(Object target) {
        subscribe(target,
                Long.valueOf(1799465043L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // The cast to List is unchecked: element types are not verified here, so a
                    // list of other objects fails only when onTaskInfos reads an element as
                    // FanTask. The cast of target to FansTaskFragment is likewise checked per
                    // event.
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((FansTaskFragment) target).onTaskInfos((java.util.List<com.cynelix.core.coupon.bean.FanTask>) event.args[0]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = pendingSubscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        pendingSubscriptions.remove(target);
    }

    protected void subscribe(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // Without this filter every RxEvent posted to the center, whatever
                                // its tag, would reach this consumer.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                onNext
        ));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = pendingSubscriptions.get(target);
        if (disposables == null) {
            // Created on a target's first subscription. Copy-on-write lets unRegisterRxEvent
            // iterate over a snapshot while another thread adds.
            disposables = new CopyOnWriteArrayList<>();
            pendingSubscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
