/*
 * Connects a TransactionRecordPresenter to the event bus. registerRxEvent opens two tag-filtered
 * subscriptions, one for record list pages and one for a transaction detail reply, each observed
 * on the Android main thread and unpacked into a presenter call. Each Disposable is filed under
 * the target in disposablesByTarget, and unRegisterRxEvent disposes and forgets all of them, so
 * register and unregister must get the same target object.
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

public class TransactionRecordEventRegister implements IRxEventRegister {
    protected TransactionRecordEventRegister() {}

    public static TransactionRecordEventRegister getInstance() {
        return TransactionRecordEventRegister.InstanceHolder.instance;
    }

    /**
     * Map from target, by equals and hashCode, to the subscriptions made for it. A second
     * registerRxEvent for the same target adds two more entries, and each event is then handled
     * twice.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> disposablesByTarget = new ConcurrentHashMap();

    @Override
    public void registerRxEvent(final Object target) {
        // Page results: the args are read as Integer, Long, list, Boolean and Integer, in that
        // order. Slot 4 carries the refresh type, which the presenter compares with 1. A boxed
        // type that does not match a primitive cast throws ClassCastException.
        subscribeEvent(target, 1553813021L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((TransactionRecordPresenter) target).onRecordListLoaded(((int) event.args[0]), ((long) event.args[1]), ((java.util.List<com.cynelix.core.order.bean.TranRecordInfo>) event.args[2]), ((java.lang.Boolean) event.args[3]), ((int) event.args[4]));
            }
        });
        // Detail results: a single TranDetailRes in slot 0, which the presenter uses to fill a
        // range header.
        subscribeEvent(target, (-750922855L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((TransactionRecordPresenter) target).onTranDetailNotify(((com.cynelix.core.trade.TradeProtocol.TranDetailRes) event.args[0]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object obj) {
        // Disposes only the subscriptions that are still live, then drops the target's entry. For
        // a target that was never registered, nothing happens.
        java.util.List<io.reactivex.disposables.Disposable> disposables = disposablesByTarget.get(obj);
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
     * Builds the chain filter by tag, then observeOn scheduler, then consumer. The Disposable is
     * recorded under obj so it can be cancelled later.
     */
    protected void subscribeEvent(Object obj, final Object tag, Scheduler scheduler, io.reactivex.functions.Consumer<RxEvent> consumer) {
        addDisposable(
                obj,
                RxUtils.subscribe(
                        RxEventCenter.observe(RxEvent.class)
                                .filter(
                                        new io.reactivex.functions.Predicate<RxEvent>() {
                                            @Override
                                            public boolean test(@NonNull RxEvent event) throws Exception {
                                                // equals against the boxed tag: a Long event tag
                                                // with the same value matches, and any other type
                                                // does not.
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
     * Lazily creates the per-target list. CopyOnWriteArrayList iteration uses a snapshot, so
     * disposing while another thread adds does not throw.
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
     * The JVM initialises this holder on the first getInstance call and creates the single
     * instance then.
     */
    private static class InstanceHolder {
        private static TransactionRecordEventRegister instance = new TransactionRecordEventRegister();
    }
}
