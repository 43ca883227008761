/*
 * Connects eight tagged product events from the RxEventCenter stream to a
 * ProductListPopupPresenter. For each tag, subscribeEvent keeps only events whose tag equals the
 * Long, observes them on the Android main thread and runs a consumer. That consumer unpacks the
 * event's args array by position and calls one presenter callback. All subscriptions for a target
 * share one list in the subscriptions map, so unRegisterRxEvent can dispose them in a single pass.
 * One shared instance is reached through getInstance.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductRecord;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProductListPopupEventRegister implements IRxEventRegister {
    /**
     * Each registered target maps to a CopyOnWriteArrayList holding all eight of its
     * subscriptions.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap();

    protected ProductListPopupEventRegister() {
    }

    public static ProductListPopupEventRegister getInstance() {
        return ProductListPopupEventRegister.InstanceHolder.instance;
    }

    /**
     * Creates eight independent subscriptions in a fixed order; each is stored as soon as it is
     * made. The target is cast to ProductListPopupPresenter inside every consumer, so a wrong type
     * fails only when an event arrives. Registering twice without unregistering delivers each
     * event twice.
     */
    @Override
    public void registerRxEvent(Object target) {
        this.subscribeEvent(target, Long.valueOf(720626853L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Expects seven args in this order: Integer code, String desc, List of records,
            // ProductRecord, Boolean, Long total, ProductRecord. The List cast is unchecked, so
            // wrong element types surface only when the presenter reads them.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onProductListResult(((Integer)event.args[0]).intValue(), (String)event.args[1], (List)event.args[2], (ProductRecord)event.args[3], ((Boolean)event.args[4]).booleanValue(), ((Long)event.args[5]).longValue(), (ProductRecord)event.args[6]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(-734676648L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args[0] is unboxed from Integer, so it must be present and non-null.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onProductIntroduce(((Integer)event.args[0]).intValue(), (String)event.args[1]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(1229735142L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // A null args[0] passes through the ProductInfo cast and reaches the presenter as
            // null.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onProductInfoReceived((ProductInfo)event.args[0]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(1937587471L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // The Integer in args[0] is unboxed into the int parameter, so a null first argument
            // throws here. The same holds for the showcase and recommend-removal consumers below.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onRecommendProduct((Integer)event.args[0], (String)event.args[1]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(-895719600L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onAddShowcase((Integer)event.args[0], (String)event.args[1]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(-1545458927L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // This tag is routed to onRemoveShowcase2, which in turn calls the view's
            // onRemoveShowcase on success.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onRemoveShowcase2((Integer)event.args[0], (String)event.args[1]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(-583623063L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onQuickUpdateProduct((Integer)event.args[0], (String)event.args[1]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(-1242470293L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void handle(@NonNull RxEvent event) throws Exception {
                ((ProductListPopupPresenter) target).onRemoveRecommendProduct((Integer)event.args[0], (String)event.args[1]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
    }

    /**
     * Disposes every live subscription for the target, then clears and removes its list so the
     * target is no longer referenced here.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> subList = this.subscriptions.get(target);
        if(subList != null) {
            Iterator<Disposable> iterator = subList.iterator();

            while(iterator.hasNext()) {
                Disposable sub = iterator.next();
                if(sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }

            subList.clear();
        }

        this.subscriptions.remove(target);
    }

    /**
     * Builds the filtered stream for one tag: the filter runs first, then observeOn moves each
     * surviving event to the given scheduler, and the consumer runs there.
     */
    protected void subscribeEvent(Object target, final Object tag, io.reactivex.Scheduler thread, Consumer<RxEvent> consumer) {
        this.addDisposable(target, RxUtils.transform(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return this.matches(rxEvent);
            }

            public boolean matches(@NonNull RxEvent rxEvent) throws Exception {
                // The comparison uses the event tag's equals, so an event tag of another numeric
                // type with the same value is filtered out.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(thread), consumer));
    }

    /**
     * A target's list is created the first time it subscribes; later subscriptions append to the
     * same list.
     */
    protected void addDisposable(Object target, Disposable subscription) {
        List<Disposable> subList = this.subscriptions.get(target);
        if(subList == null) {
            subList = new CopyOnWriteArrayList();
            this.subscriptions.put(target, subList);
        }

        subList.add(subscription);
    }

    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static ProductListPopupEventRegister instance = new ProductListPopupEventRegister();

        private InstanceHolder() {
        }
    }
}
