/*
 * Connects one MobileLiveBasicFounctionComponent to the shared RxEventCenter stream.
 * registerRxEvent opens six subscriptions, each filtered to one numeric tag and delivered on the
 * Android main thread. Each one casts the event's args to fixed types and passes them to a
 * matching method on the target. Each Disposable is stored under the target in
 * disposablesByTarget, the state every method shares, and unRegisterRxEvent disposes that whole
 * group, so each register needs a later unregister with the same target object.
 */
package com.yy.onepiece.mobilelive.template.component;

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

@SuppressWarnings("all")
public class MobileLiveBasicEventRegister implements IRxEventRegister {

    /**
     * Keyed by the target object itself, so lookups use its equals and hashCode; ConcurrentHashMap
     * rejects null keys, so target must not be null in register or unregister.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected MobileLiveBasicEventRegister() {

    }
    /**
     * The holder class is loaded on the first call, so the instance is built lazily, and JVM class
     * initialisation creates it once even across threads.
     */
    public static MobileLiveBasicEventRegister getInstance() {
        return SingletonHolder.instance;
    }
    private static class SingletonHolder {
        private static MobileLiveBasicEventRegister instance = new MobileLiveBasicEventRegister();
    }

    /**
     * target must be a MobileLiveBasicFounctionComponent, but the cast runs inside each consumer,
     * so a wrong type fails with ClassCastException only when a matching event arrives. Calling
     * this twice for one target adds a second full set of subscriptions, and each event is then
     * handled twice.
     */
    @Override
    public void registerRxEvent(final Object target) {
        {
            // The long literal is boxed to a Long when passed as the tag, so only events whose tag
            // equals that Long pass; an Integer tag with the same digits fails, because
            // Integer.equals returns false for a Long. args must hold three entries of the cast
            // types, or accept throws.
            subscribe(target, 1452641638L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveBasicFounctionComponent)target).onOrderNotify(
						(java.lang.Integer)event.args[0],
						(java.lang.String)event.args[1],
						(java.lang.String)event.args[2]);

                }
            });

            subscribe(target, -1942906772L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveBasicFounctionComponent)target).onPrivateChatCountChanged(
						(java.lang.Integer)event.args[0]);

                }
            });

            subscribe(target, 891919126L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveBasicFounctionComponent)target).onProductCountResult(
						(java.lang.Integer)event.args[0],
						(java.lang.String)event.args[1],
						(java.lang.Long)event.args[2],
						(java.lang.Long)event.args[3]);

                }
            });

            subscribe(target, -101313247L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveBasicFounctionComponent)target).onProductInfoResult(
						(java.lang.Integer)event.args[0],
						(java.lang.String)event.args[1],
						(com.cynelix.core.product.bean.ProductInfo)event.args[2]);

                }
            });

            subscribe(target, 1416423345L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveBasicFounctionComponent)target).onAnchorProductChanged(
						(com.cynelix.core.product.bean.ProductInfo)event.args[0]);

                }
            });

            subscribe(target, -2030619118L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveBasicFounctionComponent)target).onMobileLiveMessage(
						(java.lang.String)event.args[0]);

                }
            });

        }
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Disposes every live subscription stored for target, skipping null or already disposed
        // entries; a target that was never registered only reaches the remove.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    // Delivers only the events carrying the given tag, on the given scheduler.
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.bind(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent event) throws Exception {
                return event.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // Builds the target's list on its first subscription; CopyOnWriteArrayList lets the
        // dispose loop walk a snapshot while another add runs.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
