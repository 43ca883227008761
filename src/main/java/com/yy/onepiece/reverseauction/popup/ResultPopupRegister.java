/*
 * Wires a ResultPopupComponent to two tags of the shared RxEventCenter stream, one for user-info
 * results and one for subscribe-state changes. Each match calls the component method on the
 * Android main thread, with the event's positional args cast to its parameter types. Each
 * subscription stays in the disposables map under its owner until unRegisterRxEvent disposes the
 * list and removes the key, so registering and unregistering must use the same owner.
 */
package com.yy.onepiece.reverseauction.popup;

import com.cynelix.core.consts.CoreError;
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

public class ResultPopupRegister implements IRxEventRegister {

    /**
     * Maps each owner to its subscriptions. ConcurrentHashMap rejects null keys, so owner must be
     * non-null in every method here, and lookups depend on the owner's equals and hashCode.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected ResultPopupRegister() {
    }
    /**
     * Holder idiom: the instance is created once, when getInstance first loads this class.
     */
    private static class SingletonHolder {
        private static ResultPopupRegister instance = new ResultPopupRegister();
    }
    public static ResultPopupRegister getInstance() {
        return ResultPopupRegister.SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object owner) {
        // The tag and four-slot layout match ReverseAuctionRegister's onUserInfoNotify: a long id,
        // a UserInfo, a boolean and a CoreError. Slots 0 and 2 are unboxed, so they must hold a
        // non-null Long and Boolean.
        subscribe(owner, -556239177L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<com.yy.common.rx.event.RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ResultPopupComponent) owner).onUserInfoChanged((long) rxEvent.args[0], (UserInfo) rxEvent.args[1],  (boolean) rxEvent.args[2],  (CoreError) rxEvent.args[3]);
            }
        });
        // FirstBidTipsRegister uses this same tag for onFollowStateChanged; here it is routed to
        // onSubscribeChanged, and args[1] is unboxed, so it must be a non-null Long.
        subscribe(owner, 1104228840L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ResultPopupComponent)owner).onSubscribeChanged((Boolean) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });

    }

    /**
     * Null entries and already-ended subscriptions are skipped. An owner with no list leads only
     * to the remove, which does nothing.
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
        // Filtering happens on the posting thread, and observeOn then moves only the matching
        // events to the scheduler. RxUtils.compose receives the stream and the consumer and
        // returns the Disposable kept for the owner.
        addDisposable(owner, RxUtils.compose(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return check(rxEvent);
                            }

                            public boolean check(@NonNull RxEvent rxEvent) throws Exception {
                                // Calls equals on the event's tag, so events need a non-null tag,
                                // and an equal number boxed as another type, such as an Integer,
                                // is not a match.
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler)
                , consumer));
    }

    /**
     * The first add for an owner creates a copy-on-write list, which unRegisterRxEvent can iterate
     * as a snapshot. Repeated registration appends to the same list.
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
