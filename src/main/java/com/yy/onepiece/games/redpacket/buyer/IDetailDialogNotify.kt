/*
 * Observer interface extending INotify with one no-argument notification, dismissCallback.
 */
package com.yy.onepiece.games.redpacket.buyer

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IDetailDialogNotify : INotify {
    fun dismissCallback()
}
