/*
 * Names one sale attribute and its value; attrId starts at -1.
 */
package com.cynelix.core.product.property.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class PPropertyItemInfo {
    var attrId = -1
    var attrName : String? = ""
    var attrValueFirst : String? = ""

}
