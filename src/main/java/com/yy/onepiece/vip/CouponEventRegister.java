/*
 * Routes tagged RxEvents from the shared RxEventCenter stream to a VIPManagePresenter, with one
 * subscription per tag and each callback delivered on the Android main thread. registerRxEvent
 * opens four subscriptions for the target and records every Disposable under that target in the
 * disposables map. unRegisterRxEvent disposes them and drops the entry. Each register call should
 * be paired with an unregister for the same target object, because the map keeps the target as a
 * key until then. Registering one target twice adds a second set of subscriptions, so each
 * matching event would reach the presenter twice.
 */
package com.yy.onepiece.vip;

import com.cynelix.core.coupon.CouponProtocols;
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

public class CouponEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to the Disposables that subscribe created for it. Lookups use
     * the target's equals and hashCode, so unregister must be given the same object that was
     * registered.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap();

    protected CouponEventRegister() {
    }

    /**
     * The holder idiom builds INSTANCE on the first getInstance call, and JVM class initialisation
     * makes sure only one instance is created.
     */
    private static class SingletonHolder {
        private static CouponEventRegister INSTANCE = new CouponEventRegister();
    }

    public static CouponEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Each consumer casts target to VIPManagePresenter and unpacks event.args by position. The
        // publisher must post arguments in exactly this order and with these boxed types, or a
        // cast or unboxing fails inside accept.
        subscribe(target, -228612519L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((VIPManagePresenter) target).onVipStateResult((Integer) event.args[0],
                        (String) event.args[1], (Boolean) event.args[2]);
            }
        });
        subscribe(target, 206260656L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((VIPManagePresenter) target).onVipDetailResult((Integer) event.args[0],
                        (String) event.args[1], (Long) event.args[2], (Boolean) event.args[3], (Long) event.args[4],
                        (String) event.args[5], (String) event.args[6], (Long) event.args[7]);
            }
        });
        subscribe(target, 1150877580L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((VIPManagePresenter) target).onQueryAvailableCouponRsp((CouponProtocols.QueryAvailableCouponRsp) event.args[0]);
            }
        });
        subscribe(target, -1837940532L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((VIPManagePresenter) target).onDistributeMemberCouponRsp((CouponProtocols.DistributeMemberCouponRsp) event.args[0]);
            }
        });
        
    }

    /**
     * Only Disposables that are still live are disposed. The list is then cleared and the key
     * removed, so the map no longer references the target. For a target that was never registered,
     * only the remove runs and nothing changes.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable d : list) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            list.clear();
        }
        disposables.remove(target);
    }

    /**
     * The long literals from registerRxEvent arrive here boxed as Long, and Long.equals matches
     * only another Long of the same value. observeOn comes after filter, so the tag test runs on
     * the posting thread and only matching events switch to the scheduler.
     */
    protected void subscribe(final Object target, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return ((RxEvent) o).tag.equals(tag);
                    }
                }).observeOn(scheduler)
                , onNext));
    }

    /**
     * The list for a target is created lazily with its first Disposable. CopyOnWriteArrayList lets
     * unRegisterRxEvent iterate over a snapshot while adds may still arrive.
     */
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }
        list.add(d);
    }

}
