@file:JvmName("UnionSellerLevelMapper")

package com.yy.onepiece.union

/**
 * Maps a seller type code to its union level.
 */
fun fromCode(code: Int): UnionSellerLevel {
    // Any code other than 200, 100 or 0 maps to NONE instead of throwing.
    return when (code) {
        200 -> UnionSellerLevel.LEVEL_TOP_PRESIDENT
        100 -> UnionSellerLevel.LEVEL_NORMAL_PRESIDENT
        0 -> UnionSellerLevel.LEVEL_SELLER
        else -> {
            UnionSellerLevel.NONE
        }
    }
}
