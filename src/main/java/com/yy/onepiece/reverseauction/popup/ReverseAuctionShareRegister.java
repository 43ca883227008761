/*
 * Forwards one event tag from the shared RxEventCenter stream to onProductNotify of a
 * ReverseAuctionShareComponent, on the Android main thread. The subscription is stored under the
 * owner in the disposables map, and unRegisterRxEvent disposes it and forgets the owner. The same
 * non-null owner object must be passed to both calls.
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

public class ReverseAuctionShareRegister implements IRxEventRegister {

    // subscriptions per registered owner
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected ReverseAuctionShareRegister() {
    }
    /**
     * Holder idiom: the instance is created once, when getInstance first loads this class.
     */
    private static class SingletonHolder {
        private static ReverseAuctionShareRegister instance = new ReverseAuctionShareRegister();
    }
    public static ReverseAuctionShareRegister getInstance() {
        return ReverseAuctionShareRegister.SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object owner) {
        // ReverseAuctionRegister reads this tag too, as onProductSeqChanged, with the same Long,
        // Long, String layout, so both readers rely on one argument order.
        subscribe(owner, 134518953L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            // The casts are to boxed Long and String, so null values pass through to the component
            // instead of throwing here. Wrong types still throw ClassCastException when the event
            // arrives.
            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionShareComponent) owner).onProductNotify((Long) rxEvent.args[0], (Long) rxEvent.args[1], (String) rxEvent.args[2]);
            }
        });
    }

    /**
     * Disposes the owner's live subscriptions and removes the key. For an unknown owner, only the
     * remove runs.
     */
    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = this.disposables.get(owner);
        if(disposables != null) {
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
        addDisposable(owner, RxUtils.compose(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return check(rxEvent);
                            }

                            // Calls equals on the event's tag, so events need a non-null tag, and
                            // a tag boxed as an Integer of equal value does not match.
                            public boolean check(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler)
                , consumer));
    }

    /**
     * Creates the owner's copy-on-write list on the first add. Registering the same owner again
     * appends a duplicate subscription, which doubles delivery until unregister.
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
