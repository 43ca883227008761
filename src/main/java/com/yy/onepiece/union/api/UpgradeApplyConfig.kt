/*
 * Response envelope holding a success flag, a code, a message and an optional payload of alliance
 * name, level and id.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class UpgradeApplyConfig(
    var success: Boolean = false,
    var code: Int = 0,
    var message: String = "",
    var data: Data? = null
) {

    /**
     * Unlike the outer class, this payload has no defaults, so all three values must be supplied
     * when it is built.
     */
    @ProguardKeepClass
    data class Data(var allianceName: String, var level: Int, var allianceId: Long)
}
