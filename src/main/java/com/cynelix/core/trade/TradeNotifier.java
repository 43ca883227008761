/*
 * Bridges ITradeNotify callbacks onto the Rx event bus. Each callback wraps its arguments, in call
 * order, into an RxEvent with a fixed tag for that callback and posts it through RxEventCenter. A
 * subscriber for that tag must expect the arguments in this order.
 */
package com.cynelix.core.trade;

import com.cynelix.core.order.bean.TranRecordInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class TradeNotifier implements ITradeNotify {
    protected TradeNotifier() {
    }

    public static TradeNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onGetTranDetail(TradeProtocol.TranDetailRes res) {
        RxEventCenter.registerObserver(new RxEvent(-750922855L, res));
    }

    @Override
    public void onGetTranRecordList(int result, long total, List<TranRecordInfo> tranRecordInfos, Boolean hasNextPage, int pageNum) {
        RxEventCenter.registerObserver(new RxEvent(1553813021L, result, total, tranRecordInfos, hasNextPage, pageNum));
    }

    /**
     * The holder class delays creation until getInstance is first called and relies on class
     * initialization to create the instance once.
     */
    private static class InstanceHolder {
        private static TradeNotifier INSTANCE = new TradeNotifier();
    }
}
