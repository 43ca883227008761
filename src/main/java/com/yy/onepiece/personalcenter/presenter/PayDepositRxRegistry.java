/*
 * Feeds three tagged event streams from RxEventCenter into a PayDepositPresenter: the deposit
 * query result, the payment order result and the final payment notification, each handled on the
 * Android main thread. registerRxEvent sets up one tag-filtered subscription per handler through
 * subscribeEvent. addDisposable stores each subscription's Disposable under the observer, and
 * unRegisterRxEvent disposes them all and removes the observer. getInstance returns the one lazily
 * created instance.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.pay.IPayCore;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;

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

public class PayDepositRxRegistry  implements IRxEventRegister {

    protected PayDepositRxRegistry() {
    }

    public static PayDepositRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static PayDepositRxRegistry instance = new PayDepositRxRegistry();
    }

    /**
     * The key is the registered observer itself, so lookups rely on its equals and hashCode. The
     * same presenter object must be passed to unRegisterRxEvent as to registerRxEvent.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object observer) {
        // Arguments are read from event.args by position: an Integer event code, then a Long
        // deposit unboxed into long, then the result map, which may be null because
        // onDepositQueried checks for it.
        subscribeEvent(observer, Long.valueOf(-73698048L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((PayDepositPresenter)observer).onDepositQueried(
                    (Integer)event.args[0],
                    (Long)event.args[1],
                    (Map<String,String>)event.args[2]
                    
                );
            }
        });
        subscribeEvent(observer, Long.valueOf(1969738621L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((PayDepositPresenter)observer).onPayResult(
                    (Integer)event.args[0],
                    (String)event.args[1],
                    (String)event.args[2]
                    
                );
            }
        });
        // The pay notification carries five arguments in this order. The status Integer is unboxed
        // into an int, so it must not be null.
        subscribeEvent(observer, Long.valueOf(-1863688333L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((PayDepositPresenter)observer).onPayNotify(
                    (IPayCore.PayType)event.args[0],
                    (Integer)event.args[1],
                    (String)event.args[2],
                    (String)event.args[3],
                    (String)event.args[4]
                    
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Calling this for an observer with no subscriptions is harmless, because it only removes
        // a key that is not there.
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(observer);
    }

    protected void subscribeEvent(Object observer, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // only events carrying the given tag reach the consumer
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                       return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(observer, disposables);
        }
        disposables.add(disposable);
    }
}
