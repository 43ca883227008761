/*
 * Adds monthIndex and weekIndex to the sellerId and date fields it inherits.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfigDataWithIndex : AbsConfigDataWithSellerId() {
    var monthIndex = 0
    var weekIndex = 0
}
