package com.cynelix.core.statistic;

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

/**
 * Binds login and new-person RxEvents to HiidoStatisticCore callbacks, keeping the subscriptions
 * of each target so they can be disposed together.
 */
public class StatisticEventRegistry implements IRxEventRegister {
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    private static class StatisticEventRegistryHolder {
        private static StatisticEventRegistry instance = new StatisticEventRegistry();
    }

    public static StatisticEventRegistry getInstance() {
        return StatisticEventRegistryHolder.instance;
    }

    protected StatisticEventRegistry() {
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a HiidoStatisticCore and args[0] a boxed Long uid. Handling runs on
        // the Android main thread.
        subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                HiidoStatisticCore core = (HiidoStatisticCore) target;
                Long uid = ((Long) event.args[0]).longValue();
                core.onLoginSucceed(uid);
            }
        });
        // args[0] is the uid and args[1] is newPerson, and both must be boxed Longs. An Integer in
        // either position fails the cast.
        subscribeEvent(target, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                HiidoStatisticCore core = (HiidoStatisticCore) target;
                long uid = ((Long) event.args[0]).longValue();
                long newPerson = ((Long) event.args[1]).longValue();
                core.onPlatformNewPersonChanged(uid, newPerson);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes all of the target's subscriptions and removes its entry. An unknown target is a
        // no-op.
        List<Disposable> list = disposablesByTarget.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }

        disposablesByTarget.remove(target);
    }

    /**
     * No de-duplication is done, so a second registerRxEvent for the same target doubles every
     * delivery until unregister.
     */
    protected void subscribeEvent(Object target, final Object eventId, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribeWith(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        RxEvent rxEvent = (RxEvent) event;
                        return rxEvent.tag.equals(eventId);
                    }
                })
                .a(scheduler), consumer);

        addDisposable(target, disposable);
    }

    /**
     * The list for a target is created on first use. A copy-on-write list lets unRegisterRxEvent
     * iterate while other subscriptions are added.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (null == disposables) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
