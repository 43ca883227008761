/*
 * Holds GSLB switches and host lists. Each switch counts as enabled only when its value is exactly
 * 1, and the array getters return an empty array when a list is null.
 */
package com.cynelix.core.config.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class GslbConfig(
    var gslbSwitch: Int = 0,
    var gslbCdnSwitch: Int = 0,
    var whiteList: List<String>? = arrayListOf(),
    var blackList: List<String>? = arrayListOf()
) {

    val gslbEnable: Boolean
        get() = gslbSwitch == 1

    val gslbCdnEnable: Boolean
        get() = gslbCdnSwitch == 1

    val whiteArray: Array<String>
        get() = whiteList?.toTypedArray() ?: arrayOf()

    val blackArray: Array<String>
        get() = blackList?.toTypedArray() ?: arrayOf()

}
