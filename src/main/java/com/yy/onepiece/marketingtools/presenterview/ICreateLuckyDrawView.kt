package com.yy.onepiece.marketingtools.presenterview

interface ICreateLuckyDrawView : IBaseCreateWelfareView{
    var amount : Int
    var chatText : String
    fun setPriceText(priceText : String )
    fun setMarketPriceText(text : String)
    fun setEndTimeText(text : String)
    fun getPicUrl() : String ?= null
}
