/*
 * Extra footprint fields as in FootPrintExtendInfo, plus an Int productType that defaults to 1.
 */
package com.yy.onepiece.personalcenter.bean

import java.io.Serializable

/**
 * 我的足迹 扩展字段
 */
class FootPrintInfoExtend : Serializable {
    var ownerName:String? = ""
    var ownerId:String? = ""
    var ssid:String? = ""
    var skuSeq:String? = ""
    var price:String? = ""
    var productType:Int = 1
}
