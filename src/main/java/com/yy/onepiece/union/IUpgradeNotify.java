/*
 * Observer callback for a finished upgrade review, with its result and config; UpgradeNotifier
 * implements it by passing an event to RxEventCenter.
 */
package com.yy.onepiece.union;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;
import com.yy.onepiece.union.api.UpgradeApplyConfig;

@Observer
public interface IUpgradeNotify extends INotify {

    /**
     * 审核完成
     */
    void onUpgradeCompleted(boolean isSucceed, UpgradeApplyConfig applyConfig);

}
