/*
 * Turns an IPayNotify.onPay call into an RxEvent on RxEventCenter. The five arguments are packed
 * in order into args, under the tag PayRxEventRegister filters on. Once PayCore is registered, it
 * receives them in onPayResult on the main thread.
 */
package com.cynelix.core.pay;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class PayNotifyEmitter implements IPayNotify {

    protected PayNotifyEmitter() {

    }

    private static class PayNotifyEmitterHolder {

        private static PayNotifyEmitter instance = new PayNotifyEmitter();
    }

    public static PayNotifyEmitter getInstance() {
        return PayNotifyEmitter.PayNotifyEmitterHolder.instance;
    }

    @Override
    public void onPay(IPayCore.PayType type, int code, String orderid, String url, String memo) {
        RxEvent event = new RxEvent(-1863688333L, type, code, orderid, url, memo);
        RxEventCenter.registerObserver(event);
    }
}
