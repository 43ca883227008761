/*
 * Singleton that connects a UnionActivity to two RxEventCenter events: tag 1694671626L from
 * BrokerageSettingNotifier and tag 1605479513L from UpgradeNotifier. Each registration adds one
 * filtered, main-thread subscription per tag, stored under the target in rxSubscriptions;
 * unRegisterRxEvent with the same target disposes them all.
 */
package com.yy.onepiece.union;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.union.api.UpgradeApplyConfig;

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

public class UnionEventRegister implements IRxEventRegister {

    protected UnionEventRegister() {
    }

    /**
     * Keyed by target; ConcurrentHashMap rejects a null target.
     */
    protected Map<Object, List<Disposable>> rxSubscriptions = new ConcurrentHashMap();

    private static class UnionEventRegisterHolder {
        private static UnionEventRegister INSTANCE = new UnionEventRegister();
    }

    public static UnionEventRegister getInstance() {
        return UnionEventRegisterHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(Object target) {
        // args[0] and args[1] are read as uid then percent, the order
        // BrokerageSettingNotifier.onChanged puts them in; the target has to be a UnionActivity
        // when an event arrives.
        subscribeEvent(target, 1694671626L, AndroidSchedulers.
                        mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((UnionActivity) target).onBrokerageSettingChanged((int) event.args[0], (int) event.args[1]);
                    }
                }
        );

        // Arguments arrive as the success flag then the UpgradeApplyConfig, matching
        // UpgradeNotifier.onUpgradeCompleted.
        subscribeEvent(target, 1605479513L, AndroidSchedulers.
                        mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((UnionActivity) target).onUpgradeApplied((boolean) event.args[0], (UpgradeApplyConfig) event.args[1]);
                    }
                }
        );
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        final List<Disposable> disposableList = rxSubscriptions.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        rxSubscriptions.remove(target);
    }

    /**
     * Every subscription sees the whole RxEvent stream, keeps only events whose tag equals
     * eventId, then switches to the given scheduler before calling the consumer; registering N
     * times yields N calls per event.
     */
    protected void subscribeEvent(Object target, final Object eventId, Scheduler scheduler,
                                  Consumer<RxEvent> consumer) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(eventId);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    /**
     * Lazily creates the target's copy-on-write list, so the loop in unRegisterRxEvent iterates a
     * snapshot even while adds happen.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> disposableList = rxSubscriptions.get(target);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            rxSubscriptions.put(target, disposableList);
        }
        disposableList.add(subscription);
    }

}
