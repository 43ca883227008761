/*
 * Subscribes a RedPacketRecordTabFragment to 1813987845L, the tag RechargeNotifier builds its
 * events with, and calls the fragment's onRechargeSuccess with the reason string on the Android
 * main thread. Subscriptions are stored per owner and disposed together by unRegisterRxEvent.
 */
package com.yy.onepiece.games.redpacket;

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

public class RedPacketRecordEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected RedPacketRecordEventRegister() {
    }

    public static RedPacketRecordEventRegister getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object owner) {

        // event id posted by RechargeNotifier
        subscribeEvent(owner, 1813987845L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            // Runs on the main thread because subscribeEvent applies observeOn. args[0] is cast to
            // String, and the owner is cast to RedPacketRecordTabFragment on each event rather
            // than at registration.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketRecordTabFragment) owner).onRechargeSuccess((String) event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        // An owner that was never registered, or was already unregistered, yields null here, so
        // calling unRegisterRxEvent twice is harmless.
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        disposablesByOwner.remove(owner);
    }

    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNextPredicate) {
        // The Disposable returned by RxUtils.subscribe is the only handle this class keeps for
        // cancelling the stream, so it must reach addDisposable.
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNextPredicate);

        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }

        // CopyOnWriteArrayList copies on each add, so the loop in unRegisterRxEvent iterates a
        // snapshot without ConcurrentModificationException.
        disposables.add(disposable);
    }

    private static class Holder {
        private static RedPacketRecordEventRegister INSTANCE = new RedPacketRecordEventRegister();
    }
}
