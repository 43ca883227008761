/*
 * Delivers tagged RxEvents to a BaseIdentityCheckPopup's showPhoneHint on the main thread and
 * records each subscription under its target so it can be cancelled. registerRxEvent passes a
 * fixed tag to subscribe. subscribe filters RxEventCenter's stream, switches to the given
 * scheduler and stores the Disposable through addDisposable. unRegisterRxEvent disposes and
 * forgets every subscription for one target. Each registerRxEvent call adds another subscription,
 * so a target registered twice gets each event twice.
 */
package com.yy.onepiece.personalcenter.storemem;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subscribes targets to RxEvents carrying a fixed tag.
 */
public class StoreMemRegister implements IRxEventRegister {
    /**
     * Maps each registered target to its subscriptions; lists are CopyOnWriteArrayList so
     * unRegisterRxEvent can iterate while another thread adds.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static StoreMemRegister instance = new StoreMemRegister();
    }

    /**
     * Kept protected so only subclasses can create more instances; everyone else goes through
     * getInstance.
     */
    protected StoreMemRegister() {
    }

    public static StoreMemRegister getInstance() {
        return StoreMemRegister.SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // StoreMemUpdateRegister uses the same tag value, so both receive the same events. Tags
        // are matched with Long.equals, so the publisher must post a Long; an Integer of equal
        // value never matches. The target must be a BaseIdentityCheckPopup, and args must be an int
        // then a String.
        this.subscribe(target, Long.valueOf(1556015182L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    // Runs after observeOn(mainThread), so showPhoneHint is always called on the
                    // UI thread no matter which thread posted the event.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                        ((BaseIdentityCheckPopup) target).showPhoneHint((int) rxEvent.args[0], (String) rxEvent.args[1]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            // Disposables that are null or already disposed are skipped, so unregistering twice,
            // or unregistering a target that was never registered, does nothing.
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        disposables.remove(target);
    }

    /**
     * The scheduler only affects where onEvent runs; the tag filter runs on whatever thread
     * RxEventCenter emits on.
     */
    protected void subscribe(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> onEvent) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                                // A null tag on the event makes equals throw NullPointerException;
                                // a tag of another boxed type simply never matches.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                onEvent);
        addDisposable(target, disposable);
    }

    /**
     * The list is created on the first disposable for a target and reused after that.
     */
    protected void addDisposable(final Object target, Disposable disposable) {
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }
        list.add(disposable);
    }
}
