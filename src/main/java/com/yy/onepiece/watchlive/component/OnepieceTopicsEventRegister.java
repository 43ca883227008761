/*
 * Routes one tagged RxEvent from RxEventCenter to OnepieceTopicsComponent.onTopicsChanged on the
 * Android main thread. subscribeEvent builds the filtered stream, and addDisposable files its
 * Disposable under the target in subscriptions. unRegisterRxEvent later disposes that Disposable
 * and forgets the target.
 */
package com.yy.onepiece.watchlive.component;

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

public class OnepieceTopicsEventRegister implements IRxEventRegister {

    /**
     * Maps each target to its Disposables; the single instance shares this map across all targets.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected OnepieceTopicsEventRegister() {

    }

    public static OnepieceTopicsEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {

        // args[0] is cast to a raw List, so neither the element type nor an empty list is checked
        // here. A null args[0] reaches the component unchanged.
        subscribeEvent(target, 2124643944L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((OnepieceTopicsComponent) target).onTopicsChanged((List) o.args[0]);
            }
        });
    }

    /**
     * Disposes and forgets the target's subscriptions. An unknown target does nothing, and a null
     * target throws from ConcurrentHashMap.get.
     */
    @Override
    public void unRegisterRxEvent(Object object) {

        List<Disposable> list = subscriptions.get(object);
        if (null != list) {
            for (Disposable disposable : list) {
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(object);
    }

    // Subscribes to the RxEvents whose tag equals the given one
    protected void subscribeEvent(final Object object, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {

        // The predicate sees every RxEvent posted to RxEventCenter; only those that pass are moved
        // to the given scheduler.
        addDisposable(object,
                RxUtils.subscribe(RxEventCenter
                        .observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {

                                // equals is called on the event's tag, so a null tag throws and a
                                // tag boxed as another type, such as Integer, does not match the
                                // Long literal.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), consumer));
    }

    /**
     * Creates the target's list on first use. The copy-on-write list lets unregistering iterate
     * while adds happen.
     */
    protected void addDisposable(Object target, Disposable value) {

        List<Disposable> list = subscriptions.get(target);
        if (null == list) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(value);
    }

    /**
     * The instance is created once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static OnepieceTopicsEventRegister instance = new OnepieceTopicsEventRegister();
    }
}
