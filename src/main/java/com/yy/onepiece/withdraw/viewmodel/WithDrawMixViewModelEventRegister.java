/*
 * Feeds balance and bound-card change events from RxEventCenter into a WithDrawMixViewModel.
 * registerRxEvent subscribes once per tag, each chain passing only events whose tag equals its
 * Long, observing on the Android main thread, and unpacking args positionally into the view-model
 * method. Both Disposables for a target go into one list in disposablesByOwner, and
 * unRegisterRxEvent disposes them together. getInstance returns the single shared register.
 */
package com.yy.onepiece.withdraw.viewmodel;

import com.cynelix.core.order.bean.AccountBalance;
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

public class WithDrawMixViewModelEventRegister implements IRxEventRegister {

    protected WithDrawMixViewModelEventRegister() {
    }


    /**
     * Holder is loaded on the first getInstance call, so construction happens lazily and only
     * once.
     */
    private static class Holder {
        private static WithDrawMixViewModelEventRegister INSTANCE = new WithDrawMixViewModelEventRegister();
    }

    public static WithDrawMixViewModelEventRegister getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * A null target makes get and put throw NullPointerException, so both calls need a real
     * target.
     */
    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object target) {
        // The balance event is routed to onOrderChanged, so the tag and the method name differ.
        Object userBalance = 21199671L;
        registerEvent(target, userBalance, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            // args[0] must be a boxed Integer and args[1] an AccountBalance or null; null passes a
            // reference cast but not an unboxing.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((WithDrawMixViewModel) target).onOrderChanged((int) (event.args[0]), (AccountBalance) (event.args[1]));
            }
        });
        // A card-binding event and a balance event never cross handlers, because each filter
        // matches only its own tag.
        Object onBindingCardChanged = -2032135748L;
        registerEvent(target, onBindingCardChanged, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            // Casting to Boolean passes a null arg through here instead of unboxing it.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((WithDrawMixViewModel) target).onBindCardChanged((int) (event.args[0]), (Boolean) (event.args[1]), (Boolean) (event.args[2]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Both handlers share this list, so unregistering stops balance and card updates together.
        List<Disposable> disposables = disposablesByOwner.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByOwner.remove(target);
    }

    // Subscribes to events with the given tag on the scheduler and keeps the subscription for the target
    protected void registerEvent(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Each call adds one Disposable, so calling registerRxEvent again doubles deliveries until
        // unregistration.
        addDisposable(target,
                RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate() {
                            @Override
                            public boolean test(@NonNull Object o) throws Exception {
                                return matchesEvent((RxEvent) o);
                            }

                            public boolean matchesEvent(@NonNull RxEvent event) throws Exception {
                                return event.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                        consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(target);
        // The first subscription for a target creates its list; copy-on-write lets
        // unRegisterRxEvent iterate a snapshot while another thread adds.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
