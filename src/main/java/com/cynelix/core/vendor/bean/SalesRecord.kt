/*
 * Holds one sales order as mutable properties with no defaults, so all eleven must be passed when
 * constructing it.
 */
package com.cynelix.core.vendor.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class SalesRecord (
    var uid:Long, var nickName:String, var avatar:String, var orderName:String
    , var orderTime:Long, var orderPic:String, var refundPolicy:Int
    , var orderStatus:Int, var productPrice:Long, var productNum:Long, var extend:Map<String, String>)
