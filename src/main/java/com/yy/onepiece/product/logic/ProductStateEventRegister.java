/*
 * Delivers RxEventCenter events with one Long tag to a CreateAuctionProductLogic target as
 * onCreateAuctionProduct calls on the Android main thread. It stores each target's Disposables so
 * unRegisterRxEvent can cancel them together. registerRxEvent goes through subscribeEvent, which
 * filters by tag, observes on the given scheduler and files the Disposable via addDisposable. The
 * same tag value also appears in ProductChangeSubRegister and ProductManageEventRegister, so one
 * matching event reaches registered targets of all three.
 */
package com.yy.onepiece.product.logic;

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

public class ProductStateEventRegister implements IRxEventRegister {

    /**
     * Lazy singleton: the JVM initialises this holder, and so the instance, on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static ProductStateEventRegister instance = new ProductStateEventRegister();
    }

    public static ProductStateEventRegister getInstance(){
        return InstanceHolder.instance;
    }

    protected ProductStateEventRegister(){
    }

    /**
     * Per-target Disposable lists; an entry lives from the first registration until
     * unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {

        // 处理拍品创建事件
        subscribeEvent(target, Long.valueOf(-224651337L), AndroidSchedulers.mainThread(),
            new Consumer<RxEvent>() {
                // args must be an Integer, a String and a Map, in that order, and the target must
                // be a CreateAuctionProductLogic, or the casts fail when the event arrives.
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((CreateAuctionProductLogic)target).onCreateAuctionProduct((int)rxEvent.args[0],
                                                                         (String)rxEvent.args[1],
                                                                         (Map)rxEvent.args[2]);
                }
            });
    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // Missing entry means nothing was registered; the loop is skipped and remove does nothing.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Skipping null and already-disposed entries means dispose runs once per live
                // subscription.
                if (disposable == null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler,
                                  Consumer<RxEvent> consumer) {
        // The predicate compares tags with equals, so the posted tag must be a Long of the same
        // value. For example, Integer -224651337 would not match Long -224651337.
        addDisposable(target,
                      RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                          @Override
                          public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                              if (rxEvent.tag.equals(tag)) {
                                  return true;
                              }
                              return false;
                          }
                      }).observeOn(scheduler), consumer));
    }


    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        // First subscription for the target: the list is created and stored before the add.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }


}
