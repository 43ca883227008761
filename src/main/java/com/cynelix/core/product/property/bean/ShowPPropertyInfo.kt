/*
 * One display entry holding a picture and text; isShowPic starts true.
 */
package com.cynelix.core.product.property.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ShowPPropertyInfo {
    var pic : String = ""
    var txt : String = ""
    var isShowPic = true
}
