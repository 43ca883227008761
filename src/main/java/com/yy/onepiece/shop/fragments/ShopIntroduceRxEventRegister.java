/*
 * Connects a ShopIntroduceFragment target to three tag-filtered RxEventCenter streams. Each is
 * delivered on the Android main thread and forwarded to onVipChanged, onCertificateChanged or
 * onShopInfoChanged. Subscriptions are kept per target in a shared singleton's map until
 * unRegisterRxEvent disposes them, so each registration needs a matching unregistration.
 */
package com.yy.onepiece.shop.fragments;

import com.cynelix.core.product.bean.ProductCertificate;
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

public class ShopIntroduceRxEventRegister implements IRxEventRegister {

    /**
     * Keyed by the target object. A second registerRxEvent for the same target adds a second set
     * of subscriptions, so each event then reaches the fragment twice.
     */
    protected Map<Object, List<Disposable>> rxDisposables = new ConcurrentHashMap<>();

    protected ShopIntroduceRxEventRegister(){

    }

    private static class InstanceHolder{
        /**
         * Created once, on the first getInstance call, through class initialization of the holder.
         */
        private static ShopIntroduceRxEventRegister INSTANCE = new ShopIntroduceRxEventRegister();
    }

    public static ShopIntroduceRxEventRegister getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        subscribe(target, -155711959L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ShopIntroduceFragment)target).onVipChanged((boolean) rxEvent.args[0]);
                    }
                }
        );
        // Args must be, in order, an Integer, a String and a ProductCertificate.
        subscribe(target, 526317237L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ShopIntroduceFragment)target).onCertificateChanged((int)rxEvent.args[0],
                                (String) rxEvent.args[1], (ProductCertificate) rxEvent.args[2]);
                    }
                }
        );
        // The raw Map cast checks neither key nor value types; a wrong element type only surfaces
        // inside onShopInfoChanged.
        subscribe(target, 880673920L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ShopIntroduceFragment)target).onShopInfoChanged((Map) rxEvent.args[0]);
                    }
                }
        );
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Ends every live subscription before dropping the target's entry. Unregistering a target
        // that was never registered just removes nothing.
        List<Disposable> disposables = rxDisposables.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        rxDisposables.remove(target);
    }

    /**
     * The tag is autoboxed to Long, so an event matches only when its tag is a Long of equal
     * value. A null event tag makes equals throw inside the filter.
     */
    protected void subscribe(final Object target, final Object tag, Scheduler scheduler,
                             Consumer<RxEvent> consumer){
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                consumer
        ));
    }

    /**
     * Creates the target's list lazily on its first subscription and appends every later
     * Disposable to it.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = rxDisposables.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            rxDisposables.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
