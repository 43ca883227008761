/*
 * Plain mutable holder of a seller id, an alliance name and a WeChat number, defaulting to zero
 * and empty strings.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class UpgradeApplyBody {
    var sellerId = 0L
    var allianceName = ""
    var wechatNo = ""
}
