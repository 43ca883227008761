/*
 * Connects a product-detail popup component to application events and releases those connections
 * later. registerRxEvent creates one subscription per event kind. Most are filtered from
 * RxEventCenter by a numeric tag through subscribeEvent, and one comes from the "Default" RxBus
 * channel by event class. Every resulting Disposable is filed under the target in a shared map by
 * addDisposable. unRegisterRxEvent disposes that target's list and drops the map entry. Each
 * register call adds a fresh set of subscriptions, so registering the same target twice delivers
 * each event twice until it is unregistered.
 */
package com.yy.onepiece.product;

import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.webaction.event.IWebViewClient_GetProductPropertySelect;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProductRxRegister implements IRxEventRegister {
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance,
     * only when getInstance first reads it.
     */
    private static class InstanceHolder {
        private static ProductRxRegister instance = new ProductRxRegister();
    }

    public static ProductRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Maps each registered target to all of its live subscriptions. The concurrent map and
     * copy-on-write lists let registration and unregistration run from different threads.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * Protected rather than private, so subclasses can still be created even though callers
     * normally use getInstance.
     */
    protected ProductRxRegister() {
    }

    /**
     * The target is cast to ProductDetailPopupComponent only inside each consumer. Any other
     * target type therefore registers without error and fails with ClassCastException only when a
     * matching event arrives.
     */
    @Override
    public void registerRxEvent(final Object target) {
        // Arguments are read by position and cast. A cast such as (int) on an Object casts to
        // Integer and then unboxes, so args[0] must hold a non-null Integer. A Long there would
        // fail with ClassCastException.
        subscribeEvent(target, Long.valueOf(1969372770L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupComponent) target).onQueryShopInfo((int) rxEvent.args[0], (String) rxEvent.args[1], (AddressInfo) rxEvent.args[2], (CustomerInfo) rxEvent.args[3],
                        (long) rxEvent.args[4], (Map) rxEvent.args[5]);
            }
        });

        subscribeEvent(target, Long.valueOf(-1647700348L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupComponent) target).onQueryFansCount((int) rxEvent.args[0], (long) rxEvent.args[1], (int) rxEvent.args[2]);
            }
        });

        subscribeEvent(target, Long.valueOf(1339810188L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupComponent) target).onAnchorLivingInfo((int) rxEvent.args[0], (Boolean) rxEvent.args[1], (long) rxEvent.args[2], (String) rxEvent.args[3], (String) rxEvent.args[4],
                        (long) rxEvent.args[5], (long) rxEvent.args[6], (String) rxEvent.args[7], (String) rxEvent.args[8], (int) rxEvent.args[9]);
            }
        });

        subscribeEvent(target, Long.valueOf(75801289L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupComponent) target).onJsWebViewPopupComponentDismiss((String) rxEvent.args[0]);
            }
        });

        // This event is typed by class on a named RxBus channel instead of carrying a tag. It
        // therefore bypasses subscribeEvent and files its Disposable directly.
        addDisposable(target, RxUtils.subscribe(RxBus.get("Default").toObservable(IWebViewClient_GetProductPropertySelect.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<IWebViewClient_GetProductPropertySelect>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull IWebViewClient_GetProductPropertySelect iWebViewClient_getProductPropertySelect) throws Exception {
                ((ProductDetailPopupComponent) target).onPropertySelect(iWebViewClient_getProductPropertySelect);
            }
        }));

        subscribeEvent(target, Long.valueOf(741294113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupComponent) target).onQueryCollectState((int) rxEvent.args[0], (String) rxEvent.args[1], (boolean) rxEvent.args[2], (String) rxEvent.args[3]);
            }
        });

        subscribeEvent(target, Long.valueOf(-1179720464L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupComponent) target).onCollectProduct((int) rxEvent.args[0], (String) rxEvent.args[1], (String) rxEvent.args[2]);
            }
        });

        subscribeEvent(target, Long.valueOf(-1483574241L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupComponent) target).onCancelCollectProducts((int) rxEvent.args[0], (String) rxEvent.args[1], (List) rxEvent.args[2]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown or already-unregistered target yields null here, making the whole call a
        // no-op apart from the remove below.
        List<Disposable> disposableList = disposables.get(target);

        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                // Null entries and subscriptions that were already disposed elsewhere are skipped.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            disposableList.clear();
        }

        disposables.remove(target);
    }

    // Subscribes the consumer to events whose tag equals the given tag, delivered on the given scheduler.
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                // Tags are boxed Longs, and Long.equals matches only another Long of equal value.
                // An event tagged Long 741294113 matches the subscription above, but an Integer
                // 741294113 would not.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    /**
     * Creates the target's list on first use, then appends the subscription so unRegisterRxEvent
     * can dispose it later.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = disposables.get(target);

        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            disposables.put(target, disposableList);
        }

        disposableList.add(disposable);
    }
}
