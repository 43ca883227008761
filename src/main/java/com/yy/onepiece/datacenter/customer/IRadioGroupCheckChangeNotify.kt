/*
 * An observer callback that NotificationCenter uses to pass on radio-group checked-id changes.
 */
package com.yy.onepiece.datacenter.customer

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IRadioGroupCheckChangeNotify : INotify {
    fun onCheckedChange(checkedId: Int)
}
