/*
 * Feeds shop-welfare updates to a ShopWelfareBubblePresenter on the Android main thread. Five
 * subscriptions listen on the "Default" RxBus channel, each for one event class; those events
 * arrive as typed objects and are passed on whole. A sixth subscription filters the RxEvent stream
 * by a Long tag and unpacks a Long from args[0]. All six Disposables share one per-subscriber list
 * in the singleton, so unRegisterRxEvent must be called with the same subscriber object to end all
 * of them.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.shopwelfare.ShopWelfareProtocol;
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo;
import com.yy.common.rx.RxBus;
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

public class ShopWelfareRegister implements IRxEventRegister {
    protected ShopWelfareRegister() {
    }

    /**
     * Lazy, thread-safe singleton through class initialization of the holder.
     */
    private static class SingletonHolder {
        private static ShopWelfareRegister INSTANCE = new ShopWelfareRegister();
    }

    public static ShopWelfareRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Maps each registered subscriber to all of its open subscriptions; entries live until
     * unRegisterRxEvent removes them.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * Adds six subscriptions per call, five class-based and one tag-based. The subscriber is
     * captured by every consumer and must be a ShopWelfareBubblePresenter, because each consumer
     * casts it when its event fires. Repeated calls for one subscriber add six more each time.
     */
    @Override
    public void registerRxEvent(final Object subscriber) {

        /**
         * 店铺福利推送
         */
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").observe(ShopWelfareTaskInfo.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ShopWelfareTaskInfo>() {
                    @Override
                    public void accept(@NonNull ShopWelfareTaskInfo shopWelfareTaskInfo) throws Exception {
                        // The incoming ShopWelfareTaskInfo is passed to the presenter unchanged.
                        ShopWelfareBubblePresenter shopWelfareBubblePresenter = (ShopWelfareBubblePresenter)subscriber;
                        shopWelfareBubblePresenter.onTaskInfoChanged(shopWelfareTaskInfo);
                     }
                }));

        /**
         * 任务清除
         */
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").observe(ShopWelfareProtocol.TaskFinishBc.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ShopWelfareProtocol.TaskFinishBc>() {
                    // Delivery depends only on the event class: any
                    // ShopWelfareProtocol.TaskFinishBc posted on the "Default" channel reaches the
                    // presenter.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.TaskFinishBc taskFinishBc) throws Exception {
                        ShopWelfareBubblePresenter shopWelfareBubblePresenter = (ShopWelfareBubblePresenter)subscriber;
                        shopWelfareBubblePresenter.onTaskRemoved(taskFinishBc);
                    }
                }));

        /**
         * 任务状态改变
         */
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").observe(ShopWelfareProtocol.UserStatusChangeBc.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ShopWelfareProtocol.UserStatusChangeBc>() {
                    // Each UserStatusChangeBc is forwarded once per open subscription for this
                    // subscriber.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.UserStatusChangeBc userStatusChangeBc) throws Exception {
                        ShopWelfareBubblePresenter shopWelfareBubblePresenter = (ShopWelfareBubblePresenter)subscriber;
                        shopWelfareBubblePresenter.onTaskStatusChanged(userStatusChangeBc);
                    }
                }));
        /**
         * 任务参与人数限制
         */
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").observe(ShopWelfareProtocol.JoinUserLimitBc.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ShopWelfareProtocol.JoinUserLimitBc>() {
                    // A JoinUserLimitBc posted on the "Default" channel is handed to
                    // onLotteryResult.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.JoinUserLimitBc joinUserLimitBc) throws Exception {
                        ShopWelfareBubblePresenter shopWelfareBubblePresenter = (ShopWelfareBubblePresenter)subscriber;
                        shopWelfareBubblePresenter.onLotteryResult(joinUserLimitBc);
                    }
                }));
        /**
         * 得奖结果推送
         */
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").observe(ShopWelfareProtocol.TimerLotteryBc.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ShopWelfareProtocol.TimerLotteryBc>() {
                    // A TimerLotteryBc is handed to onAwardWinners, on the main thread because of
                    // the observeOn above.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.TimerLotteryBc timerLotteryBc) throws Exception {
                        ShopWelfareBubblePresenter shopWelfareBubblePresenter = (ShopWelfareBubblePresenter)subscriber;
                        shopWelfareBubblePresenter.onAwardWinners(timerLotteryBc);
                    }
                }));

        /**
         * 切换主播
         */
        subscribe(subscriber, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
            ShopWelfareBubblePresenter shopWelfareBubblePresenter = (ShopWelfareBubblePresenter)subscriber;
            // The only positional read in this file: args[0] must be a Long, and a null there is
            // forwarded as null.
            Long ssid = (Long)rxEvent.args[0];
            shopWelfareBubblePresenter.onAnchorChanged(ssid);
            }
        });

    }

    /**
     * Ends all six subscriptions of this subscriber at once; afterwards, events posted on either
     * source no longer reach it.
     */
    @Override
    public void unRegisterRxEvent(Object subscriber) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        subscriptions.remove(subscriber);
    }

    // 只接收 tag 相同的 RxEvent，并在给定的 scheduler 上回调
    protected void subscribe(final Object subscriber, final Object tag,
                             Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Tag-based subscriptions pass through the same addDisposable as the class-based ones, so
        // unregister treats both kinds alike.
        addDisposable(subscriber, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override public boolean test(@NonNull RxEvent t) throws Exception {
                                // An event whose tag is Long -779138091 matches; the same number
                                // as an Integer does not, because Long.equals requires a Long.
                                return t.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                consumer));
    }

    /**
     * Appends to the subscriber's list, creating it on first use, so Disposables accumulate until
     * unRegisterRxEvent clears them.
     */
    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(subscriber, disposableList);
        }
        disposableList.add(disposable);
    }

}
