/*
 * Connects a ProductComponent to nine tagged RxEvents from RxEventCenter, each delivered on the
 * Android main thread. Each subscribeEvent call builds a stream filtered by one tag and stores its
 * Disposable under the target. When an event arrives, its args array is unpacked by position and
 * cast to the types the matching component handler takes, so the posting side must use the same
 * order and boxed types. unRegisterRxEvent with the same target disposes all nine subscriptions.
 */
package com.yy.onepiece.watchlive.component;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.plan.model.SpreadSalesProduct;
import com.cynelix.core.product.bean.ProductInfo;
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

public class ProductEventRegister implements IRxEventRegister {

    /**
     * Per-target Disposables, shared across all targets by the single instance; keys follow equals
     * and hashCode.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected ProductEventRegister() {

    }

    public static ProductEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The target is cast to ProductComponent only when an event is delivered. Repeating this call
     * for one target doubles every handler invocation until it is unregistered.
     */
    @Override
    public void registerRxEvent(final Object target) {

        // args must be Integer, String and ProductInfo in that order; a Long in args[0] fails the
        // int cast.
        subscribeEvent(target, -101313247L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onProductUpdate((int) o.args[0], (String) o.args[1], (ProductInfo) o.args[2]);
            }
        });

        // Reads an Integer, a String and two Longs; null in any primitive slot throws on unboxing.
        subscribeEvent(target, 891919126L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onProductCountChanged((int) o.args[0], (String) o.args[1],
                        (long) o.args[2], (long) o.args[3]);
            }
        });

        subscribeEvent(target, 1416423345L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onProductPushed((ProductInfo) o.args[0]);
            }
        });

        // A null ChannelDetail is passed straight to the component.
        subscribeEvent(target, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onChannelChange((ChannelDetail) o.args[0]);
            }
        });

        // args[0] must be a boxed Long.
        subscribeEvent(target, -779138091L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onAnchorChanged((long) o.args[0]);
            }
        });

        subscribeEvent(target, -895719600L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onProductListChanged((int) o.args[0], (String) o.args[1]);
            }
        });

        subscribeEvent(target, -1545458927L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onProductCleared((int) o.args[0], (String) o.args[1]);
            }
        });

        // Order is Integer, String, Long, Boolean, and each is unboxed, so none may be null.
        subscribeEvent(target, 127250522L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onAssistantChanged((int) o.args[0], (String) o.args[1], (long) o.args[2], (boolean) o.args[3]);
            }
        });

        // args[3] must be a SpreadSalesProduct or null; the first three slots are unboxed.
        subscribeEvent(target, 758386104L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ProductComponent) target).onPlanProduct((int) o.args[0], (String) o.args[1], (boolean) o.args[2],
                        (SpreadSalesProduct) o.args[3]);
            }
        });
    }

    /**
     * Disposes the target's subscriptions and removes its entry. An unregistered target is a no-op
     * and a null one throws.
     */
    @Override
    public void unRegisterRxEvent(Object object) {

        List<Disposable> list = subscriptions.get(object);
        if (null != list) {
            for (Disposable disposable : list) {
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(object);
    }

    // Subscribes to the RxEvents whose tag equals the given one
    protected void subscribeEvent(final Object object, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {

        // Every subscribeEvent call opens a separate stream over all RxEvents, so each posted
        // event is tested nine times for one registered target.
        addDisposable(object,
                RxUtils.subscribe(RxEventCenter
                        .observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {

                                // Matching uses the event tag's equals against the boxed Long, so
                                // the posting side must box its tag as a Long of the same value.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), consumer));
    }

    /**
     * Lazily creates a copy-on-write list, so iteration in unRegisterRxEvent is not disturbed by
     * concurrent adds.
     */
    protected void addDisposable(Object target, Disposable value) {

        List<Disposable> list = subscriptions.get(target);
        if (null == list) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(value);
    }

    /**
     * Initialized once, when getInstance first loads the holder.
     */
    private static class SingletonHolder {
        private static ProductEventRegister instance = new ProductEventRegister();
    }
}
