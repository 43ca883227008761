/*
 * Connects an OnShelvesPresenter to the app-wide RxEventCenter. registerRxEvent opens eleven
 * subscriptions, one for each presenter callback. Each one is filtered to a single event tag,
 * switched to the Android main thread, and unpacks the event's positional args into that
 * callback's parameters. The resulting Disposables are kept per target in disposablesMap, and
 * unRegisterRxEvent disposes them all, so each registration must be paired with an unregistration
 * for the same target. One shared instance is reached through getInstance.
 */
package com.yy.onepiece.shelves.onshelves;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subscribes OnShelvesPresenter to its rx events.
 */
public class OnShelvesRxRegister implements IRxEventRegister {

    /**
     * Holder class idiom: the instance is created when getInstance first touches this class, and
     * JVM class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static OnShelvesRxRegister instance = new OnShelvesRxRegister();
    }

    public static OnShelvesRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Protected, so outside code uses getInstance while subclasses can still construct their own
     * instance.
     */
    protected OnShelvesRxRegister() {

    }

    /**
     * Maps each registered target to every Disposable opened for it. ConcurrentHashMap and
     * CopyOnWriteArrayList allow access from several threads, and the loop in unRegisterRxEvent
     * walks a snapshot of the list.
     */
    protected Map<Object, List<Disposable>> disposablesMap = new ConcurrentHashMap<>();

    /**
     * The target must be an OnShelvesPresenter, since every consumer casts it. Calling this twice
     * for one target appends a second set of subscriptions, so each event reaches the presenter
     * twice until unRegisterRxEvent runs.
     */
    @Override
    public void registerRxEvent(final Object target) {
        // @RxEvent EventId:2037261295, desc:产品列表
        subscribeEvent(target, 2037261295L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Arguments are read by position and cast to the callback's types. A publisher that
            // sends them in another order or type makes the cast throw ClassCastException, and a
            // null Integer, Boolean or Long fails when it is unboxed into the int, boolean or long
            // parameter.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onProductListNotify(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1], (java.util.List<com.cynelix.core.product.bean.ProductRecord>)event.args[2], (java.lang.Boolean)event.args[3], (java.lang.Long)event.args[4], (java.util.Map<java.lang.String, java.lang.String>)event.args[5]);
            }
        });
        
        // @RxEvent EventId:-1520871655, desc:我的商品列表
        subscribeEvent(target, -1520871655L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Same six-argument layout as the product list event, routed to onMyProductListNotify.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onMyProductListNotify(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1], (java.util.List<com.cynelix.core.product.bean.ProductRecord>)event.args[2], (java.lang.Boolean)event.args[3], (java.lang.Long)event.args[4], (java.util.Map<java.lang.String, java.lang.String>)event.args[5]);
            }
        });
        
        // @RxEvent EventId:333871290, desc:删除商品返回
        subscribeEvent(target, 333871290L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Two-argument result events put the code in args[0] and the message in args[1]. The
            // shelve, showcase and recommend subscriptions below use the same layout.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onDeleteResult(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1]);
            }
        });
        
        // @RxEvent EventId:-294760901, desc:宝贝上架
        subscribeEvent(target, -294760901L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onShelveUpResult(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1]);
            }
        });
        
        // @RxEvent EventId:-1790991539, desc:宝贝下架
        subscribeEvent(target, -1790991539L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onShelveDownResult(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1]);
            }
        });
        
        // @RxEvent EventId:-895719600, desc:加入橱窗
        subscribeEvent(target, -895719600L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onAddToShowcaseResult(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1]);
            }
        });
        
        // @RxEvent EventId:891919126, desc:个人商品数量
        subscribeEvent(target, 891919126L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Four arguments; the two longs are passed in order as the two counts
            // onProductCountNotify receives.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onProductCountNotify(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1], (java.lang.Long)event.args[2], (java.lang.Long)event.args[3]);
            }
        });
        
        // @RxEvent EventId:1643233012, desc:商品更新
        subscribeEvent(target, 1643233012L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Single argument: the updated ProductInfo.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onProductUpdated(
                        (com.cynelix.core.product.bean.ProductInfo)event.args[0]);
            }
        });
        
        // @RxEvent EventId:1262835770, desc:商品数据接口
        subscribeEvent(target, 1262835770L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Three arguments, with the extra map last.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onProductMapNotify(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1], (java.util.Map<java.lang.String, java.lang.String>)event.args[2]);
            }
        });
        
        // @RxEvent EventId:1272711722, desc:宝贝选品推荐上传回调
        subscribeEvent(target, 1272711722L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onAddToRecommendResult(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1]);
            }
        });
        
        // @RxEvent EventId:1724318542, desc:宝贝移除选品推荐回调
        subscribeEvent(target, 1724318542L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnShelvesPresenter) target).onRemoveFromRecommendResult(
                        (java.lang.Integer)event.args[0], (java.lang.String)event.args[1]);
            }
        });
        
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Accepts any target; for one that was never registered it only removes an absent key.
        List<Disposable> disposables = disposablesMap.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // The isDisposed check avoids disposing a subscription a second time.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        // Removing the key lets a later registerRxEvent for the same target start from an empty
        // list.
        disposablesMap.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler,
                                  Consumer<RxEvent> consumer) {
        // Every subscription observes all RxEvents from RxEventCenter and keeps only those whose
        // tag equals the given one. The tags here are boxed Longs, and Long.equals returns false
        // for an Integer with the same value, so the publisher must use a Long tag. An event with
        // a null tag throws NullPointerException inside the filter.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesMap.get(target);
        // Creates the target's list the first time a Disposable is added for it.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesMap.put(target, disposables);
        }
        disposables.add(disposable);
    }
    
}
