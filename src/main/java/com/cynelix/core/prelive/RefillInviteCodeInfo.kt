/*
 * Two refill flags, both false unless set.
 */
package com.cynelix.core.prelive

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class RefillInviteCodeInfo(var canShow: Boolean = false,
                                var canRepair: Boolean = false)
