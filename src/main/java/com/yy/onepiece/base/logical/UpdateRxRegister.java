/*
 * Hands the UpdateInfo payload of one tagged RxEventCenter event to an UpdateLogical target's
 * onUpdateNotify on the Android main thread. subscribeEvent builds the filtered subscription, and
 * addSubscription stores its Disposable under the target. unRegisterRxEvent disposes and forgets
 * whatever that target holds.
 */
package com.yy.onepiece.base.logical;

import com.cynelix.core.update.UpdateInfo;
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
 * <p> UpdateRxRegister auto sub rxbus</p>
 */
public class UpdateRxRegister implements IRxEventRegister {

    /**
     * One list per target. After unRegisterRxEvent the target has no key here until it registers
     * again.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected UpdateRxRegister() {

    }

    public static UpdateRxRegister getInstance() {
        return SingletonHolder.instance;
    }


    @Override
    public void registerRxEvent(final Object target) {
        // the event is matched by the numeric tag it is posted with
        subscribeEvent(target, Long.valueOf(1136395341L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args[0] is cast to UpdateInfo; any further args are ignored.
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((UpdateLogical) target).onUpdateNotify((UpdateInfo) (arg).args[0]);
            }
        });
    }

    /**
     * Disposed entries are skipped. The list is cleared and the key removed, so a later
     * registerRxEvent starts with a fresh list.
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
     * observeOn(scheduler) moves only events that passed the tag filter onto the main thread,
     * where the callback then runs.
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
     * Get-or-create of the target's CopyOnWriteArrayList. Its snapshot iteration lets
     * unRegisterRxEvent loop without a ConcurrentModificationException.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, list);
        }

        list.add(subscription);
    }

    /**
     * Loaded on the first getInstance call, which creates the single shared instance at that
     * point.
     */
    private static class SingletonHolder {
        private static UpdateRxRegister instance = new UpdateRxRegister();
    }
}
