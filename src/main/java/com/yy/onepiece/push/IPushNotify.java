/*
 * Observer contract that PushMsgBroadcastReceiver looks up through NotificationCenter to hand over
 * a parsed push message for in-app display.
 */
package com.yy.onepiece.push;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;
import com.yy.onepiece.push.bean.NotifyInfo;

/**
 * <p> 推送通知</p>
 */
@Observer
public interface IPushNotify extends INotify {
    void onPushNotify(NotifyInfo notifyInfo);
}
