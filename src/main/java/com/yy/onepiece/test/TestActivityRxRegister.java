/*
 * Binds a TestActivity to two tagged RxEvent streams and passes each event's args to onEntProtocol
 * or onEntError on the main thread. registerRxEvent opens the subscriptions through subscribe,
 * which filters RxEventCenter's stream by tag and hands each Disposable to addDisposable.
 * unRegisterRxEvent disposes every Disposable stored for that target. The per-target lists live in
 * rxDisposables on the single shared instance, so each registerRxEvent should be paired with an
 * unRegisterRxEvent for the same object, or its callbacks keep firing.
 */
package com.yy.onepiece.test;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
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

/**
 * RxEvent 注册
 */
public class TestActivityRxRegister implements IRxEventRegister {
    /**
     * The JVM initialises INSTANCE once, on the first getInstance call, because the holder class
     * is only loaded then.
     */
    private static class InstanceHolder {
        private static TestActivityRxRegister INSTANCE = new TestActivityRxRegister();
    }

    public static TestActivityRxRegister getInstance() {
        return TestActivityRxRegister.InstanceHolder.INSTANCE;
    }

    protected TestActivityRxRegister() {
    }

    /**
     * Keyed by the registered object's own equals/hashCode; the value holds every Disposable
     * opened for it. Registering the same target twice appends a second set, so each event is then
     * delivered twice.
     */
    protected Map<Object , List<Disposable>> rxDisposables = new ConcurrentHashMap<Object, List<Disposable>>() ;

    @Override
    public void registerRxEvent(final Object target) {
        // The event's args[0] is cast to IEntProtocol, so a sender using this tag must put that
        // type first.
        subscribe(target,-1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestActivity)target).onEntProtocol((IEntProtocol)rxEvent.args[0]);
                }
            });
        // This tag carries two args: args[0] is cast to IEntProtocol and args[1] to EntError.
        subscribe(target,795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestActivity)target).onEntError((IEntProtocol)rxEvent.args[0], (EntError)rxEvent.args[1]);
                }
            });
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // A target that was never registered has no entry, so the method does no work for it, and
        // a second call for the same target returns the same way.
        List<Disposable> disposableList = rxDisposables.get(target) ;
        if(disposableList != null) {
            for(Disposable d : disposableList) {
                if(d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            disposableList.clear();
        }
        rxDisposables.remove(target) ;
    }

    @SuppressWarnings("unused")
    protected void subscribe(final Object target ,final Object tag, Scheduler scheduler, Consumer<RxEvent> next) {
        // filter comes before observeOn, so the tag check runs on the posting thread and only
        // matching events are moved to the scheduler.
        addDisposable(target , RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                @Override
                public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                    // A long literal passed as tag is boxed to Long, and Long.equals only matches
                    // another Long: an event tagged with the Integer 42 would not match a
                    // subscription for 42L.
                    return rxEvent.tag.equals(tag);
                }
            }).observeOn(scheduler) , next)) ;
    }

    @SuppressWarnings("unused")
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> disposableList = rxDisposables.get(target);
        if(disposableList == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate while another thread adds,
            // without ConcurrentModificationException.
            disposableList = new CopyOnWriteArrayList<Disposable>() ;
            rxDisposables.put(target , disposableList) ;
        }
        disposableList.add(d) ;
    }

}
