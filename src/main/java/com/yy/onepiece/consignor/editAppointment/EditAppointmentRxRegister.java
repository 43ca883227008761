/*
 * Subscribes an EditAppointmentView target to three tagged events on the shared RxEventCenter
 * stream and tears the subscriptions down on request. Each registerEvent call filters the stream
 * to one tag, shifts delivery to the main thread, subscribes the handler and records its
 * Disposable under the target. unRegisterRxEvent disposes and forgets that record. Two of these
 * tags are also handled by ConsignorAppointmentRxRegister, so both targets see the same events
 * while both are registered.
 */
package com.yy.onepiece.consignor.editAppointment;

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

public class EditAppointmentRxRegister implements IRxEventRegister {
    /**
     * Target-to-subscriptions map shared by every registration made through this singleton.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<Object, List<Disposable>>();

    private static class EditAppointmentRxRegisterHolder {
        /**
         * The holder defers creation to the first getInstance call and relies on JVM class
         * initialisation for a single instance.
         */
        private static EditAppointmentRxRegister instance = new EditAppointmentRxRegister();
    }

    protected EditAppointmentRxRegister() {

    }

    public static EditAppointmentRxRegister getInstance() {
        return EditAppointmentRxRegisterHolder.instance;
    }

    /**
     * The target must be an EditAppointmentView for delivery to succeed; registration itself never
     * casts it.
     */
    @Override
    public void registerRxEvent(final Object target) {

        registerEvent(target, Long.valueOf(1313682991L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            // args[2] is cast to a raw List and args[3] to a raw Map, so element types are not
            // checked here.
            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((EditAppointmentView) target).onCategoryListChanged((Integer) rxEvent.args[0], (String) rxEvent.args[1], (List) rxEvent.args[2], (Map) rxEvent.args[3]);
            }
        });


        // Same tag and arg shape (Integer, String) as the handleStoreQuery subscription in
        // ConsignorAppointmentRxRegister.
        registerEvent(target, Long.valueOf(-263926150L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((EditAppointmentView) target).onUpdateShopResult((Integer) rxEvent.args[0], (String) rxEvent.args[1]);
            }
        });


        // Same tag and four-arg shape (Integer, String, Boolean, Map) as the handleStoreInfo
        // subscription in ConsignorAppointmentRxRegister.
        registerEvent(target, Long.valueOf(1502959750L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((EditAppointmentView) target).onShopInfoLoaded((Integer) rxEvent.args[0], (String) rxEvent.args[1], (Boolean) rxEvent.args[2], (Map) rxEvent.args[3]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target that was never registered yields null, so only the remove below runs, which
        // leaves the map unchanged.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // Clearing empties the list object too, not only the map entry, before it is dropped.
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void registerEvent(Object target, final Object tag, Scheduler scheduler, final Consumer<RxEvent> onResult) {
        // Every registration opens its own filtered view of the central RxEvent stream; the tag
        // check runs once per event per subscription.
        Disposable dis = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return isMatch(rxEvent);
            }

            public boolean isMatch(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), onResult);
        // The Disposable returned by RxUtils.subscribe is the only handle for stopping this
        // subscription, so it must be stored under the target.
        addDisposable(target, dis);
    }

    protected void addDisposable(Object target, Disposable dis) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        // Creates the target's list on first use and appends to it afterwards.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(dis);
    }
}
