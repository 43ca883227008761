/*
 * Binds a VendorDetailActivity target to two tagged events from the shared RxEventCenter stream
 * and lets it release them later. registerRxEvent calls registerEvent once per tag; each call
 * filters the stream by tag, moves delivery to the main thread, subscribes, and records the
 * Disposable under the target. unRegisterRxEvent disposes everything recorded for that target.
 */
package com.yy.onepiece.consignor;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VendorDetailRxRegister implements IRxEventRegister {
    /**
     * Holds the subscriptions per target; a target can be released only through the same key
     * object it was registered with.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<Object, List<Disposable>>();

    private static class VendorDetailRxRegisterHolder {
        /**
         * Lazily created once when getInstance first loads the holder class.
         */
        private static VendorDetailRxRegister instance = new VendorDetailRxRegister();
    }

    protected VendorDetailRxRegister() {

    }

    public static VendorDetailRxRegister getInstance() {
        return VendorDetailRxRegisterHolder.instance;
    }

    /**
     * Subscribes two handlers; the cast to VendorDetailActivity is deferred until an event
     * arrives, so a target of another type fails only on delivery.
     */
    @Override
    public void registerRxEvent(final Object target) {

        registerEvent(target, Long.valueOf(528898215L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            // args[2] must be a HashMap itself, not just any Map, or the cast throws; args[3] may
            // be any Map.
            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((VendorDetailActivity) target).onQueryVendorInfo((Integer) rxEvent.args[0], (String) rxEvent.args[1], (HashMap) rxEvent.args[2],(Map) rxEvent.args[3]);
            }
        });


        registerEvent(target, Long.valueOf(-1348995148L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((VendorDetailActivity) target).onCancelResult((Integer) rxEvent.args[0], (String) rxEvent.args[1]);
            }
        });


    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Already disposed entries are skipped; clearing and removing afterwards lets a later
        // registerRxEvent start from an empty list.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void registerEvent(Object target, final Object tag, Scheduler scheduler, final Consumer<RxEvent> onResult) {
        Disposable dis = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return isMatch(rxEvent);
            }

            public boolean isMatch(@NonNull RxEvent rxEvent) throws Exception {
                // Compares with the event's tag as receiver, so matching follows that object's
                // equals.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), onResult);
        addDisposable(target, dis);
    }

    protected void addDisposable(Object target, Disposable dis) {
        // Check-then-put on the map: the first Disposable for a target creates a copy-on-write
        // list, and the rest append.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(dis);
    }
}
