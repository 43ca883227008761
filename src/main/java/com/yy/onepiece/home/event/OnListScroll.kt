/*
 * Observer notified with each list scroll state change.
 */
package com.yy.onepiece.home.event

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface OnListScroll : INotify {
    fun notifyScrollStateChanged(newState:Int)
}
