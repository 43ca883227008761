/*
 * Routes two tagged RxEventCenter events to a SettingPresenter. registerRxEvent opens one filtered
 * subscription per tag, delivers on the Android main thread, and unpacks event.args by position
 * into onUserVerifyNotify or onShopNotify. Each Disposable is recorded per target in
 * subscriptionMap. Calling unRegisterRxEvent with the same target disposes and forgets them, and
 * one shared instance serves all targets.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingRxRegister implements IRxEventRegister {
    protected Map<Object, List<Disposable>> subscriptionMap = new ConcurrentHashMap();

    protected SettingRxRegister() {
    }

    private static class SingletonHolder {
        private static SettingRxRegister instance = new SettingRxRegister();
    }

    public static SettingRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // The event must carry an int, a long and an int in args[0] to args[2]. These casts unbox
        // exactly, so a Long in an int slot throws ClassCastException instead of narrowing.
        subscribeEvent(
                target,
                Long.valueOf(-600746191L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((SettingPresenter) target).onUserVerifyNotify((int)event.args[0], (long)event.args[1], (int)event.args[2]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(880673920L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // The map is passed raw, so its key and value types are checked only when
                    // onShopNotify iterates it. A wrong element type fails there, not at this
                    // cast.
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((SettingPresenter) target).onShopNotify((Map)event.args[0]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that never registered or was already unregistered, there is no list, and
        // the call only performs a remove that has no effect.
        List<Disposable> list = subscriptionMap.get(target);
        if (list != null) {
            for (Disposable subscription : list) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            list.clear();
        }
        subscriptionMap.remove(target);
    }

    /**
     * The tag is compared with equals, so it must be a Long of the same value. The filter runs on
     * the emitting thread, and only matching events move to the scheduler.
     */
    protected void subscribeEvent(Object target, Object tag, io.reactivex.Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target,
                RxUtils.subscribe(
                        RxEventCenter.observe(RxEvent.class)
                                // only pass events carrying the given tag
                                .filter(new Predicate<RxEvent>() {
                                    @Override
                                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                        return rxEvent.tag.equals(tag);
                                    }
                                })
                                .observeOn(scheduler),
                        consumer)
        );
    }

    /**
     * Entries are only appended, never replaced. Registering one target twice doubles its
     * subscriptions until unRegisterRxEvent disposes both sets.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptionMap.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptionMap.put(target, list);
        }
        list.add(disposable);
    }
}
