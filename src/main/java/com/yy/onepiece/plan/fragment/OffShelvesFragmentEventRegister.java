/*
 * Passes tagged off-shelves query results from RxEventCenter to an OffShelvesPlanFragment on the
 * Android main thread, using one lazily built shared instance. registerRxEvent files the
 * subscription's Disposable under the fragment. unRegisterRxEvent disposes it and removes the
 * entry, so the two calls must be paired for each fragment.
 */
package com.yy.onepiece.plan.fragment;

import com.cynelix.core.plan.model.PlanSummary;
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

 public class OffShelvesFragmentEventRegister implements IRxEventRegister{
     /**
      * One list of Disposables per target; the entries last until unRegisterRxEvent.
      */
     protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected OffShelvesFragmentEventRegister() {}

    /**
     * The holder class is initialised on the first call, and the JVM runs that initialisation once
     * even under concurrent calls.
     */
    public static OffShelvesFragmentEventRegister getInstance() { return InstanceHolder.instance; }

     @Override
     public void registerRxEvent(final Object target) {
         // The tag value equals the one OffShelvesEventRegister filters on, so an event posted
         // with it passes both filters. The args must be a Boolean, an Integer and a PlanSummary,
         // in that order.
         subscribe(target, Long.valueOf(1516458354L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
             @Override
             public void accept(@NonNull RxEvent event) throws Exception {
                 ((OffShelvesPlanFragment)target).onPlanQueried(((boolean)event.args[0]), ((int)event.args[1]),((PlanSummary)event.args[2]));
             }
         });
     }

     @Override
     public void unRegisterRxEvent(Object target) {
         List<Disposable> subList = subscriptions.get(target);
         if(null!=subList){
             for(Disposable s:subList){
                if(null!=s&&!s.isDisposed()){
                    s.dispose();
                }
             }
             subList.clear();
         }
         subscriptions.remove(target);
     }
     // Delivers only the events whose tag equals the given tag
     protected void subscribe(Object target, final Object tag, Scheduler scheduler,Consumer<RxEvent> callback) {
         // The Disposable from RxUtils.subscribe is stored so that unRegisterRxEvent can end the
         // subscription.
         addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
             @Override
             public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                 return rxEvent.tag.equals(tag);
             }
         }).observeOn(scheduler),callback));
     }

     protected void addDisposable(Object target, Disposable subscription) {
         List<Disposable> subList = subscriptions.get(target);
         if (null == subList) {
             subList = new CopyOnWriteArrayList<>();
             subscriptions.put(target, subList);
         }

         subList.add(subscription);
     }

     private static class InstanceHolder {
         private static OffShelvesFragmentEventRegister instance = new OffShelvesFragmentEventRegister();
     }
}
