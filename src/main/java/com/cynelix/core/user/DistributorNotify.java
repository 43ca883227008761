/*
 * Singleton implementing IDistributorCoreNotify: refreshDistributor puts nothing but a fixed tag
 * into an RxEvent and hands it to RxEventCenter for subscribers that filter on that tag.
 */
package com.cynelix.core.user;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class DistributorNotify implements IDistributorCoreNotify {

    private static class InstanceHolder {
        private static DistributorNotify instance = new DistributorNotify();
    }

    protected DistributorNotify() {
    }

    public static DistributorNotify getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void refreshDistributor() {
        RxEventCenter.registerObserver(new RxEvent(-158070308L));
    }

}
