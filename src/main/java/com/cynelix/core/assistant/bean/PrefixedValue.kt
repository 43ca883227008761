/*
 * Splits a dash-joined string into prefix and suffix and rejoins them.
 */
package com.cynelix.core.assistant.bean

class PrefixedValue(str: String) {
    var prefix: String = ""
        private set
    var suffix: String = ""
        private set

    // Splits "prefix-suffix"; a value without "-" is taken as the suffix only
    init {
        if (str.contains("-")) {
            val list = str.split("-");
            // Parts past the second are dropped, so "a-b-c" gives prefix a and suffix b.
            if (list.size >= 2) {
                prefix = list[0]
                suffix = list[1]
            }
        } else {
            suffix = str
        }
    }

    /**
     * An empty prefix drops the dash, so "-x" rebuilds as "x".
     */
    fun toFullString(): String {
        if (prefix.isEmpty()) {
            return suffix
        } else {
            return "$prefix-$suffix"
        }
    }

}
