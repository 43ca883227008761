/*
 * A plain holder of two flags and a day count, which default to false, false and 0.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class AnalyzeBigFansStatus {
    var needShow = false
    var isExpire = false
    var remainDay = 0
}
