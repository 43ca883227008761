/*
 * Calls implemented by HomeNotifier, marked @Observer and extending INotify.
 */
package com.cynelix.core.home;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface IHomeNotify extends INotify {
    void setTab(int id);
    void closeResouceImg();
}
