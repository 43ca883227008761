/*
 * Mutable record of a named, versioned offline package and its PackInfo.
 */
package com.yy.boostweb

data class OfflinePackageInfo(
    var name: String = "",
    var version: Int = 0,
    var maxAge: Long = 0,
    var timestamp: Long = 0,
    var pack: PackInfo = PackInfo(),
) {
}
