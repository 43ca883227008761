/*
 * Carries a user's annual fee state: uid, level and its description, trial days, expiry, and an
 * advert with jump and background URLs. Every field has a default, so it can be built without
 * arguments.
 */
package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class AnnualFeeInfoBean(
        var hasAdvert: Boolean = false,
        var uid: Long = 0L,
        var level: Long = 0L,
        var levelDesc: String = "",
        var trialDays: Long = 0L,
        var hasExpire: Boolean = false,
        var adJumpUrl: String = "",
        var backgroundUrl: String = ""
)
