/*
 * Mutable, Serializable holder of a liver's live-room figures; each one defaults to zero or an
 * empty string.
 */
package com.cynelix.core.prelive

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class LiveInfoBean : Serializable {
    var sid: Long = 0
    var nickname: String = ""
    var cover: String = ""
    var title: String = ""
    var monthlyOrderCount: Int = 0
    var userCount: Int = 0
    var goodPercent: Int = 0
    var isLive: Int = 0
    var duration: Long = 0
}
