/*
 * Routes tagged RxEvents from the shared RxEventCenter stream to callback methods on an owner
 * object, and keeps every subscription so it can be disposed per owner. registerRxEvent adds four
 * subscriptions. Each is filtered by one tag value and delivered on the Android main thread, then
 * casts the owner to LockFansIncomePresenter and unpacks the event's positional args into one of
 * its methods. Subscriptions stay in disposablesByOwner until unRegisterRxEvent is called with the
 * same owner. The instance is a process-wide singleton, so skipping that call keeps the owner
 * reachable and its callbacks firing.
 */
package com.yy.onepiece.union.presenter;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnionRxEventPresenter implements IRxEventRegister {
    /**
     * Keyed by owner through its equals and hashCode, and each value lists that owner's
     * subscriptions. ConcurrentHashMap rejects null keys, so a null owner throws
     * NullPointerException on lookup.
     */
    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected UnionRxEventPresenter() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that happen once across threads.
     */
    private static class InstanceHolder {
        private static UnionRxEventPresenter INSTANCE = new UnionRxEventPresenter();
    }

    public static UnionRxEventPresenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object owner) {
        // The owner cast and the arg casts run when an event arrives, not here. A wrong owner
        // type, or args in another order or type, fail only at delivery. Calling this twice for
        // one owner adds duplicate subscriptions, and each matching event is then handled twice.
        subscribeRxEvent(owner, Long.valueOf(-2032135748), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LockFansIncomePresenter) owner).onPaymentBindResult(((Integer) rxEvent.args[0]).intValue(), (Boolean) rxEvent.args[1], (Boolean) rxEvent.args[2]);
            }
        });
        subscribeRxEvent(owner, Long.valueOf(880673920), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LockFansIncomePresenter) owner).onShopStatusChanged((Map) rxEvent.args[0]);
            }
        });
        subscribeRxEvent(owner, Long.valueOf(377360466), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LockFansIncomePresenter) owner).onAccountNotify(((Integer) rxEvent.args[0]).intValue(), (String) rxEvent.args[1], ((Long) rxEvent.args[2]).longValue(), (Map) rxEvent.args[3]);
            }
        });
        subscribeRxEvent(owner, Long.valueOf(1864091283), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LockFansIncomePresenter) owner).onAuthReason((byte[]) rxEvent.args[0], ((Integer) rxEvent.args[1]).intValue());
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object obj) {
        // Disposes each live subscription of the owner and then drops the entry. For an owner that
        // was never registered, only the remove runs.
        List<Disposable> list = this.disposablesByOwner.get(obj);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        this.disposablesByOwner.remove(obj);
    }

    // Subscribes to events whose tag equals the given tag, delivered on the given scheduler.
    protected void subscribeRxEvent(Object obj, final Object tag, io.reactivex.Scheduler scheduler, Consumer<RxEvent> consumer) {
        // The tag arrives as a Long, so only events whose tag is an equal Long pass; an Integer
        // with the same numeric value fails equals. An event with a null tag throws inside the
        // filter.
        addDisposable(obj, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object obj, Disposable disposable) {
        // The list is created on an owner's first subscription. CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate while adds happen without ConcurrentModificationException.
        List<Disposable> list = this.disposablesByOwner.get(obj);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            this.disposablesByOwner.put(obj, list);
        }
        list.add(disposable);
    }
}
