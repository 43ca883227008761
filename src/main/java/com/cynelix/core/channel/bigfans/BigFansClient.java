/*
 * Singleton that, when anchorBigFansConfig is called, wraps a fixed numeric tag with no other
 * values in an RxEvent and passes it to RxEventCenter. The holder class creates the instance on
 * the first getInstance call.
 */
package com.cynelix.core.channel.bigfans;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class BigFansClient implements IBigFansClient {

    protected BigFansClient() {
    }

    public static BigFansClient getInstance() {
        return BigFansClient.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static BigFansClient instance = new BigFansClient();
    }

    @Override
    public void anchorBigFansConfig() {
        RxEventCenter.registerObserver(new RxEvent(1604545563L));
    }
}
