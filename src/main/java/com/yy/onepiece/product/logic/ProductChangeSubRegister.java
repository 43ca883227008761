/*
 * Extends ProductChangeEventRegister, so one registration gives the target two subscriptions. The
 * first is the inherited UpdateAuctionProductRes subscription. The second delivers RxEvents with
 * one Long tag as onSpecResult calls on the main thread. This singleton is a separate instance and
 * so has its own subscriptions map.
 */
package com.yy.onepiece.product.logic;

import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class ProductChangeSubRegister extends ProductChangeEventRegister {

    private static class InstanceHolder {
        private static ProductChangeSubRegister instance = new ProductChangeSubRegister();
    }

    public static ProductChangeSubRegister getInstance(){
        return InstanceHolder.instance;
    }

    protected ProductChangeSubRegister(){
    }

    @Override
    public void registerRxEvent(final Object target) {

        // Super runs first, so the target must be an AuctionProductEditPresenter as well as a
        // ProductSpecLogic. Both subscriptions land in the same list for that target.
        super.registerRxEvent(target);

        subscribeEvent(target, Long.valueOf(-224651337L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // args must hold an Integer, a String and a Map, in that order. Casting
                           // args[0] to int unboxes the Integer.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {
                               ((ProductSpecLogic)target).onSpecResult((int)rxEvent.args[0],
                                                                       (String)rxEvent.args[1],
                                                                       (Map)rxEvent.args[2]);
                           }
                       });

    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // One call disposes both the inherited subscription and the tagged one, since both are
        // filed under the target in a single list.
        super.unRegisterRxEvent(target);
    }

}
