/*
 * Adds sellerId, starting at 0, to the date fields from AbsConfigDataWithDate.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfigDataWithSellerId : AbsConfigDataWithDate() {
    var sellerId = 0L
}
