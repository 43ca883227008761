/*
 * Connects a TestApiActivity to two sources, both delivered on the main thread. One is a tagged
 * RxEvent from RxEventCenter, passed to showMessage. The other is NetworkChangeEvent values from
 * the "Default" RxBus, passed to onNetworkChanged. Both Disposables are stored under the target in
 * rxDisposables through addDisposable, so one unRegisterRxEvent call tears down both. The instance
 * is shared, so register and unregister calls must be paired per target.
 */
package com.yy.onepiece.test;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.util.NetworkUtils;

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
public class TestApiRxRegister implements IRxEventRegister {
    private static class InstanceHolder {
        private static TestApiRxRegister INSTANCE = new TestApiRxRegister();
    }

    public static TestApiRxRegister getInstance() {
        return TestApiRxRegister.InstanceHolder.INSTANCE;
    }

    protected TestApiRxRegister() {
    }

    /**
     * One list of Disposables per registered object, which here holds the tagged subscription and
     * the bus subscription.
     */
    protected Map<Object , List<Disposable>> rxDisposables = new ConcurrentHashMap<Object, List<Disposable>>() ;

    @Override
    public void registerRxEvent(final Object target) {
        // This is the same tag that TestInterFaceImpl.onTestInterface posts, so the String from
        // that call arrives here as args[0].
        subscribe(target,-1842096522L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestApiActivity)target).showMessage((String)rxEvent.args[0]);
                }
            });
        // This source is typed by class rather than by tag, so it skips subscribe's tag filter. It
        // still goes through addDisposable so that unRegisterRxEvent also ends it.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(NetworkUtils.NetworkChangeEvent.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<NetworkUtils.NetworkChangeEvent>() {
            @Override
            public void accept(@NonNull NetworkUtils.NetworkChangeEvent t) throws Exception {
                ((TestApiActivity)target).onNetworkChanged(t);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> disposableList = rxDisposables.get(target) ;
        if(disposableList != null) {
            for(Disposable d : disposableList) {
                // Null entries and subscriptions that have already ended are skipped, so dispose
                // is only called on live ones.
                if(d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            disposableList.clear();
        }
        // Removing the key drops the map's reference to the target object itself, not just its
        // Disposables.
        rxDisposables.remove(target) ;
    }

    @SuppressWarnings("unused")
    protected void subscribe(final Object target ,final Object tag, Scheduler scheduler, Consumer<RxEvent> next) {
        addDisposable(target , RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                @Override
                public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                    // Tags are compared with equals on the boxed values. The Long -1842096522L
                    // matches only an event whose tag is a Long with that value.
                    return rxEvent.tag.equals(tag);
                }
            }).observeOn(scheduler) , next)) ;
    }

    @SuppressWarnings("unused")
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> disposableList = rxDisposables.get(target);
        if(disposableList == null) {
            disposableList = new CopyOnWriteArrayList<Disposable>() ;
            rxDisposables.put(target , disposableList) ;
        }
        disposableList.add(d) ;
    }

}
