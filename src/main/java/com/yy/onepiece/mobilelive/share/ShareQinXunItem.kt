/*
 * Holds one share row: a label, a type code and whether to show the earn tag.
 */
package com.yy.onepiece.mobilelive.share

data class ShareQinXunItem(
        var name: String,
        var type: Int,
        var showEarn: Boolean
)
