/*
 * Routes app-wide Rx events to a presenter object and keeps the resulting subscriptions per
 * observer so they can be cancelled together. registerRxEvent wires three tag-filtered
 * subscriptions on RxEventCenter and three type-filtered subscriptions on the "Default" RxBus
 * channel. Each is delivered on the Android main thread and forwarded to a
 * ProductManagePagerPresenter handler. Every subscription goes through addDisposable into the
 * disposables map keyed by the observer, and unRegisterRxEvent disposes that observer's whole
 * list, so each register call needs a matching unregister. Subclasses extend registerRxEvent by
 * calling super first and then adding their own tags.
 */
package com.yy.onepiece.product.manage.presenter;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.product.manage.model.ProductManageFlag;
import com.yy.onepiece.product.manage.model.ProductManageMarker;
import com.yy.onepiece.product.manage.model.ProductManageSlot;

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

public class BaseRxPresenter implements IRxEventRegister {

    /**
     * Maps each registered observer to the subscriptions made for it; ConcurrentHashMap rejects
     * null keys, so a null observer fails with NullPointerException instead of being stored.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * The holder is loaded only on the first getInstance call, so the shared instance is created
     * lazily and once by class initialization; each subclass declares its own holder and so gets
     * its own instance with a separate disposables map.
     */
    private static class BaseRxPresenterHolder {
        private static BaseRxPresenter INSTANCE = new BaseRxPresenter();
    }

    public static BaseRxPresenter getInstance() {
        return BaseRxPresenterHolder.INSTANCE;
    }

    /**
     * Protected so subclasses can build their own singletons while outside code goes through
     * getInstance.
     */
    protected BaseRxPresenter() {
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // Tags are compared with Long.equals in subscribeEvent, so publishers must send these
        // values as Long objects; the handler reads args[0] as Integer and args[1] as String, and
        // the observer must be a ProductManagePagerPresenter or the cast throws ClassCastException
        // when an event arrives.
        subscribeEvent(observer, Long.valueOf(-294760901L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ProductManagePagerPresenter.class.cast(observer).onProductShelfChanged((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(-1790991539L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ProductManagePagerPresenter.class.cast(observer).onProductRemoved((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(333871290L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ProductManagePagerPresenter.class.cast(observer).onProductUpdated((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });


        // These subscriptions match by payload class on the Default RxBus channel rather than by
        // tag, so each posted ProductManageSlot reaches the handler of every observer registered
        // here.
        addDisposable(observer, RxUtils.subscribe(
                RxBus.getChannel("Default")
                        .observe(ProductManageSlot.class)
                        .observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ProductManageSlot>() {
                    @Override
                    public void accept(@NonNull ProductManageSlot slot) throws Exception {
                        ProductManagePagerPresenter.class.cast(observer).onProductEvent(slot);
                    }
                }));
        addDisposable(observer, RxUtils.subscribe(
                RxBus.getChannel("Default")
                        .observe(ProductManageMarker.class)
                        .observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ProductManageMarker> () {
                    @Override
                    public void accept(@NonNull ProductManageMarker marker) throws Exception {
                        ProductManagePagerPresenter.class.cast(observer).onProductDelayedEvent(marker);
                    }
                }));

        addDisposable(observer, RxUtils.subscribe(
                RxBus.getChannel("Default")
                        .observe(ProductManageFlag.class)
                        .observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ProductManageFlag>() {
                    @Override
                    public void accept(@NonNull ProductManageFlag flag) throws Exception {
                        ProductManagePagerPresenter.class.cast(observer).onShelfDelayedEvent(flag);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Disposes each still-active subscription, empties the list and drops the entry; calling
        // this twice, or for an observer never registered, finds no list and the remove does
        // nothing.
        List<Disposable> disposablesTemp = this.disposables.get(observer);
        if (disposablesTemp != null) {
            for (Disposable disposable : disposablesTemp) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposablesTemp.clear();
        }
        this.disposables.remove(observer);
    }

    // Subscribes the observer to RxEvents whose tag equals the given tag.
    protected void subscribeEvent(final Object observer, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> next) {
        // Every RxEvent on RxEventCenter passes this filter, so each subscription tests each
        // event; matches are delivered on the given scheduler and the Disposable is stored under
        // the observer.
        addDisposable(observer, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // Long.equals matches only a Long of the same value, so a tag of
                                // Long.valueOf(-294760901L) ignores an Integer -294760901; an
                                // event with a null tag throws NullPointerException here.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                next));
    }

    /**
     * Creates the observer's list on first use and appends after that; registering the same
     * observer twice appends a second set of subscriptions, so each event reaches its handler
     * twice until unRegisterRxEvent clears both sets.
     */
    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> disposables = this.disposables.get(observer);
        if (disposables == null) {
            // CopyOnWriteArrayList iterates over a snapshot, so unRegisterRxEvent can loop over
            // the list while another thread adds to it without ConcurrentModificationException.
            disposables = new CopyOnWriteArrayList<Disposable>();
            this.disposables.put(observer, disposables);
        }
        disposables.add(disposable);
    }
}
