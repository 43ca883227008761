/*
 * Display-only contract: the presenter pushes rates, daily limit and order sum as strings, but the
 * golden count as a raw Long.
 */
package com.yy.onepiece.marketingtools.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface IGoldenDeductPayInfoView : PresenterView{
    fun setNormalRate( num : String)
    fun setBigFansRate(num  : String)
    fun setDayLimit(dayLimit : String)
    fun showGoldenNum(num : Long)
    fun setOrderSum(orderSum : String)
}
