/*
 * Keeps one shared registry that subscribes a MobileLiveSellPresenter target to three tagged
 * RxEvents about adding and removing products. Each event is delivered on the Android main thread
 * with an Integer and a String argument. subscribeEvent filters RxEventCenter's stream by tag, and
 * addSubscription files the Disposable under the target. unRegisterRxEvent disposes them all and
 * drops the target, so each registration should be paired with one unregistration.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WatchLiveEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to its Disposables; target must be non-null, because
     * ConcurrentHashMap rejects null keys.
     */
    protected Map<Object, List<Disposable>> eventSubscriptions = new ConcurrentHashMap<>();

    public static WatchLiveEventRegister getInstance() {
        return WatchLiveEventRegister.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, creating the instance lazily and once,
     * under class-initialisation locking.
     */
    private static class InstanceHolder {
        private static WatchLiveEventRegister INSTANCE = new WatchLiveEventRegister();
    }

    protected WatchLiveEventRegister() {

    }

    @Override
    public void registerRxEvent(Object target) {
        // This is the same tag value that ChatEventRegister subscribes with. When both registers
        // have targets, one event with this tag reaches both onAddProductResult and
        // onHotSaleJoinResult.
        subscribeEvent(target, 1937587471L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((MobileLiveSellPresenter) target).onAddProductResult((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        // All three handlers cast args[0] to Integer and args[1] to String; any other layout
        // throws ClassCastException inside the consumer at delivery time.
        subscribeEvent(target, -1242470293L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((MobileLiveSellPresenter) target).onRemoveProductResult((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(target, -1545458927L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((MobileLiveSellPresenter) target).onRemoveProductNotify((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes each live subscription filed under the target, clears the list and removes the
        // key. An unknown target leaves the map unchanged.
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        eventSubscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, io.reactivex.Scheduler scheduler,
                                  Consumer<RxEvent> onNext) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // The tag is compared with equals against a boxed Long, so a tag
                                // of another boxed type never matches, even with equal value.
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                onNext));
    }


    protected void addSubscription(Object target, Disposable disposable) {
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate over a snapshot while another
            // thread appends.
            disposables = new CopyOnWriteArrayList<>();
            eventSubscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
