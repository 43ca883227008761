/*
 * Subscribes a FirstBidTips owner to one event tag on the shared RxEventCenter stream and forwards
 * each match to onFollowStateChanged on the Android main thread. The subscription is stored under
 * the owner in the disposables map, which unRegisterRxEvent drains and disposes, so both calls
 * must receive the same non-null owner object.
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

public class FirstBidTipsRegister implements IRxEventRegister {

    // subscriptions per registered owner
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected FirstBidTipsRegister() {
    }
    /**
     * Holder idiom: the single instance is created on the first getInstance call, only once, under
     * JVM class initialization.
     */
    private static class SingletonHolder {
        private static FirstBidTipsRegister instance = new FirstBidTipsRegister();
    }
    public static FirstBidTipsRegister getInstance() {
        return FirstBidTipsRegister.SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object owner) {
        // ResultPopupRegister listens on this same tag with the same Boolean-then-long layout, so
        // one post can update both owners.
        subscribe(owner, 1104228840L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            // args[1] is unboxed to long, so a null or non-Long value there throws when the event
            // arrives. The owner cast is also checked only at that moment.
            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((FirstBidTips)owner).onFollowStateChanged((Boolean) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });

    }

    /**
     * Disposes only live entries, then drops the owner's key. For an unknown owner, only the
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

                            // The receiver is the event's tag, so events need a non-null tag. One
                            // posted as a different boxed type, such as an Integer of equal value,
                            // does not match.
                            public boolean check(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler)
                , consumer));
    }

    /**
     * Creates the owner's copy-on-write list on the first add. Registering the same owner twice
     * stores two subscriptions and doubles delivery until unregister.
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
