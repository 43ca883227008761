/*
 * Singleton presenter that forwards status, list, sold, reset and distribution events to a
 * CpsProductPresenter observer, on top of the base pager subscriptions. Its five tag-filtered
 * RxEventCenter subscriptions reuse four tag values also handled by ProductInfoPresenter. Each
 * presenter singleton keeps its own disposables map, so an event with a shared tag reaches every
 * presenter that has the observer registered. The observer must cast to both
 * ProductManagePagerPresenter and CpsProductPresenter.
 */
package com.yy.onepiece.product.manage.presenter;

import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ProductSkuPresenter extends BaseRxPresenter {

    private static class ProductSkuPresenterHolder {
        private static ProductSkuPresenter INSTANCE = new ProductSkuPresenter();
    }

    public static ProductSkuPresenter getInstance() {
        return ProductSkuPresenterHolder.INSTANCE;
    }

    protected ProductSkuPresenter() {
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // Runs the base registration first, so the base and CPS subscriptions share one list and
        // are released by a single unregister.
        super.registerRxEvent(observer);
        // Reads args[0] as Integer and args[1] as String on the main thread, like the matching tag
        // in ProductInfoPresenter but for a CpsProductPresenter observer.
        subscribeEvent(observer, Long.valueOf(-895719600L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        CpsProductPresenter.class.cast(observer).onProductStatusChanged((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(-1545458927L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        CpsProductPresenter.class.cast(observer).onProductListChanged((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        // The sold and reset tags below also appear in ProductInfoPresenter, with the same
        // argument layout.
        subscribeEvent(observer, Long.valueOf(1937587471L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        CpsProductPresenter.class.cast(observer).onProductSold((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(-1242470293L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        CpsProductPresenter.class.cast(observer).onProductReset((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        // This event carries only a String in args[0], passed to getDistributionProportion.
        subscribeEvent(observer, Long.valueOf(1962930038L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        CpsProductPresenter.class.cast(observer).getDistributionProportion((String) event.args[0]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object o) {
        // Delegates fully; every subscription above was stored through subscribeEvent, so the base
        // class disposes it.
        super.unRegisterRxEvent(o);
    }
}
