/*
 * Gson-mapped card for one good-stuff item, holding its live state, subscription counts, anchor
 * identity, product list and action.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

class GoodStuffInfo:BaseItemData(){
    @SerializedName("action_type")
    var actionType:Int = 0
    var audienceCount:Int = 0
    var isLiving:Boolean = false
    /**
     * The JSON keys isSucribe and subcribeCount are read exactly as spelled and fill isSubscribed
     * and subscribeCount.
     */
    @SerializedName("isSucribe")
    var isSubscribed:Boolean = false
    var notifyTime:Long = 0
    var sid:Long = 0
    var ssid:Long = 0
    @SerializedName("subcribeCount")
    var subscribeCount:Int = 0
    var uid:Long = 0

    var code:String = ""
    var cover:String = ""
    var title:String = ""
    var avatar:String = ""
    var nickname:String = ""
    var tag:String? = ""
    var products:List<SelectProductItemData>? = ArrayList()
    @SerializedName("action_value")
    var actionValue:String? = ""
}
