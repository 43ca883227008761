/*
 * Singleton presenter that forwards submit results, refresh results and refresh requests to a
 * ProductRefreshPresenter observer, after the base pager subscriptions. Each of its three
 * subscriptions is tag-filtered on RxEventCenter, delivered on the Android main thread, and
 * released by the inherited unRegisterRxEvent.
 */
package com.yy.onepiece.product.manage.presenter;

import com.cynelix.core.product.bean.RspValue;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ProductRspPresenter extends BaseRxPresenter {

    private static class ProductRspPresenterHolder {
        private static ProductRspPresenter INSTANCE = new ProductRspPresenter();
    }

    public static ProductRspPresenter getInstance() {
        return ProductRspPresenterHolder.INSTANCE;
    }

    protected ProductRspPresenter() {
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // Because of this call the observer must also cast to ProductManagePagerPresenter, or the
        // base handlers throw when their events arrive.
        super.registerRxEvent(observer);
        // Expects an RspValue in args[0]; the refresh-result tag below uses the same payload type
        // and differs only in tag and handler.
        subscribeEvent(observer, Long.valueOf(-195048806L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ProductRefreshPresenter.class.cast(observer).onSubmitResult((RspValue) event.args[0]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(-540605573L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ProductRefreshPresenter.class.cast(observer).onRefreshResult((RspValue) event.args[0]);
                    }
                });

        subscribeEvent(observer, Long.valueOf(-1217075525L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        // This handler reads no args, so only the tag decides delivery for this
                        // event.
                        ProductRefreshPresenter.class.cast(observer).onRefreshRequested();
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object o) {
        // Delegates fully; the three subscriptions above sit in the same per-observer list as the
        // base ones.
        super.unRegisterRxEvent(o);
    }
}
