/*
 * Subscribes an OpenRedPacketDialog to RxEvents tagged -556239177L and forwards each one, on the
 * Android main thread, to onUserInfoUpdated with four arguments unpacked from event.args. The
 * subscription's Disposable is kept under the dialog in disposablesByOwner until unRegisterRxEvent
 * disposes it. The owner must be an OpenRedPacketDialog, but only the cast checks this, and only
 * when an event arrives.
 */
package com.yy.onepiece.games.redpacket.buyer;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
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

public class OpenRedPacketEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected OpenRedPacketEventRegister() {
    }

    public static OpenRedPacketEventRegister getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object owner) {
        subscribeEvent(owner, -556239177L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            // The argument order is fixed as Long, UserInfo, Boolean, CoreError; null entries pass
            // these casts, while an entry of a non-matching type throws ClassCastException.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OpenRedPacketDialog) owner).onUserInfoUpdated(
                        (Long) event.args[0],
                        (UserInfo) event.args[1],
                        (Boolean) event.args[2],
                        (CoreError) event.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    // Disposing cancels this owner's tag-filtered subscription, so later matching
                    // events are no longer delivered to it.
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        disposablesByOwner.remove(owner);
    }

    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNextPredicate) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        // A tag stored as an Integer would not equal the Long here, even with the
                        // same numeric value.
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNextPredicate);

        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        // Looks up the owner's list and creates one only for the owner's first disposable.
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }

        disposables.add(disposable);
    }

    private static class Holder {
        private static OpenRedPacketEventRegister INSTANCE = new OpenRedPacketEventRegister();
    }
}
