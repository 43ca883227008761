package com.yy.onepiece.patch

/**
 * Defaults describe a failure with no message; only explicit success counts.
 */
data class PatchApplyResult(val success: Boolean = false, val msg: String = "")
