/*
 * Subscribes a ConsignmentIncomePresenter to the shared RxEventCenter stream with two tag-filtered
 * subscriptions observed on the Android main thread. Each unpacks the event's positional args into
 * onShopNotify or onOrderNotify. Each Disposable is stored under the target in a concurrent map.
 * unRegisterRxEvent disposes the target's whole list and removes its entry. getInstance returns
 * the one lazily created instance, and registering one target twice adds a second set of
 * subscriptions.
 */
package com.yy.onepiece.personalcenter.presenter;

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

public class PersonalCenterEventRegister implements IRxEventRegister {
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    private static class PersonalCenterEventRegisterHolder {
        private static PersonalCenterEventRegister instance = new PersonalCenterEventRegister();
    }

    protected PersonalCenterEventRegister() {

    }

    public static PersonalCenterEventRegister getInstance() {
        return PersonalCenterEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a ConsignmentIncomePresenter and args[0] a Map, or the cast throws
        // inside the consumer.
        subscribe(target, Long.valueOf(880673920L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((ConsignmentIncomePresenter)target).onShopNotify((Map)value.args[0]);
            }
        });

        // The two flags are cast to Boolean, so null values pass the cast and reach onOrderNotify
        // unchanged.
        subscribe(target, Long.valueOf(-2032135748L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((ConsignmentIncomePresenter)target).onOrderNotify((int)value.args[0], (Boolean)value.args[1], (Boolean)value.args[2]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(final Object ref) {
        List<Disposable> list = disposables.get(ref);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        // For a target that was never registered, this only removes an absent key.
        disposables.remove(ref);
    }

    protected void subscribe(Object ref, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        // only events carrying the given tag reach onNext
        addDisposable(ref, RxUtils.subscribe(RxEventCenter.<RxEvent> observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    /**
     * The first call for a target creates its copy-on-write list; later calls append to it.
     */
    protected void addDisposable(Object ref, Disposable disposable) {
        List<Disposable> list = disposables.get(ref);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(ref, list);
        }
        list.add(disposable);
    }
}
