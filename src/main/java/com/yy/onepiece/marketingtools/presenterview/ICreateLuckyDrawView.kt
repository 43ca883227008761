/*
 * Lucky-draw creation screen contract adding amount, chat text and price labels; getPicUrl returns
 * null unless an implementer overrides it.
 */
package com.yy.onepiece.marketingtools.presenterview

interface ICreateLuckyDrawView : IBaseCreateWelfareView{
    fun getAmount(): Int
    fun setAmount(amount: Int)
    fun getChatText(): String
    fun setChatText(text: String)
    fun setPriceText(priceText : String )
    fun setMarketPriceText(text : String)
    fun setEndTimeText(text : String)
    fun getPicUrl() : String ?= null
}
