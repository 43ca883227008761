/*
 * Singleton presenter that adds six tag-filtered RxEventCenter subscriptions for a
 * FixedPriceProductPresenter on top of the base set. registerRxEvent first runs the base
 * registration, so the observer also gets the pager subscriptions and must be castable to both
 * ProductManagePagerPresenter and FixedPriceProductPresenter. All subscriptions land in the same
 * per-observer list, and unRegisterRxEvent defers to the base class, which disposes them together.
 */
package com.yy.onepiece.product.manage.presenter;

import com.cynelix.core.product.bean.ProductInfo;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class ProductInfoPresenter extends BaseRxPresenter {

    /**
     * Its own holder gives an instance distinct from BaseRxPresenter.getInstance(), with its own
     * disposables map.
     */
    private static class ProductInfoPresenterHolder {
        private static ProductInfoPresenter INSTANCE = new ProductInfoPresenter();
    }

    public static ProductInfoPresenter getInstance() {
        return ProductInfoPresenterHolder.INSTANCE;
    }

    protected ProductInfoPresenter() {
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // Calling super first puts the base subscriptions in the observer's list before these, so
        // one unRegisterRxEvent removes both sets.
        super.registerRxEvent(observer);
        // Delivers args[0] as Integer and args[1] as String on the main thread;
        // ProductManagePresenter and ProductSkuPresenter subscribe the same tag value for their
        // own observer types.
        subscribeEvent(observer, Long.valueOf(-895719600L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        FixedPriceProductPresenter.class.cast(observer).onProductStatusChanged((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(-1545458927L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        FixedPriceProductPresenter.class.cast(observer).onProductListChanged((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        // This tag carries a third argument read as a raw Map, so publishers must send at least
        // three args or reading args[2] throws ArrayIndexOutOfBoundsException.
        subscribeEvent(observer, Long.valueOf(1262835770L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        FixedPriceProductPresenter.class.cast(observer).onProductNotifyExtend((Integer) event.args[0],
                                (String) event.args[1], (Map) event.args[2]);
                    }
                });
        // Unlike the other tags here, this event carries a single ProductInfo in args[0].
        subscribeEvent(observer, Long.valueOf(1643233012L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        FixedPriceProductPresenter.class.cast(observer).onProductInfoChanged(
                                (ProductInfo) event.args[0]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(1937587471L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        FixedPriceProductPresenter.class.cast(observer).onProductSold((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(-1242470293L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        FixedPriceProductPresenter.class.cast(observer).onProductReset((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object o) {
        // No extra cleanup is needed, since every subscription added above went through
        // subscribeEvent and so into the base map.
        super.unRegisterRxEvent(o);
    }
}
