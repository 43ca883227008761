/*
 * Singleton that routes RxEventCenter events to a TransactionDataPresenter. registerRxEvent opens
 * two main-thread subscriptions for a target, one for the trade-detail reply and one for auth
 * changes. Each picks its events by comparing the event tag with a fixed key. Disposables are
 * grouped per target in subscriptionMap, so unRegisterRxEvent can dispose all of a target's
 * subscriptions at once. Registering the same target twice without unregistering doubles its
 * callbacks.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.trade.TradeProtocol;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TransactionDataRxEventRegister implements IRxEventRegister {

    /**
     * Created lazily on the first getInstance call, through class initialization.
     */
    private static class SingletonHolder {
        private static TransactionDataRxEventRegister INSTANCE = new TransactionDataRxEventRegister();
    }

    /**
     * Each target's list is a CopyOnWriteArrayList, so the dispose loop walks a snapshot.
     */
    protected Map<Object, List<Disposable>> subscriptionMap = new ConcurrentHashMap();

    protected TransactionDataRxEventRegister() {
    }

    public static TransactionDataRxEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        subscribe(target, -750922855L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                dispatchTradeSummary(event);
            }

            // Expects the reply object as the first argument; any other type throws
            // ClassCastException when the event is delivered.
            public void dispatchTradeSummary(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((TransactionDataPresenter) target).onTradeSummary((TradeProtocol.TranDetailRes) event.args[0]);
            }
        });
        subscribe(target, 1864091283L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                dispatchAuthChanged(event);
            }

            // This auth key is the same one TransactionDetailRxEventRegister uses, so one auth
            // event reaches both presenters when both are registered.
            public void dispatchAuthChanged(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((TransactionDataPresenter) target).onAuthChanged((byte[]) event.args[0], (int) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target that was never registered finds no list, and the remove then changes nothing.
        List<Disposable> subscriptions = subscriptionMap.get(target);
        if (subscriptions != null) {
            for (Disposable subscription : subscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            subscriptions.clear();
        }
        subscriptionMap.remove(target);
    }

    protected void subscribe(Object target, final Object key, final Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Only events whose tag equals the key pass the filter and move to the given scheduler.
        Disposable subscription = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                return matchesKey(event);
            }

            public boolean matchesKey(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                return event.tag.equals(key);
            }
        }).observeOn(scheduler), consumer);
        addDisposable(target, subscription);
    }

    protected void addDisposable(Object target, Disposable subscription) {
        // The first subscription for a target creates its list.
        List<Disposable> subscriptions = subscriptionMap.get(target);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionMap.put(target, subscriptions);
        }
        subscriptions.add(subscription);
    }
}
