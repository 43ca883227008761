/*
 * Connects an OrderLogical target to the shared RxEventCenter stream for two tags. registerRxEvent
 * passes each tag and a callback to subscribeEvent, which filters RxEvent objects by tag, switches
 * to the Android main thread and hands the Disposable to addSubscription. The subscriptions map
 * holds those Disposables per target until unRegisterRxEvent disposes and removes them.
 */
package com.yy.onepiece.base.logical;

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
 * <p> OrderRxRegister auto sub rxbus</p>
 */
public class OrderRxRegister implements IRxEventRegister {

    /**
     * One list of Disposables per target object. A repeated registerRxEvent for the same target
     * appends to the same list and doubles delivery.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();
    protected OrderRxRegister() {

    }

    public static OrderRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // each event is matched by the numeric tag it is posted with
        subscribeEvent(target, Long.valueOf(-466395929L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Both args are cast to Integer, index 0 then index 1, before onOrderStatus is called.
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((OrderLogical) target).onOrderStatus((Integer) (arg).args[0], (Integer) (arg).args[1]);
            }
        });
        subscribeEvent(target, Long.valueOf(1552837421L), AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            // Args are read as Long, String and String at indices 0 to 2.
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((OrderLogical) target).onCreateOrderBroad(((Long) (arg).args[0]), ((String) (arg).args[1]), ((String) (arg).args[2]));
            }
        });
    }

    /**
     * After this call the target gets no further events from its stored subscriptions. An unknown
     * target skips the loop and reaches a no-op remove.
     */
    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> sub = subscriptions.get(target);
        if (sub != null) {
            for (Disposable disposable : sub) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            sub.clear();
        }
        subscriptions.remove(target);
    }


    /**
     * The callback runs on the given scheduler, which every call in this class sets to the main
     * thread. The filter compares tags with equals, so the posted tag must be a Long of the same
     * value.
     */
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addSubscription(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), callback)
        );
    }

    /**
     * Lazily creates the target's CopyOnWriteArrayList. Its iteration works on a snapshot, so
     * unRegisterRxEvent can loop over it while adds happen.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, list);
        }

        list.add(subscription);
    }

    private static class SingletonHolder {
        private static OrderRxRegister instance = new OrderRxRegister();
    }
}
