package com.yy.onepiece.permission

/**
 * The answer for one permission, or for several combined: granted only when all are, and
 * shouldShowRequestPermissionRationale when any denied one may still be asked again.
 */
data class PermissionResult(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false
)
