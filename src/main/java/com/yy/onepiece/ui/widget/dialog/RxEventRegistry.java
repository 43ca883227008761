/*
 * Keeps event-bus subscriptions per target object, so a target can subscribe and later drop all of
 * them at once. registerRxEvent opens two tag-filtered subscriptions, observed on the Android main
 * thread, that call the target's shop-status and order-status handlers. subscribeEvent records
 * each Disposable under its target, and unRegisterRxEvent disposes them and forgets the target.
 * One shared instance is reached through getInstance.
 */
package com.yy.onepiece.ui.widget.dialog;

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

public class RxEventRegistry implements IRxEventRegister {
    /**
     * Maps each target to the disposables created for it. An entry exists from the first
     * subscription until unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected RxEventRegistry() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once, under the JVM's class-initialization guarantee.
     */
    public static RxEventRegistry getInstance() {
        return RxEventRegistry.InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // target must implement DialogManager.WithDrawChecker, because each handler casts it. The
        // first event carries a Map in args[0]; the second carries an Integer and two Booleans in
        // args[0..2]. Calling this twice for one target adds a second pair of subscriptions.
        subscribeEvent(target, 880673920L, AndroidSchedulers.mainThread(), new Consumer() {

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((DialogManager.WithDrawChecker) target).onShopStatusChanged((Map) rxEvent.args[0]);
            }


            @Override
            public void accept(@NonNull Object object) throws Exception {
                this.handleEvent((RxEvent) object);
            }
        });
        subscribeEvent(target, -2032135748L, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object object) throws Exception {
                this.handleEvent((RxEvent) object);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((DialogManager.WithDrawChecker) target).onOrderStatusChanged((Integer) rxEvent.args[0], (Boolean) rxEvent.args[1], (Boolean) rxEvent.args[2]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = this.disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            disposables.clear();
        }

        // Removing the key after clearing means a later registration for the same target starts
        // with a fresh list.
        this.disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> subscriber) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            public boolean matchesTag(@NonNull RxEvent event) throws Exception {
                // The long tags passed in are boxed to Long, so a match needs event.tag to equal
                // that Long; an Integer with the same value does not match.
                return event.tag.equals(tag);
            }

            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return matchesTag(rxEvent);
            }
        }).observeOn(scheduler), subscriber);
        this.addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = this.disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            this.disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

    private static class InstanceHolder {
        private static RxEventRegistry instance = new RxEventRegistry();

        private InstanceHolder() {
        }
    }
}
