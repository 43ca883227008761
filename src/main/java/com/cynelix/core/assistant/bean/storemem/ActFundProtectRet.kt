/*
 * Wraps a fund-protect status with a result code and success flag; data is nullable, so check it
 * before reading isProtect.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ActFundProtectRet(val data: FundProtectStatus?,
                             val code: Int,
                             val success: Boolean)
