package com.cynelix.core.crash;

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
 * Process-wide singleton that ties RxEvent subscriptions to a subscriber object, so they can all
 * be disposed together by that object's key.
 */
public class CrashEventRegister implements IRxEventRegister{
    /**
     * Concurrent map, because registration and unregistration may run on different threads.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * The holder class is initialised on the first getInstance call, which creates the instance
     * once without locking.
     */
    private static class SingletonHolder{
        private static CrashEventRegister instance = new CrashEventRegister();
    }

    protected CrashEventRegister(){
    }

    public static CrashEventRegister getInstance(){
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object subscriber) {

        subscribe(subscriber, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final CrashSdk sdk = (CrashSdk) subscriber;
                // args[0] must be a boxed Long, or the unboxing cast throws.
                long uid = (long) event.args[0];
                sdk.onUidChanged (uid);
            }
        });

        subscribe(subscriber, Long.valueOf(-915768222L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final CrashSdk sdk = (CrashSdk) subscriber;
                sdk.onLogout ();
            }
        });

        subscribe(subscriber, Long.valueOf(1864091283L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final CrashSdk sdk = (CrashSdk) subscriber;
                // args[0] must be a byte[] and args[1] a boxed Integer.
                byte[] bytes = (byte[]) event.args[0];
                int configFlags = (int) event.args[1];
                sdk.onAuthBytes (bytes, configFlags);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object subscriber) {
        List<Disposable> disposables = subscriptions.get(subscriber);
        if (disposables != null) {
            for (Disposable subscription : disposables) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(subscriber);
    }

    protected void subscribe(Object subscriber, Object tagKey, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // equals on a boxed Long matches only another Long of the same
                                // value, so a tag posted as an Integer never matches.
                                return rxEvent.tag.equals(tagKey);
                            }
                        }).a(scheduler),
                consumer);
        addDisposable(subscriber, disposable);
    }

    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(subscriber);
        if (disposables == null) {
            // Copy-on-write, so unRegisterRxEvent iterates a snapshot while other threads add.
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(subscriber, disposables);
        }
        disposables.add(disposable);
    }
}
