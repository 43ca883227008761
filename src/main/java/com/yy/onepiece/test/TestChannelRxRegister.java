/*
 * Connects a TestChannelActivity to two tagged RxEvent streams on the main thread: a
 * ChannelMessage goes to onChannelMessage, and an Integer and String pair goes to onToastMessage.
 * subscribe filters RxEventCenter's events by tag, and addDisposable files each Disposable under
 * the target in rxDisposables. unRegisterRxEvent disposes and forgets them. The one shared
 * instance holds the state for every target, so each registration needs a matching unregistration.
 */
package com.yy.onepiece.test;

import com.cynelix.core.channel.ChannelMessage;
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
public class TestChannelRxRegister implements IRxEventRegister {
    private static class InstanceHolder {
        private static TestChannelRxRegister INSTANCE = new TestChannelRxRegister();
    }

    public static TestChannelRxRegister getInstance() {
        return TestChannelRxRegister.InstanceHolder.INSTANCE;
    }

    protected TestChannelRxRegister() {
    }

    /**
     * A ConcurrentHashMap from each target to the Disposables of its subscriptions.
     */
    protected Map<Object , List<Disposable>> rxDisposables = new ConcurrentHashMap<Object, List<Disposable>>() ;

    @Override
    public void registerRxEvent(final Object target) {
        // args[0] must be a ChannelMessage; any other type fails the cast inside the consumer.
        subscribe(target,-2035147018L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestChannelActivity)target).onChannelMessage((ChannelMessage)rxEvent.args[0]);
                }
            });
        // args[0] is cast to Integer and args[1] to String, so the sender must supply both in that
        // order.
        subscribe(target,77162313L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestChannelActivity)target).onToastMessage((Integer)rxEvent.args[0], (String)rxEvent.args[1]);
                }
            });
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> disposableList = rxDisposables.get(target) ;
        if(disposableList != null) {
            for(Disposable d : disposableList) {
                if(d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            // The list is emptied before its key is removed, so any caller still holding the list
            // sees no Disposables in it.
            disposableList.clear();
        }
        rxDisposables.remove(target) ;
    }

    @SuppressWarnings("unused")
    protected void subscribe(final Object target ,final Object tag, Scheduler scheduler, Consumer<RxEvent> next) {
        // Each call creates its own filtered subscription to RxEventCenter, so two tags cost two
        // subscriptions on the same source.
        addDisposable(target , RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                @Override
                public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                    return rxEvent.tag.equals(tag);
                }
            }).observeOn(scheduler) , next)) ;
    }

    @SuppressWarnings("unused")
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> disposableList = rxDisposables.get(target);
        if(disposableList == null) {
            // A new list is created the first time a target is seen; later calls for the same
            // target append to it.
            disposableList = new CopyOnWriteArrayList<Disposable>() ;
            rxDisposables.put(target , disposableList) ;
        }
        disposableList.add(d) ;
    }

}
