/*
 * Subscribes a ValuationConfirmFragment to three event types on the "Default" RxBus channel: order
 * sequence, video path and picture pair. Each type is routed to its own handler on the main
 * thread. All three Disposables are filed under the same target, so one unRegisterRxEvent call
 * disposes all of them.
 */
package com.yy.onepiece.valuation;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfirmRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected ConfirmRxRegister() {
    }


    public static ConfirmRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // ofType passes only OrderSeqEvent instances, so the three subscriptions never see each
        // other's events.
        addSubscription(target,
                RxUtils.subscribe(RxBus.getChannel("Default").ofType(ValuationConfirmFragment.OrderSeqEvent.class).observeOn(AndroidSchedulers.mainThread()),
                        new Consumer<ValuationConfirmFragment.OrderSeqEvent>() {
                            @Override
                            public void accept(@NonNull ValuationConfirmFragment.OrderSeqEvent c) throws Exception {
                                ((ValuationConfirmFragment) target).onOrderSeqEvent(c);
                            }
                        }));

        // VideoPathEvent instances go to onVideoEvent, with the same per-event cast of the target.
        addSubscription(target,
                RxUtils.subscribe(RxBus.getChannel("Default").ofType(ValuationConfirmFragment.VideoPathEvent.class).observeOn(AndroidSchedulers.mainThread()),
                        new Consumer<ValuationConfirmFragment.VideoPathEvent>() {
                            @Override
                            public void accept(@NonNull ValuationConfirmFragment.VideoPathEvent e) throws Exception {
                                ((ValuationConfirmFragment) target).onVideoEvent(e);
                            }
                        }));

        // PicturePairEvent instances go to onPicturesEvent. After registerRxEvent, the target's
        // list holds three Disposables.
        addSubscription(target,
                RxUtils.subscribe(RxBus.getChannel("Default").ofType(ValuationConfirmFragment.PicturePairEvent.class).observeOn(AndroidSchedulers.mainThread()),
                        new Consumer<ValuationConfirmFragment.PicturePairEvent>() {
                            @Override
                            public void accept(@NonNull ValuationConfirmFragment.PicturePairEvent d) throws Exception {
                                ((ValuationConfirmFragment) target).onPicturesEvent(d);
                            }
                        }));

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every subscription still active for the target, then drops its entry. An
        // unknown target leaves the map unchanged.
        List<Disposable> subscriptionsList = subscriptions.get(target);

        if (subscriptionsList != null) {
            for (Disposable subscription : subscriptionsList) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            subscriptionsList.clear();
        }

        subscriptions.remove(target);
    }


    /**
     * The list is created on the first of the three additions, and the other two append to it.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> subscriptionList = subscriptions.get(target);
        if (subscriptionList == null) {
            subscriptionList = new CopyOnWriteArrayList<>();
            subscriptions.put(target, subscriptionList);
        }
        subscriptionList.add(subscription);
    }

    private static class InstanceHolder {
        private static ConfirmRxRegister instance = new ConfirmRxRegister();
    }

}
