/*
 * Wires a WithdrawControl to three tagged event streams from RxEventCenter: withdraw calculation
 * results, withdraw application results and auth notifications. For each tag, registerRxEvent
 * subscribes a chain that filters by Long-equal tag, delivers on the Android main thread, and
 * casts the event's args to the handler's parameter types. All three Disposables for a target
 * share one list in disposablesByOwner, so a single unRegisterRxEvent call stops all three. The
 * one shared instance comes from getInstance.
 */
package com.yy.onepiece.withdraw.control;

import com.cynelix.core.order.OrderPortocol;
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

public class WithdrawEventRegister implements IRxEventRegister {

    protected WithdrawEventRegister() {
    }


    /**
     * Lazy singleton: the JVM initialises Holder on the first getInstance call, creating exactly
     * one instance without synchronisation.
     */
    private static class Holder {
        private static WithdrawEventRegister INSTANCE = new WithdrawEventRegister();
    }

    public static WithdrawEventRegister getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * One list per target; three register calls per registerRxEvent leave three entries, six if it
     * is called twice.
     */
    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object target) {
        // Each of the three subscriptions has its own filter, so an event is handled only by the
        // handler whose tag equals its own.
        Object withdrawCalculate = 71489012L;
        registerEvent(target, withdrawCalculate, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((WithdrawControl) target).onWithdrawCalculate((OrderPortocol.WithdrawCalculateRsp) (event.args[0]));
            }
        });
        Object applyWithdraw = 377360466L;
        registerEvent(target, applyWithdraw, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            // Positional contract: args[0] an Integer, args[1] a String, args[2] a boxed Long,
            // args[3] a Map; a wrong type throws ClassCastException.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((WithdrawControl) target).onApplyWithdraw((int) (event.args[0]), (String) (event.args[1]), (long) (event.args[2]), (Map) (event.args[3]));
            }
        });
        // The same tag value used by the presenter registers, so a single auth event reaches all
        // registered targets of each.
        Object onAuthNotify = 1864091283L;
        registerEvent(target, onAuthNotify, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            // The auth event goes to onAuthResult here, not onAuthNotify, with the bytes and the
            // unboxed int code.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((WithdrawControl) target).onAuthResult((byte[]) (event.args[0]), (int) (event.args[1]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every subscription for the target, so all three handlers stop together; an
        // unknown target is a no-op.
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
        // The subscriptions are independent, so each delivers its events to the main thread on its
        // own.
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
