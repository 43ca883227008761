package com.yy.boostweb

/**
 * The domain list stays mutable, so entries can be added after construction.
 */
data class ReplaceInfo(
    val domain: MutableList<String> = mutableListOf(),//The domains to be replaced
    var path: String = ""
)
