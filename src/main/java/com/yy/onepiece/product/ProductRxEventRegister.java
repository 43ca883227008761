/*
 * Ties one presenter object's handler methods to tagged events from RxEventCenter, and undoes that
 * on request. registerRxEvent opens ten subscriptions for a target, one per tag. Each one filters
 * by its tag, moves delivery to the Android main thread and unpacks rxEvent.args by position into
 * a handler call. Every Disposable those subscriptions return is filed under the target in
 * disposablesByTarget, the state that subscribe, addDisposable and unRegisterRxEvent share.
 * Nothing else here cancels a target's subscriptions, so each target needs a matching
 * unRegisterRxEvent call.
 */
package com.yy.onepiece.product;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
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
 * Singleton that subscribes a ProductSlideFragmentPresenter target to RxEventCenter events by tag. It
 * keeps each subscription's Disposable per target so unRegisterRxEvent can cancel them all.
 */
public class ProductRxEventRegister implements IRxEventRegister {
    /**
     * Keys are the registered targets themselves, compared with equals and hashCode, and each
     * value lists the Disposables made for that target in creation order. ConcurrentHashMap
     * rejects null keys, so a null target throws NullPointerException in addDisposable and in
     * unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<Object, List<Disposable>>();

    protected ProductRxEventRegister() {
    }

    /**
     * The instance is built when getInstance first loads InstanceHolder, and JVM class
     * initialisation runs that only once.
     */
    private static class InstanceHolder {
        private static ProductRxEventRegister instance  = new ProductRxEventRegister();
    }

    public static ProductRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * target must be a ProductSlideFragmentPresenter: every handler casts it, and a wrong type throws
     * ClassCastException when a matching event arrives, not here. Calling this twice without
     * unregistering adds a second subscription per tag, so each event reaches the handler twice.
     */
    @Override
    public void registerRxEvent(final Object target) {
        // Each handler reads rxEvent.args by index and casts every slot. A slot holding another
        // boxed type throws ClassCastException, and a null slot cast to a primitive such as long
        // or boolean throws NullPointerException, both on the main thread. This tag needs at least
        // four args, in the order the handler takes them.
        subscribe(target, -556239177L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onSellerInfoChanged((long)rxEvent.args[0], (UserInfo)rxEvent.args[1], (boolean)rxEvent.args[2], (CoreError)rxEvent.args[3]);
            }
        });
        // This tag needs ten args, at indices 0 to 9; slot 1 is cast to Boolean, so unlike the
        // primitive slots it may be null.
        subscribe(target, 1339810188L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onLivingStateChanged((int)rxEvent.args[0], (Boolean)rxEvent.args[1], (long)rxEvent.args[2], (String)rxEvent.args[3], (String)rxEvent.args[4], (long)rxEvent.args[5], (long)rxEvent.args[6], (String)rxEvent.args[7], (String)rxEvent.args[8], (int)rxEvent.args[9]);
            }
        });
        subscribe(target, 1104228840L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onSubscribed((boolean)rxEvent.args[0], (long)rxEvent.args[1]);
            }
        });
        subscribe(target, -1758620730L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onSubscribeAdded((boolean)rxEvent.args[0], (long)rxEvent.args[1]);
            }
        });
        subscribe(target, 1517989439L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onUnsubscribed((boolean)rxEvent.args[0], (long)rxEvent.args[1]);
            }
        });
        subscribe(target, 741294113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onProductCollectChanged((int)rxEvent.args[0], (String)rxEvent.args[1], (boolean)rxEvent.args[2], (String)rxEvent.args[3]);
            }
        });
        subscribe(target, -1179720464L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onCollectResult((int)rxEvent.args[0], (String)rxEvent.args[1], (String)rxEvent.args[2]);
            }
        });
        // The cast to List<String> is unchecked: only the List type is tested at run time, so
        // wrong element types fail later, where the handler reads them.
        subscribe(target, -1483574241L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onCollectListResult((int)rxEvent.args[0], (String)rxEvent.args[1], (List<String>)rxEvent.args[2]);
            }
        });
        subscribe(target, -1400136572L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onProductChanged((int)rxEvent.args[0], (String)rxEvent.args[1], (String)rxEvent.args[2]);
            }
        });
        // One long arg is needed; like every handler here, it ignores args beyond the indices it
        // reads.
        subscribe(target, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductSlideFragmentPresenter)target).onLogin((long)rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For an unknown or already unregistered target this is null, and only the remove runs,
        // which then changes nothing.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if(disposables != null) {
            for(Disposable disposable: disposables) {
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    /**
     * Each call builds its own stream: the filter keeps events whose tag equals this call's tag,
     * observeOn hands matches to the given scheduler, and RxUtils.subscribe attaches the consumer
     * and returns the Disposable that is stored under the target.
     */
    protected void subscribe(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // equals is called on the event's tag, so an event with a null tag throws
                        // here. registerRxEvent passes boxed Long tags, so a match needs an event
                        // tag equal to that Long.
                        return rxEvent.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer));
    }

    /**
     * A target's list is created on its first subscription. CopyOnWriteArrayList lets
     * unRegisterRxEvent iterate while adds happen, without ConcurrentModificationException.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if(disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
