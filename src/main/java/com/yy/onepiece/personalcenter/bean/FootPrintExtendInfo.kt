/*
 * Serializable extra footprint fields: owner name and id, ssid, skuSeq and price, all nullable
 * strings that default to empty.
 */
package com.yy.onepiece.personalcenter.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * 我的足迹 扩展字段
 */
@ProguardKeepClass
class FootPrintExtendInfo : Serializable {
    var ownerName:String? = ""
    var ownerId:String? = ""
    var ssid:String? = ""
    var skuSeq:String? = ""
    var price:String? = ""
}
