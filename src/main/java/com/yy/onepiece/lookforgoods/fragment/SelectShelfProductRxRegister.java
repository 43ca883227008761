/*
 * Routes two kinds of product results from RxEventCenter to a registered
 * SelectShelfProductFragment on the Android main thread. Events tagged 720626853 go to
 * onProductListResult and events tagged 1262835770 go to onProductExtendResult, each unpacking
 * positional arguments from the event. A registration therefore adds two Disposables under the
 * target, and unRegisterRxEvent disposes both. The shared instance comes from getInstance.
 */
package com.yy.onepiece.lookforgoods.fragment;

import com.cynelix.core.product.bean.ProductRecord;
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

public class SelectShelfProductRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected SelectShelfProductRxRegister() {
    }

    public static SelectShelfProductRxRegister getInstance() {
        return SelectShelfProductRxRegister.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static SelectShelfProductRxRegister instance = new SelectShelfProductRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // Expects seven arguments in this order: int, String, List, ProductRecord, boolean, long,
        // ProductRecord. The primitive casts unbox, so slot 0 must hold an Integer, slot 4 a
        // Boolean and slot 5 a Long; an Integer 5 in slot 5 throws ClassCastException, and a null
        // there throws NullPointerException.
        subscribeEvent(target, Long.valueOf(720626853L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((SelectShelfProductFragment)target).onProductListResult((int) rxEvent.args[0], (String) rxEvent.args[1], (List) rxEvent.args[2],
                        (ProductRecord) rxEvent.args[3], (boolean) rxEvent.args[4], (long)rxEvent.args[5],(ProductRecord) rxEvent.args[6]);
            }
        });
        // Expects three arguments: an Integer, a String and a Map; the Map is passed on as a raw
        // type.
        subscribeEvent(target, Long.valueOf(1262835770L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((SelectShelfProductFragment)target).onProductExtendResult((int) rxEvent.args[0], (String) rxEvent.args[1], (Map) rxEvent.args[2]);
            }
        });


    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        List<Disposable> subscriptionList = subscriptions.get(observer);
        if (subscriptionList != null) {
            for (Disposable sub : subscriptionList) {
                if (sub != null && !sub.isDisposed())
                    sub.dispose();
            }
            subscriptionList.clear();
        }
        subscriptions.remove(observer);
    }

    // Subscribes the consumer to events carrying the given tag, delivered on the given scheduler.
    protected void subscribeEvent(Object observer, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Both subscriptions run this filter on every event, and each passes only
                        // events whose tag equals its own Long.
                        return rxEvent.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> subscriptionList = subscriptions.get(observer);
        // The first subscription for an observer creates its list; the second call in
        // registerRxEvent finds that list and appends to it.
        if (subscriptionList == null) {
            subscriptionList = new CopyOnWriteArrayList<>();
            subscriptions.put(observer, subscriptionList);
        }
        subscriptionList.add(disposable);
    }
}
