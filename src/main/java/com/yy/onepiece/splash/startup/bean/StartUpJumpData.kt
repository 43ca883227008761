/*
 * Wraps one nullable, mutable command string in a data class.
 */
package com.yy.onepiece.splash.startup.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class StartUpJumpData(var command: String?)
