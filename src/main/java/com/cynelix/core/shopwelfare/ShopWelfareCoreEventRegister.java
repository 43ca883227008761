/*
 * Subscribes a ShopWelfareCore to protocol events on the app-wide RxEventCenter bus and undoes it
 * on request. registerRxEvent builds one filtered subscription, delivered on the Android main
 * thread, that forwards the event's first argument to onProtocolReceived. subscribeEvent files
 * each resulting Disposable under its target in disposablesByTarget, and unRegisterRxEvent
 * disposes and drops that list. One shared instance is reached through getInstance.
 */
package com.cynelix.core.shopwelfare;

import com.cynelix.core.yyp.base.IEntProtocol;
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

public class ShopWelfareCoreEventRegister implements IRxEventRegister {
    /**
     * Keyed by the registered object. Each value is a copy-on-write list, so unRegisterRxEvent can
     * iterate it while another thread adds to it.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * The holder class is loaded only on the first getInstance call, so the JVM's class
     * initialisation creates the single instance lazily and only once.
     */
    private static class ShopWelfareCoreHolder {
        private static ShopWelfareCoreEventRegister instance = new ShopWelfareCoreEventRegister();
    }

    public static ShopWelfareCoreEventRegister getInstance() {
        return ShopWelfareCoreEventRegister.ShopWelfareCoreHolder.instance;
    }

    protected ShopWelfareCoreEventRegister() {
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a ShopWelfareCore, and each matching event must carry an IEntProtocol
        // at args[0]; otherwise the casts in accept throw when the event arrives.
        subscribeEvent(target, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ShopWelfareCore core = (ShopWelfareCore) target;
                IEntProtocol data = ((IEntProtocol) event.args[0]);
                core.onProtocolReceived(data);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposablesByTarget.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                // Entries already disposed are skipped. Calling this for a target that was never
                // registered does nothing beyond the remove.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }

        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object eventId, Scheduler scheduler, Consumer<RxEvent> consumer) {
        io.reactivex.disposables.Disposable disposable = RxUtils.subscribeWith(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        RxEvent rxEvent = (RxEvent) event;
                        // Matching uses equals on the boxed Long tag, so a publisher's tag must be
                        // a Long of the same value; an Integer with the same numeric value would
                        // not match.
                        return rxEvent.tag.equals(eventId);
                    }
                })
                .observeOn(scheduler), consumer);

        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (null == disposables) {
            // The first subscription for a target creates its list and later ones append, so
            // registering the same target twice keeps both subscriptions alive until
            // unRegisterRxEvent.
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
