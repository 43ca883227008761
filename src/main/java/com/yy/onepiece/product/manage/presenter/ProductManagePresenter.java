/*
 * Singleton presenter that routes product events to an AuctionProductPresenter observer. It
 * combines three tag-filtered RxEventCenter subscriptions with one RxBus subscription to
 * UpdateAuctionProductRes results on the Default channel. Registration runs the base pager
 * subscriptions first, so the observer must cast to ProductManagePagerPresenter as well as
 * AuctionProductPresenter. All subscriptions are stored under the observer and released together
 * by the inherited unRegisterRxEvent.
 */
package com.yy.onepiece.product.manage.presenter;

import com.cynelix.core.product.ProductProtocols;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class ProductManagePresenter extends BaseRxPresenter {

    private static class ProductManagePresenterHolder {
        private static ProductManagePresenter INSTANCE = new ProductManagePresenter();
    }

    public static ProductManagePresenter getInstance() {
        return ProductManagePresenterHolder.INSTANCE;
    }

    protected ProductManagePresenter() {
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // The base subscriptions are added first; a ClassCastException in either set's handler
        // appears only when a matching event arrives, not at registration.
        super.registerRxEvent(observer);
        // Reads args[0] as Integer, args[1] as String and args[2] as a raw Map, so this event
        // needs at least three args.
        subscribeEvent(observer, Long.valueOf(-224651337L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        AuctionProductPresenter.class.cast(observer).onProductNotifyExtend((Integer) event.args[0],
                                (String) event.args[1], (Map) event.args[2]);
                    }
                });
        // The same tag value is handled in ProductInfoPresenter; because each singleton keeps its
        // own map, the two subscriptions are separate and both fire if the observer is registered
        // with both.
        subscribeEvent(observer, Long.valueOf(-895719600L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        AuctionProductPresenter.class.cast(observer).onProductStatusChanged((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        subscribeEvent(observer, Long.valueOf(-1545458927L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        AuctionProductPresenter.class.cast(observer).onProductListChanged((Integer) event.args[0],
                                (String) event.args[1]);
                    }
                });
        // Subscribed by payload class rather than tag, so it goes straight through addDisposable
        // instead of subscribeEvent; it is still disposed with the rest on unregister.
        addDisposable(observer, RxUtils.subscribe(
                RxBus.getChannel("Default")
                        .observe(ProductProtocols.UpdateAuctionProductRes.class)
                        .observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ProductProtocols.UpdateAuctionProductRes> () {
                    @Override
                    public void accept(@NonNull ProductProtocols.UpdateAuctionProductRes update) throws Exception {
                        AuctionProductPresenter.class.cast(observer).onResultEvent(update);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object o) {
        super.unRegisterRxEvent(o);
    }
}
