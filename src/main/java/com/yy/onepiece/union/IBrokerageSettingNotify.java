/*
 * Observer callback for a changed share percentage of a user; BrokerageSettingNotifier implements
 * it.
 */
package com.yy.onepiece.union;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface IBrokerageSettingNotify extends INotify{

    /**
     * 分成改变通知
     */
    void onChanged(int uid, int percent);
}
