/*
 * Keeps, for each target object, the RxJava subscriptions that feed it product-change events, so
 * that they can all be cancelled together. registerRxEvent subscribes the target to
 * UpdateAuctionProductRes objects from the "Default" RxBus and passes each one to the target on
 * the Android main thread. unRegisterRxEvent disposes the target's live subscriptions and drops
 * its map entry. subscribeEvent and addDisposable are shared helpers: subscribeEvent filters
 * RxEventCenter events by tag, and addDisposable files each resulting Disposable under its target.
 * ProductChangeSubRegister extends this lazily created singleton.
 */
package com.yy.onepiece.product.logic;

import com.cynelix.core.product.ProductProtocols;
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

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProductChangeEventRegister implements IRxEventRegister {

    /**
     * Holder idiom: the JVM builds the instance once, the first time getInstance touches this
     * nested class.
     */
    private static class InstanceHolder {
        private static ProductChangeEventRegister instance = new ProductChangeEventRegister();
    }

    public static ProductChangeEventRegister getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Protected so that ProductChangeSubRegister can extend the class; other callers go through
     * getInstance.
     */
    protected ProductChangeEventRegister(){
    }

    /**
     * Keyed by the target's equals/hashCode, with that target's Disposables kept in subscription
     * order. While an entry exists, the map and the captured consumers keep the target reachable.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {

        // The target must be an AuctionProductEditPresenter, or the cast inside accept fails when
        // the first response arrives. Registering the same target twice appends a second
        // subscription, so each response is delivered twice until unregistering.
        addDisposable(target, RxUtils
            .subscribe(RxBus.getBus("Default").toObservable(ProductProtocols.UpdateAuctionProductRes.class)
                   .observeOn(AndroidSchedulers.mainThread()), new Consumer<ProductProtocols.UpdateAuctionProductRes>() {
                @Override
                public void accept(
                        @NonNull ProductProtocols.UpdateAuctionProductRes updateAuctionProductRes)
                        throws Exception {
                    ((AuctionProductEditPresenter)target).onUpdateAuctionProduct(updateAuctionProductRes);
                }
            }));

    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered, or is already unregistered, disposables is null
        // and the final remove finds nothing.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Null entries and subscriptions that have already ended are skipped, so dispose
                // is called only on live ones.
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
        // Only RxEvents whose tag equals the given tag pass the filter. With a Long tag such as
        // Long.valueOf(5L), an event tagged with Integer 5 does not match, because Long.equals
        // needs a Long. The consumer runs on the supplied scheduler.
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
        // The first subscription for a target creates its list. A CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate over a snapshot while another thread adds to the list.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
