/*
 * Observer contract for broadcasting a web event identified by a group name and an event name.
 */
package com.yy.onepiece.web.presenter;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface IWebNotify extends INotify {

    void webEventNotify(String groupName, String eventName);
}
