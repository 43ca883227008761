/*
 * Calls onQuoteChanged on a registered LookForGoodMarketFragment, on the Android main thread,
 * whenever RxEventCenter publishes an RxEvent whose tag equals the Long 185943610. registerRxEvent
 * builds that subscription through subscribeEvent, which stores the Disposable under the target.
 * unRegisterRxEvent later disposes and forgets every Disposable stored for that target, and one
 * instance is shared through getInstance.
 */
package com.yy.onepiece.lookforgoods.fragment;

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

public class LookForGoodMarketRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected LookForGoodMarketRxRegister() {
    }

    public static LookForGoodMarketRxRegister getInstance() {
        return LookForGoodMarketRxRegister.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static LookForGoodMarketRxRegister instance = new LookForGoodMarketRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // This tag value is also used by LookForGoodsEventRegister for onRequirementRefreshed, so one
        // event reaches both targets when both are registered. The target must be a
        // LookForGoodMarketFragment.
        subscribeEvent(target, Long.valueOf(185943610L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookForGoodMarketFragment)target).onQuoteChanged();
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // An observer that was never registered has no list, so only the map removal runs and it
        // changes nothing.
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
        // Each call opens its own subscription on RxEventCenter, so every published RxEvent is
        // tested by this filter.
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Long.equals matches only another Long of equal value: a tag posted as
                        // the Integer 185943610 would not pass this filter.
                        return rxEvent.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> subscriptionList = subscriptions.get(observer);
        if (subscriptionList == null) {
            // Lists are created on first use per observer; CopyOnWriteArrayList lets the dispose
            // loop iterate without ConcurrentModificationException while another thread adds.
            subscriptionList = new CopyOnWriteArrayList<>();
            subscriptions.put(observer, subscriptionList);
        }
        subscriptionList.add(disposable);
    }
}
