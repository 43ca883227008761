/*
 * Observer callback interface carrying one parameterless refresh notification.
 */
package com.yy.onepiece.valuation

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IRefreshNotify: INotify {
    fun onRefresh()
}
