/*
 * Connects a WatchLiveChannelEventPresenter to two tagged RxEventCenter events and to three object
 * types from the RxBus named "Default", all observed on the Android main thread. Tagged events go
 * through subscribeEvent, which filters by tag. Bus objects are registered by class and passed to
 * the presenter unchanged. Both paths store their Disposable through addDisposable under the
 * target, so unRegisterRxEvent ends the tag and bus subscriptions together.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.shopwelfare.ShopWelfareProtocol;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.watchlive.component.event.CleanScreenState;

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

public class ShopWelfareEventRegister implements IRxEventRegister {

    /**
     * Holds Disposables from both RxEventCenter and RxBus subscriptions, keyed by target;
     * ConcurrentHashMap refuses a null target.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ShopWelfareEventRegister() {
    }

    private static class InstanceHolder {
        private static ShopWelfareEventRegister INSTANCE = new ShopWelfareEventRegister();
    }

    public static ShopWelfareEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }


    @Override
    public void registerRxEvent(final Object target) {
        // args[0] is cast to ChannelDetail, so a null first argument reaches onChannelInfoChanged
        // as null, while a value of another type throws ClassCastException in the callback.
        subscribeEvent(target, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchLiveChannelEventPresenter) target).onChannelInfoChanged((ChannelDetail) event.args[0]);
            }
        });
        // OnlineEventRegister routes this same tag to onAnchorUidChanged. Here the long is unboxed
        // for onChannelUidChanged, so one post reaches both presenters when both are registered.
        subscribeEvent(target, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchLiveChannelEventPresenter) target).onChannelUidChanged(((Long) event.args[0]).longValue());
            }
        });
        // No tag filter is needed because the bus stream is chosen by the RedPacketSellerChargeBc
        // class. addDisposable is called directly because subscribeEvent only builds RxEvent
        // streams.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareProtocol.RedPacketSellerChargeBc.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareProtocol.RedPacketSellerChargeBc>() { // from class: com.yy.onepiece.watchlive.component.presenter.ShopWelfareEventRegister.3
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull ShopWelfareProtocol.RedPacketSellerChargeBc notice) throws Exception {
                ((WatchLiveChannelEventPresenter) target).onShopWelfareNotice(notice);
            }
        }));
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareProtocol.ShopWelfareBc.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareProtocol.ShopWelfareBc>() { // from class: com.yy.onepiece.watchlive.component.presenter.ShopWelfareEventRegister.4
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull ShopWelfareProtocol.ShopWelfareBc notice) throws Exception {
                ((WatchLiveChannelEventPresenter) target).onShopWelfareBroadcast(notice);
            }
        }));
        // CleanScreenState objects take the same direct path and reach onWatchLiveEvent unchanged.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(CleanScreenState.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<CleanScreenState>() { // from class: com.yy.onepiece.watchlive.component.presenter.ShopWelfareEventRegister.5
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull CleanScreenState notice) throws Exception {
                ((WatchLiveChannelEventPresenter) target).onWatchLiveEvent(notice);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // One loop cancels tag and bus subscriptions alike, since both were filed in the same
        // list. Each Disposable is checked for null and for already being disposed before dispose
        // is called.
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        this.disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.ShopWelfareEventRegister.6
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Each subscription tests one tag. Non-matching events are dropped here, before
                // observeOn, so only matches are handed to the main thread.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), callback));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            this.disposablesByTarget.put(target, disposableList);
        }
        disposableList.add(disposable);
    }
}
