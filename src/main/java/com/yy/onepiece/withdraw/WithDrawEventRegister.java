/*
 * Gives the same per-owner subscription bookkeeping as the phone-validation register, but wires a
 * single handler. registerRxEvent subscribes one filtered, main-thread chain that forwards card
 * query answers to a WithDrawPresenter's onCreditCardResult. The Disposable is stored under the
 * owner in listenersByOwner, and unRegisterRxEvent disposes everything stored for that owner and
 * drops its entry.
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

public class WithDrawEventRegister implements IRxEventRegister {
    private static class SingletonHolder {
        /**
         * Lazily created singleton; class initialization makes construction happen once.
         */
        private static WithDrawEventRegister INSTANCE = new WithDrawEventRegister();
    }

    protected WithDrawEventRegister() {

    }

    public static WithDrawEventRegister instance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * key:owner
     * value:subscriber列表的引用
     */
    protected Map<Object, List<Disposable>> listenersByOwner = new ConcurrentHashMap<>();

    /**
     * owner is cast to WithDrawPresenter inside the consumer, so a wrong owner type only fails
     * when a matching event arrives.
     */
    @Override
    public void registerRxEvent(final Object owner) {
        subscribeEvent(owner,
                Long.valueOf(698483039L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // args[0] must be a boxed Integer and args[1] a String, in that order.
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((com.yy.onepiece.withdraw.WithDrawPresenter) owner).onCreditCardResult(
                                (int) event.args[0],
                                (String) event.args[1]
                                );
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(final Object owner) {
        // The same owner instance passed to registerRxEvent must be passed here, since lookup goes
        // by equals and hashCode.
        List<Disposable> disposable = listenersByOwner.get(owner);
        if (disposable != null) {
            for (Disposable disp : disposable) {
                if (disp != null && !disp.isDisposed()) {
                    disp.dispose();
                }
            }
            disposable.clear();
        }
        // Runs even with no stored list, so unregistering twice is harmless.
        listenersByOwner.remove(owner);
    }

    protected void subscribeEvent(final Object owner, Object key, Scheduler scheduler, Consumer<RxEvent> listener) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        // A null tag throws NullPointerException here; a tag of another numeric
                        // box type never equals the Long key.
                        return ((RxEvent) event).tag.equals(key);
                    }
                })
                .observeOn(scheduler), listener);
        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        // The first subscription for an owner creates its list; later ones append to it.
        List<Disposable> disposables = listenersByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            listenersByOwner.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
