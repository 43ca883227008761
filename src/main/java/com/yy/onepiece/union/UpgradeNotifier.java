/*
 * Singleton that turns onUpgradeCompleted into an RxEvent tagged 1605479513L holding the success
 * flag and config, which UnionEventRegister delivers to UnionActivity.onUpgradeApplied on the main
 * thread.
 */
package com.yy.onepiece.union;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.union.api.UpgradeApplyConfig;

public final class UpgradeNotifier implements IUpgradeNotify {

    protected UpgradeNotifier() {
    }

    private static class UpgradeNotifierHolder {
        private static UpgradeNotifier INSTANCE = new UpgradeNotifier();
    }

    public static UpgradeNotifier getInstance() {
        return UpgradeNotifierHolder.INSTANCE;
    }

    @Override
    public void onUpgradeCompleted(boolean isSucceed, UpgradeApplyConfig applyConfig) {
        // The argument order here has to stay in step with the casts in UnionEventRegister.
        RxEventCenter.registerObserver(new RxEvent(1605479513L, isSucceed, applyConfig));
    }

}
