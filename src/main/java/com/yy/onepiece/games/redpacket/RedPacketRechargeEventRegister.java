/*
 * Subscribes a RedPacketRechargeDialogFragment to RxEvents tagged -1863688333L and delivers each
 * on the Android main thread as an onPayResult call with five arguments unpacked from event.args.
 * Each subscription's Disposable is filed under its owner in disposablesByOwner, and
 * unRegisterRxEvent disposes and forgets all of them, so the owner must call it to stop receiving
 * results.
 */
package com.yy.onepiece.games.redpacket;

import com.cynelix.core.pay.IPayCore;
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

public class RedPacketRechargeEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected RedPacketRechargeEventRegister() {
    }

    public static RedPacketRechargeEventRegister getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object owner) {

        subscribeEvent(owner, -1863688333L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            // args must hold at least five entries in the order pay type, Integer, then three
            // Strings; a shorter array throws ArrayIndexOutOfBoundsException and a wrong type
            // throws ClassCastException.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketRechargeDialogFragment) owner).onPayResult(
                        (IPayCore.PayType) event.args[0],
                        (Integer) event.args[1],
                        (String) event.args[2],
                        (String) event.args[3],
                        (String) event.args[4]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // The null check guards entries stored as null by addDisposable, and the
                // isDisposed check skips subscriptions already ended elsewhere.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        disposablesByOwner.remove(owner);
    }

    /**
     * The pipeline runs in the order observe, filter by tag, then observeOn, so tag matching
     * happens on the emitting thread and only matching events hop to the given scheduler.
     */
    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNextPredicate) {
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
        // Creates the owner's list lazily on its first subscription; later subscriptions for the
        // same owner are appended to that list.
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }

        disposables.add(disposable);
    }

    private static class Holder {
        private static RedPacketRechargeEventRegister INSTANCE = new RedPacketRechargeEventRegister();
    }
}
