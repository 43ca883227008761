/*
 * Singleton that routes two bus events to a BaseSendOrderPresenter, the order send result and user
 * info updates, and delivers both on the Android main thread. Each handler casts the event's args
 * by position to the presenter method's parameter types. So the subscriber must be a
 * BaseSendOrderPresenter, and the posting side must use that order and those types.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 注册订单相关内容
 *
 */

public class OrderEventRegistry extends BaseRxPresenter {

    /**
     * Protected, because the shared instance comes from Holder.
     */
    protected OrderEventRegistry() {
    }

    /**
     * The JVM loads Holder only on the first getInstance call, which gives one lazily created
     * instance without locking.
     */
    private static class Holder {
        private static OrderEventRegistry INSTANCE = new OrderEventRegistry();
    }

    public static OrderEventRegistry getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void registerRxEvent(Object subscriber) {
        super.registerRxEvent(subscriber);
        // 订单发送结果
        subscribeEvent(subscriber, Long.valueOf(-730648680L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Args 0 to 2 are the result id, the error text and the order id map.
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((BaseSendOrderPresenter) subscriber).onOrderSendResult((Integer)rxEvent.args[0], (String) rxEvent.args[1],(Map<String, String>) rxEvent.args[2]);
            }
        });

        // 用户信息更新
        subscribeEvent(subscriber, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Args 0 to 3 are the uid, the user info, the success flag and the error.
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((BaseSendOrderPresenter) subscriber).onUserInfoUpdated((Long)rxEvent.args[0], (UserInfo)rxEvent.args[1], (Boolean)rxEvent.args[2], (CoreError) rxEvent.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object objectSvc) {
        // Only the base unregistering runs, with no extra cleanup.
        super.unRegisterRxEvent(objectSvc);
    }
}
