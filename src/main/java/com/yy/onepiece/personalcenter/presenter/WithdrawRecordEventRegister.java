/*
 * Connects a WithdrawRecordPresenter to the event bus. registerRxEvent opens two tag-filtered
 * subscriptions on the Android main thread: one delivers withdraw list pages and the other
 * delivers an auth notification. Each Disposable is stored under the target in
 * disposablesByTarget, and unRegisterRxEvent disposes and forgets them, so both calls must get the
 * same target object.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WithdrawRecordEventRegister implements IRxEventRegister {
    protected WithdrawRecordEventRegister() {
    }

    public static WithdrawRecordEventRegister getInstance() {
        return WithdrawRecordEventRegister.InstanceHolder.instance;
    }

    /**
     * Target to subscriptions, keyed by equals and hashCode. Registering the same target twice
     * keeps both sets live, and each event is then handled twice.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> disposablesByTarget = new ConcurrentHashMap();

    @Override
    public void registerRxEvent(final Object target) {
        // List pages: the args are read as Integer, Long, list and Boolean, in that order. A boxed
        // type that does not match a primitive cast, such as a Long in slot 0, throws
        // ClassCastException.
        subscribeEvent(target, 770853388L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WithdrawRecordPresenter) target).onWithdrawListLoaded(((int) event.args[0]), ((long) event.args[1]), ((List<com.cynelix.core.order.bean.WithDrawInfo>) event.args[2]), ((Boolean) event.args[3]));
            }
        });
        // Auth notification: a byte array in slot 0 and an Integer in slot 1, unboxed for the int
        // parameter.
        subscribeEvent(target, (1864091283L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WithdrawRecordPresenter) target).onAuthNotify(((byte[]) event.args[0]), ((int) event.args[1]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object obj) {
        // Disposes only the subscriptions that are still live, then drops the entry. For an
        // unknown target, nothing changes.
        List<io.reactivex.disposables.Disposable> disposables = disposablesByTarget.get(obj);
        if (disposables != null) {
            for (io.reactivex.disposables.Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(obj);
    }

    /**
     * The chain filters by tag, observes on scheduler and then calls consumer. The Disposable goes
     * into obj's list so unregistering can cancel it.
     */
    protected void subscribeEvent(Object obj, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(
                obj,
                RxUtils.subscribe(
                        RxEventCenter.observe(RxEvent.class)
                                .filter(
                                        new io.reactivex.functions.Predicate<RxEvent>() {
                                            @Override
                                            public boolean test(@NonNull RxEvent event) throws Exception {
                                                // Compared with equals against the boxed Long tag,
                                                // so an Integer tag of the same value does not
                                                // match.
                                                return event.tag.equals(tag);
                                            }
                                        }
                                )
                                .observeOn(scheduler),
                        consumer
                )
        );
    }

    /**
     * The list is created on first use. Its copy-on-write iteration lets unRegisterRxEvent loop
     * over a snapshot while adds happen elsewhere.
     */
    protected void addDisposable(Object obj, io.reactivex.disposables.Disposable disposable) {
        List<io.reactivex.disposables.Disposable> disposables = disposablesByTarget.get(obj);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(obj, disposables);
        }
        disposables.add(disposable);
    }

    /**
     * Initialization-on-demand holder: one instance, created on the first getInstance call.
     */
    private static class InstanceHolder {
        private static WithdrawRecordEventRegister instance = new WithdrawRecordEventRegister();
    }
}
