/*
 * Observer callback interface signaled, with no data, when stopping bonuses succeeds.
 */
package com.yy.onepiece.games.redpacket

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IStopBonusResultNotify : INotify{
    fun onStopBonusSuccess()
}
