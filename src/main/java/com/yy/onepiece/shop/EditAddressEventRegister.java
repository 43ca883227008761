/*
 * Subscribes an EditAddressPresenter to one tagged RxEvent stream and later tears that
 * subscription down. registerRxEvent filters RxEventCenter events by a fixed tag, moves delivery
 * to the Android main thread and unpacks the event's argument array into onAddressUpdated. Each
 * Disposable is filed under its target in a shared concurrent map, and unRegisterRxEvent disposes
 * everything that target owns. getInstance hands out one lazily built instance.
 */
package com.yy.onepiece.shop;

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

public class EditAddressEventRegister implements IRxEventRegister {

    /**
     * 多线程 ConcurrentHashMap ，支持单目标绑定多Disposable
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected EditAddressEventRegister() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the JVM builds INSTANCE once,
     * lazily, without explicit locking.
     */
    private static class AddressRegisterHolder {
        private static EditAddressEventRegister INSTANCE = new EditAddressEventRegister();
    }

    public static EditAddressEventRegister getInstance() {
        return AddressRegisterHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {

        // The target is cast only when an event arrives, so passing anything but an
        // EditAddressPresenter fails at delivery rather than here.
        subscribeEvent(target, 1717331872L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // The argument array must hold, in order, an int result code, a long id and ten
                // Strings; a wrong type or a shorter array throws inside the consumer.
                onEvent(event);
            }

            //IOrderNotify
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((EditAddressPresenter) target).onAddressUpdated((int) event.args[0],
                        (long) event.args[1],
                        (java.lang.String) event.args[2],
                        (java.lang.String) event.args[3],
                        (java.lang.String) event.args[4],
                        (java.lang.String) event.args[5],
                        (java.lang.String) event.args[6],
                        (java.lang.String) event.args[7],
                        (java.lang.String) event.args[8],
                        (java.lang.String) event.args[9],
                        (java.lang.String) event.args[10],
                        (java.lang.String) event.args[11]);
            }
        });


    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Unknown targets give null here, so unregistering twice or without registering does
        // nothing.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    /**
     * 指定事件tag
     */

    protected void subscribeEvent(final Object target, final Object eventTag
            , Scheduler scheduler, Consumer<RxEvent> action) {

        // Each call adds one more Disposable to the target's list, so calling registerRxEvent
        // twice for one target delivers each event twice until it is unregistered.
        addDisposable(target
                , RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<Object>() {
                            @Override
                            public boolean test(@NonNull Object event) throws Exception {
                                return matches((RxEvent) event);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                // Tags are compared with equals, so the event tag must be the same
                                // boxed type as eventTag, here a Long; an Integer with the same
                                // value would not match.
                                return event.tag.equals(eventTag);
                            }
                        })
                        .observeOn(scheduler)
                        , action));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // The list is created on first use per target; CopyOnWriteArrayList lets unRegisterRxEvent
        // iterate a snapshot while other threads add.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }


}
