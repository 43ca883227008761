/*
 * Publishes shop-edit notifications as tagged RxEvents through RxEventCenter, one tag per method,
 * with the single argument as payload; a holder class gives one lazily built instance.
 */
package com.yy.onepiece.shop;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class ShopEditNotifier implements IShopEditNotify {

    private static class ShopEditNotifierHolder {
        private static ShopEditNotifier INSTANCE = new ShopEditNotifier();
    }

    protected ShopEditNotifier() {
    }

    public static ShopEditNotifier getInstance() {
        return ShopEditNotifierHolder.INSTANCE;
    }



    @Override
    public void changeUserIcon(String url) {
        RxEventCenter.registerObserver(new RxEvent(-1925284808L, url));
    }

    @Override
    public void setViewPagePos(int pos) {
        // Uses the tag ShopEventRegister filters for before calling onSwitchTab with args[0] as an
        // int.
        RxEventCenter.registerObserver(new RxEvent(2053328562L, pos));
    }
}
