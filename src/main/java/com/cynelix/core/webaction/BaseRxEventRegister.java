/*
 * Keeps, for each target object, the RxJava subscriptions made for it on the global RxEvent
 * stream, so that they can all be disposed of together. registerRxEvent subscribes the target to
 * one event tag, with delivery on the Android main thread. subscribeEvent filters the stream by
 * tag and hands the resulting Disposable to addDisposable, which files it under the target.
 * unRegisterRxEvent disposes of that list and removes the target. One shared instance is reached
 * through getInstance.
 */
package com.cynelix.core.webaction;

import com.cynelix.core.yyp.base.IEntProtocol;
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

public class BaseRxEventRegister implements IRxEventRegister {

    /**
     * Keyed by target through its equals/hashCode. The values are CopyOnWriteArrayList, so
     * unregister can iterate a list while another thread adds to it.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * The holder class is initialised on the first call, which gives lazy creation with the JVM's
     * class-init locking.
     */
    public static BaseRxEventRegister getInstance(){
        return SingletonHolder.instance;
    }
    protected BaseRxEventRegister(){
    }

    /**
     * The lambda casts target to ChannelRevenueCoreImpl when an event arrives, so any other target
     * type fails at delivery, not here.
     */
    @Override
    public void registerRxEvent(final Object target) {
        // tag of the event whose first argument is an IEntProtocol
        subscribeEvent(
                target,
                -1330455998L,
                AndroidSchedulers.mainThread(),
                (RxEvent event) -> ((ChannelRevenueCoreImpl) target).onReceive((IEntProtocol) event.args[0])
        );
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target gives null and leads only to the remove below. Null and
        // already-disposed entries are skipped.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if(disposables != null) {
            for(Disposable disposable:disposables){
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    /**
     * The tag is boxed, so a long tag becomes a Long and Long.equals matches only a Long of equal
     * value. Each call adds another subscription, so registering twice delivers every event twice.
     */
    protected void subscribeEvent(Object target, Object eventTag, Scheduler scheduler, Consumer<RxEvent> consumer){
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter((Predicate<RxEvent>) rxevent -> rxevent.tag.equals(eventTag))
                        .observeOn(scheduler),
                consumer
        );

        addDisposable(target, disposable);
    }

    /**
     * The list is created on first use for a target, and later calls append to it.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if(disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

    private static class SingletonHolder{
        private static BaseRxEventRegister instance = new BaseRxEventRegister();
    }
}
