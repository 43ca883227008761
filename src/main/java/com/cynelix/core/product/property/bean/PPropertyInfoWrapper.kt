/*
 * Groups display entries and SKU entries in read-only lists; showIndex starts at -1, below any
 * valid index.
 */
package com.cynelix.core.product.property.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class PPropertyInfoWrapper {
    val showPropertyList : List<ShowPPropertyInfo> = arrayListOf()
    val propertyList : List<PPropertyInfo> = arrayListOf()
    var showIndex = -1
}
