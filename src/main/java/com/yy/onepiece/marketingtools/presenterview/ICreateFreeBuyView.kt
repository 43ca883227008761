/*
 * Free-buy creation screen contract, adding invite count, win rate, amount and display texts;
 * getPicUrl has a body returning null, so implementers may skip it.
 */
package com.yy.onepiece.marketingtools.presenterview

interface ICreateFreeBuyView : IBaseCreateWelfareView{
    fun getInviteUserCount(): Int
    fun setInviteUserCount(count: Int)
    fun getWinRate(): Int
    fun setWinRate(rate: Int)
    fun getAmount(): Int
    fun setAmount(amount: Int)
    fun setMarketPriceText(text : String)
    fun setEndTimeText(text : String)
    fun getPicUrl() : String ?= null
}
