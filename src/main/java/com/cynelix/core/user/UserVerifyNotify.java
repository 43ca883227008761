/*
 * Singleton IUserVerifyNotify that posts each verification result as an RxEvent with its own tag
 * and args ordered result, uid, authStatus; listeners read them back by index.
 */
package com.cynelix.core.user;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class UserVerifyNotify implements IUserVerifyNotify {

    private static class InstanceHolder {
        private static UserVerifyNotify instance = new UserVerifyNotify();
    }

    protected UserVerifyNotify() {
    }

    public static UserVerifyNotify getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onRequestVerifyStatus(int result, long uid, int authStatus) {
        RxEventCenter.registerObserver(new RxEvent(-999516550L, result, uid, authStatus));
    }

    /**
     * Uses the same argument layout as onRequestVerifyStatus under a different tag, so listeners
     * tell the two apart by tag alone.
     */
    @Override
    public void onRequestRealNameVerifyStatus(int result, long uid, int authStatus) {
        RxEventCenter.registerObserver(new RxEvent(-600746191L, result, uid, authStatus));
    }

}
