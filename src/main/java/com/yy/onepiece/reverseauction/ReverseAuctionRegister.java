/*
 * Connects a ReverseAuctionComponent to the shared RxEventCenter stream. registerRxEvent opens six
 * tag-filtered subscriptions, and each one hands its event's positional args to one callback on
 * the component, on the Android main thread. unRegisterRxEvent disposes those subscriptions again.
 * The disposables map holds the subscriptions under the owner object and is the only state the two
 * paths share. Lookups use the owner's equals and hashCode, so the same owner must be passed to
 * both calls.
 */
package com.yy.onepiece.reverseauction;

import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.product.bean.CutPriceProductInfo;
import com.cynelix.core.user.bean.UserInfo;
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

/**
 * Registers the rx events handled by {@link ReverseAuctionComponent}.
 */
public class ReverseAuctionRegister implements IRxEventRegister {

    // subscriptions per registered owner
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * Protected rather than private, so the holder below is not the only possible creator:
     * subclasses and classes in this package can still build separate instances, each with its own
     * map.
     */
    protected ReverseAuctionRegister() {
    }
    /**
     * Holder idiom: the instance is built only when getInstance first touches this class, and JVM
     * class initialization runs that once even if several threads call at the same moment.
     */
    private static class SingletonHolder {
        private static ReverseAuctionRegister instance = new ReverseAuctionRegister();
    }
    public static ReverseAuctionRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object owner) {
        // Every handler here runs on the Android main thread through observeOn, whatever thread
        // posted the event, and the tag literal is boxed to a Long before the filter compares it.
        // The layout read here, two Longs then a String, is the same one
        // ReverseAuctionShareRegister reads for this tag.
        subscribe(owner, 134518953L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            // The casts run per event, not at registration, so an owner that is not a
            // ReverseAuctionComponent, or args in another order, fails only when this tag arrives.
            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionComponent) owner).onProductSeqChanged((Long) rxEvent.args[0], (Long) rxEvent.args[1], (String) rxEvent.args[2]);
            }
        });

        // ReverseAuctionListRegister listens on this same tag and routes it to onProductUpdate; no
        // args are read here.
        subscribe(owner, 1966038460L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionComponent) owner).onProductRefresh();
            }
        });

        // args must hold a Boolean, a String, an Integer and a CutPriceProductInfo, in that order.
        // The (boolean) and (int) casts unbox, so a null, or for example a Long in slot 2, throws
        // instead of converting.
        subscribe(owner, -782626071L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionComponent) owner).onCutPriceProductNotify((boolean) rxEvent.args[0], (String) rxEvent.args[1],  (int) rxEvent.args[2],  (CutPriceProductInfo) rxEvent.args[3]);
            }
        });

        // Shares its tag and its four-slot layout (long id, UserInfo, boolean, CoreError) with
        // ResultPopupRegister's onUserInfoChanged, so if both owners are registered, one post
        // reaches both of them.
        subscribe(owner, -556239177L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionComponent) owner).onUserInfoNotify((long) rxEvent.args[0], (UserInfo) rxEvent.args[1],  (boolean) rxEvent.args[2],  (CoreError) rxEvent.args[3]);
            }
        });

        // Both slots are unboxed from Long, so an Integer in either slot throws ClassCastException
        // rather than widening.
        subscribe(owner, -921454952L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionComponent) owner).onAuthChanged((long) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });

        // Only args[0] is read, and a null there is passed through, because casting null to
        // MicInfo succeeds.
        subscribe(owner, -979907136L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ReverseAuctionComponent) owner).onChannelMicChanged((MicInfo) rxEvent.args[0]);
            }
        });
    }

    /**
     * An owner that was never registered, or was already unregistered, finds no list, and only the
     * remove runs. The owner must be non-null, because ConcurrentHashMap rejects null keys.
     */
    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = this.disposables.get(owner);
        if(disposables != null) {
            // CopyOnWriteArrayList iterates over a snapshot, so an add made during this loop does
            // not throw ConcurrentModificationException.
            for (Disposable disposable : disposables) {
                // Skips null entries and subscriptions that have already ended, so dispose is
                // called only on live ones.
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
        // Builds one subscription. The shared RxEvent stream is filtered by tag on the posting
        // thread and moved to the given scheduler. RxUtils.compose then receives it with the
        // consumer, and the Disposable it returns is stored under the owner.
        addDisposable(owner, RxUtils.compose(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return check(rxEvent);
                            }

                            // equals is called on the event's tag, so every event on the stream
                            // needs a non-null tag. A tag posted as an Integer of equal value does
                            // not match the boxed Long id.
                            public boolean check(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler)
                , consumer));
    }

    /**
     * Creates the owner's list on first use. A second registerRxEvent for the same owner appends
     * six more subscriptions to that list, so each event reaches the owner twice until
     * unRegisterRxEvent disposes all of them.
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
