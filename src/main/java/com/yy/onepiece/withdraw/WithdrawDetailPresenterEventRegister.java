/*
 * Subscribes a WithdrawDetailPresenter to auth events on RxEventCenter. For its single tag,
 * registerRxEvent keeps only events whose tag equals that Long, observes them on the Android main
 * thread, and forwards the byte array and int in args to onAuthNotify. Disposables are kept per
 * target in disposablesByOwner; unRegisterRxEvent disposes every one still active and removes the
 * entry. One instance is shared via getInstance.
 */
package com.yy.onepiece.withdraw;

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

public class WithdrawDetailPresenterEventRegister implements IRxEventRegister {

    protected WithdrawDetailPresenterEventRegister() {
    }


    private static class Holder {
        /**
         * The instance is built when Holder is first loaded by getInstance, once per class loader.
         */
        private static WithdrawDetailPresenterEventRegister INSTANCE = new WithdrawDetailPresenterEventRegister();
    }

    public static WithdrawDetailPresenterEventRegister getInstance() {
        return Holder.INSTANCE;
    }


    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object target) {
        // Compared with equals, so only a Long with this value matches; an Integer of equal value
        // would not.
        Object onAuthNotify = 1864091283L;
        registerEvent(target, onAuthNotify, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            // Expects args[0] as byte[] and args[1] as a boxed Integer; any other type throws
            // ClassCastException on delivery.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((WithdrawDetailPresenter) target).onAuthNotify((byte[]) (event.args[0]), (int) (event.args[1]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByOwner.get(target);
        // Already-disposed entries are skipped, so a repeated unregister or one after external
        // disposal does no harm.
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
        // The filter runs before observeOn, so non-matching events are dropped on the emitting
        // thread without a thread hop.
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
        if (disposables == null) {
            // The first subscription for a target creates its list; copy-on-write lets
            // unRegisterRxEvent iterate a snapshot while another thread adds.
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
