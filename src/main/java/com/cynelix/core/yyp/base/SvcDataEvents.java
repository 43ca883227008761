/*
 * Republishes ISvcDataClient callbacks as RxEvent objects, each tagged with its own long id and
 * passed to RxEventCenter.registerObserver. A single stateless instance is created lazily through
 * the holder class.
 */
package com.cynelix.core.yyp.base;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class SvcDataEvents implements com.cynelix.core.yyp.base.ISvcDataClient {

    protected SvcDataEvents() {}

    public static SvcDataEvents getInstance() {
        return SvcDataEvents.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static SvcDataEvents instance = new  SvcDataEvents();
    }

    @Override
    public void onSvcDataNotify(int type, byte[] data) {
        // The type comes before the data in the event, matching the parameter order.
        RxEventCenter.registerObserver(new RxEvent(RX_ON_SVC_DATA_NOTIFY, type, data));
    }

    @Override
    public void onSvcChannelState(int state) {
        RxEventCenter.registerObserver(new RxEvent(RX_ON_SVC_CHANNEL_STATE, state));
    }

    private static final long RX_ON_SVC_DATA_NOTIFY = 104950568L;
    private static final long RX_ON_SVC_CHANNEL_STATE = -1138219663L;
}
