/*
 * Notification carrying a tab index; DataCenterPresenter observes it to switch the shown tab.
 */
package com.yy.onepiece.datacenter

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface ISelectTabNotify : INotify {
    fun onTabSelect(tab: Int)
}
