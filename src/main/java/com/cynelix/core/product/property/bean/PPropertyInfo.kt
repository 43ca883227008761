/*
 * Mutable holder for one SKU: its pictures, sale attribute values, price, sequence string and
 * stock available for sale.
 */
package com.cynelix.core.product.property.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class PPropertyInfo {
    var pics : ArrayList<String> = arrayListOf()
    var saleAttrList : ArrayList<PPropertyItemInfo> = arrayListOf()
    var skuPrice : Long = 0
    var skuSeq : String? = ""
    var canSaleStockCount : Long = 0
}
