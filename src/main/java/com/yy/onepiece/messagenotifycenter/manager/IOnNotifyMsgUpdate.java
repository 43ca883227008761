package com.yy.onepiece.messagenotifycenter.manager;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

/**
 * The unread count of the message notify center, summed over its classifies.
 */
@Observer
public interface IOnNotifyMsgUpdate extends INotify {

    void onNotifyMsgUpdate(int count);
}
