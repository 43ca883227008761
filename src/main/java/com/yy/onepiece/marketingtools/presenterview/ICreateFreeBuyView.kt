package com.yy.onepiece.marketingtools.presenterview

interface ICreateFreeBuyView : IBaseCreateWelfareView{
    var inviteUserCount : Int
    var winRate: Int
    var amount : Int
    fun setMarketPriceText(text : String)
    fun setEndTimeText(text : String)
    fun getPicUrl() : String ?= null
}
