/*
 * Lets a ReverseAuctionListComponent react to two events from the shared RxEventCenter stream,
 * calling onProductNotify or onProductUpdate on the Android main thread. Neither handler reads the
 * event's args. registerRxEvent stores the two subscriptions under the owner in the disposables
 * map, and unRegisterRxEvent disposes and removes them, so the same owner object links the two
 * calls.
 */
package com.yy.onepiece.reverseauction.popup;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReverseAuctionListRegister implements IRxEventRegister {

    // subscriptions per registered owner
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected ReverseAuctionListRegister() {
    }
    /**
     * Holder idiom: the instance is built lazily, once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static ReverseAuctionListRegister instance = new ReverseAuctionListRegister();
    }
    public static ReverseAuctionListRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object owner) {

        // No args are read, so any payload on this tag is ignored. The owner cast still runs for
        // each event and fails only when an event arrives.
        subscribe(owner, 2089058626L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull com.yy.common.rx.event.RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull com.yy.common.rx.event.RxEvent rxEvent) throws Exception {
                ((ReverseAuctionListComponent) owner).onProductNotify();
            }
        });

        // ReverseAuctionRegister also subscribes to this tag and calls onProductRefresh there, so
        // if both are registered, one post triggers both components.
        subscribe(owner, 1966038460L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionListComponent) owner).onProductUpdate();
            }
        });
    }

    /**
     * For an owner that was never registered, the lookup finds nothing and only the remove runs. A
     * null owner is rejected by ConcurrentHashMap.
     */
    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = this.disposables.get(owner);
        if(disposables != null) {
            // Iterates a copy-on-write snapshot, so a concurrent add does not throw
            // ConcurrentModificationException during this loop.
            for (Disposable disposable : disposables) {
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        this.disposables.remove(owner);
    }

    // delivers only events whose tag equals the given id, on the given scheduler
    protected void subscribe(final Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // The tag filter runs on the posting thread, and only matching events are moved to the
        // scheduler. The Disposable returned by RxUtils.compose is filed under the owner.
        addDisposable(owner, RxUtils.compose(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return check(rxEvent);
                            }

                            // The comparison uses the event tag's equals, so a null tag cannot be
                            // compared, and an Integer tag of equal value does not match the boxed
                            // Long id.
                            public boolean check(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler)
                , consumer));
    }

    /**
     * Creates the owner's list on first use. A second registration for the same owner adds two
     * more subscriptions, and each event then reaches the owner twice.
     */
    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = this.disposables.get(owner);
        if(disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            this.disposables.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
