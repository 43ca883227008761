package com.cynelix.core.coupon;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wires CouponCoreImpl's observer methods to RxEventCenter events matched by tag, keeping every
 * subscription per target so unRegisterRxEvent can dispose them together.
 */
public class RxEventRegisterBase implements IRxEventRegister {
    protected Map<Object, List<Disposable>> subscriptionsByTarget = new ConcurrentHashMap();

    protected RxEventRegisterBase() {
    }

    public static RxEventRegisterBase getInstance() {
        return RxEventRegisterBase.InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // target must be a CouponCoreImpl; the casts fail for anything else. Event args are
        // positional: protocol then error, and old uid then new uid as Long.
        this.subscribeEvent(target, -1330455998L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((CouponCoreImpl) target).onEntProtocolReceived((IEntProtocol) rxEvent.args[0]);
            }
        });
        this.subscribeEvent(target, 795933631L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((CouponCoreImpl) target).onEntProtocolError((IEntProtocol) rxEvent.args[0], (EntError) rxEvent.args[1]);
            }
        });
        this.subscribeEvent(target, -921454952L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((CouponCoreImpl) target).onLoginChanged(((Long) rxEvent.args[0]).longValue(), ((Long) rxEvent.args[1]).longValue());
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Unknown or already removed targets are a no-op.
        List<Disposable> subscriptions = this.subscriptionsByTarget.get(target);
        if (subscriptions != null) {
            for (Disposable subscription : subscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }

            subscriptions.clear();
        }

        this.subscriptionsByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> subscriber) {
        this.addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Tags are boxed Long, so only an event tag that is a Long of equal value matches;
                // an Integer with the same number does not.
                return rxEvent.tag.equals(tag);
            }
        }).a(scheduler), subscriber));
    }

    protected void addSubscription(Object target, Disposable disposable) {
        List<Disposable> subscriptions = this.subscriptionsByTarget.get(target);
        if (subscriptions == null) {
            // Copy-on-write, so disposal in unRegisterRxEvent can iterate while adds happen.
            subscriptions = new CopyOnWriteArrayList();
            this.subscriptionsByTarget.put(target, subscriptions);
        }

        ((List) subscriptions).add(disposable);
    }

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static class InstanceHolder {
        private static RxEventRegisterBase instance = new RxEventRegisterBase();
    }
}
