/*
 * Wires a TestEventHandler to five tagged RxEvent streams and two RxBus streams, each on the
 * scheduler its handler's annotation names. Here the Disposable store is an overload called
 * subscribe(Object, Disposable). subscribe(target, tag, scheduler, consumer) builds the
 * tag-filtered stream and passes the result to that overload. All seven Disposables end up in
 * rxDisposables under the handler, and unRegisterRxEvent disposes them together.
 */
package com.yy.onepiece.test;

import com.yy.common.rx.RxBus;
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * RxEvent 注册
 */
public class TestRxRegister implements IRxEventRegister {
    private static class InstanceHolder {
        private static TestRxRegister INSTANCE = new TestRxRegister();
    }

    public static TestRxRegister getInstance() {
        return TestRxRegister.InstanceHolder.INSTANCE;
    }

    protected TestRxRegister() {
    }

    protected Map<Object , List<Disposable>> rxDisposables = new ConcurrentHashMap<Object, List<Disposable>>() ;

    @Override
    public void registerRxEvent(final Object target) {
        // The main thread is used here because onFunc1's annotation sets no observeOn.
        subscribe(target,-1929337502L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestEventHandler)target).onFunc1();
                }
            });
        // args[0] is the Integer from TestObserveImpl.func2, delivered on an IO thread as
        // onFunc2's annotation asks.
        subscribe(target,1669354050L, Schedulers.io(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestEventHandler)target).onFunc2((Integer)rxEvent.args[0]);
                }
            });
        // Example: func3(123, 456L) posts args [Integer 123, Long 456L]. The Integer and Long
        // casts unbox to int and long, so onFunc3(int, long) runs on a computation thread.
        subscribe(target,-56172217L, Schedulers.computation(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestEventHandler)target).onFunc3((Integer)rxEvent.args[0], (Long)rxEvent.args[1]);
                }
            });
        // Casting args[0] to Long rather than Integer makes Java choose the onFunc3(long, long)
        // overload.
        subscribe(target,-1939039932L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestEventHandler)target).onFunc3((Long)rxEvent.args[0], (Long)rxEvent.args[1]);
                }
            });
        // Schedulers.single runs every delivery on one thread, so these strings arrive in the
        // order they were posted.
        subscribe(target,-1842096522L, Schedulers.single(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    ((TestEventHandler)target).onInterfaceString((String)rxEvent.args[0]);
                }
            });
        // The argument is a Disposable, so Java picks the two-argument subscribe, which only
        // stores it and applies no tag filter.
        subscribe(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(String.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<String>() {
            @Override
            public void accept(@NonNull String t) throws Exception {
                ((TestEventHandler)target).onBusString(t);
            }
        }));
        // getBus("Test") is used without a null check; TestEventHandler's constructor is what
        // creates that bus when it is absent.
        subscribe(target, RxUtils.subscribe(RxBus.getBus("Test").toObservable(Integer.class).observeOn(Schedulers.io()), new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer t) throws Exception {
                ((TestEventHandler)target).onBusEvent(t);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Disposes everything stored under the target, bus subscriptions included, then removes
        // its entry.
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
        subscribe(target , RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                @Override
                public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                    // The tag is compared as a boxed Long, so only an event whose tag is a Long of
                    // the same value passes.
                    return rxEvent.tag.equals(tag);
                }
            }).observeOn(scheduler) , next)) ;
    }

    @SuppressWarnings("unused")
    protected void subscribe(Object target, Disposable d) {
        // A list is created the first time a target is seen, and later Disposables are appended to
        // it.
        List<Disposable> disposableList = rxDisposables.get(target);
        if(disposableList == null) {
            disposableList = new CopyOnWriteArrayList<Disposable>() ;
            rxDisposables.put(target , disposableList) ;
        }
        disposableList.add(d) ;
    }

}
