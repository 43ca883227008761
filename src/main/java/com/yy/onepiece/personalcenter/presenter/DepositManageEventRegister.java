/*
 * Connects a DepositManagePresenter to the shared RxEventCenter stream. registerRxEvent opens
 * three subscriptions, and each keeps only events whose tag equals one fixed Long. Each casts the
 * event's positional args and calls one presenter callback on the Android main thread. Every
 * Disposable is stored under the target, so unRegisterRxEvent can dispose all of that target's
 * subscriptions at once. Each registerRxEvent call adds new subscriptions, so a target registered
 * twice receives every event twice until it is unregistered.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.order.OrderPortocol;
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

public class DepositManageEventRegister implements IRxEventRegister {
    /**
     * Maps each registered target to the subscriptions opened for it. The lists are copy-on-write,
     * so disposal can iterate a list while another thread appends to it.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization makes that lazy creation thread-safe.
     */
    private static class DepositManageEventRegisterHolder {
        private static DepositManageEventRegister instance = new DepositManageEventRegister();
    }

    protected DepositManageEventRegister() {

    }

    public static DepositManageEventRegister getInstance() {
        return DepositManageEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a DepositManagePresenter and args[0] an AccountDepositIsAdequateRsp,
        // or the cast throws inside the consumer.
        subscribe(target, Long.valueOf(1226541998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((DepositManagePresenter)target).onDepositState((OrderPortocol.AccountDepositIsAdequateRsp)value.args[0]);
            }
        });

        subscribe(target, Long.valueOf(1349467594L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((DepositManagePresenter)target).onDepositResult((int)value.args[0], (String)value.args[1], (Map)value.args[2]);
            }
        });

        // Five args are read by position: the pay type, an int result, then three strings passed
        // as payId, errCode and errMsg.
        subscribe(target, Long.valueOf(-1863688333L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((DepositManagePresenter)target).onPayResult((IPayCore.PayType)value.args[0], (int)value.args[1], (String)value.args[2], (String)value.args[3], (String)value.args[4]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(final Object ref) {
        List<Disposable> list = disposables.get(ref);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        // The key is removed even when no list existed, so unregistering an unknown or
        // already-removed target does nothing.
        disposables.remove(ref);
    }

    protected void subscribe(Object ref, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        // only events carrying the given tag reach onNext
        addDisposable(ref, RxUtils.subscribe(RxEventCenter.<RxEvent> observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Relies on the tag's own equals, so a Long tag matches only a Long of the
                        // same value; an Integer with equal value would not pass.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object ref, Disposable disposable) {
        List<Disposable> list = disposables.get(ref);
        if (list == null) {
            // The first subscription for a target creates its list; later ones append to it.
            list = new CopyOnWriteArrayList<>();
            disposables.put(ref, list);
        }
        list.add(disposable);
    }
}
