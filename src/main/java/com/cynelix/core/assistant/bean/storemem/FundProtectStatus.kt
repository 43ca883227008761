/*
 * Holds one non-null flag, isProtect, and data-class equality compares only that flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class FundProtectStatus(val isProtect: Boolean)
