/*
 * Delivers seller status changes to a registered LookingForGoodFragment. RxEvents from
 * RxEventCenter tagged with the Long 1393243567 are passed, on the Android main thread, to
 * onSellerStatusChanged with the event's first argument. Subscriptions are recorded per target so
 * unRegisterRxEvent can dispose them together, and a single instance is reached through
 * getInstance.
 */
package com.yy.onepiece.lookforgoods.fragment;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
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

public class LookingForGoodRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected LookingForGoodRxRegister() {
    }

    public static LookingForGoodRxRegister getInstance() {
        return LookingForGoodRxRegister.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static LookingForGoodRxRegister instance = new LookingForGoodRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // The event must carry at least one argument, and args[0] must be an AssistantRelateInfo
        // or null; otherwise the index or cast fails when the event is delivered, not when the
        // target registers.
        subscribeEvent(target, Long.valueOf(1393243567L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookingForGoodFragment)target).onSellerStatusChanged((AssistantRelateInfo) rxEvent.args[0]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Dispose skips null entries and ones already disposed; then the list is emptied and the
        // key removed, so the map no longer references the target.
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
                        // Matching uses equals on the boxed tag, so the event must carry a Long;
                        // an Integer of the same value does not match.
                        return rxEvent.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> subscriptionList = subscriptions.get(observer);
        if (subscriptionList == null) {
            subscriptionList = new CopyOnWriteArrayList<>();
            subscriptions.put(observer, subscriptionList);
        }
        subscriptionList.add(disposable);
    }
}
