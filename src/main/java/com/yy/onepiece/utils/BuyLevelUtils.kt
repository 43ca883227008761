/*
 * Maps buy level codes 1001 to 1004 to their badge drawables; any other value, including 0 or
 * negatives, gets buy_level_nothing.
 */
package com.yy.onepiece.utils

import com.yy.onepiece.R

class BuyLevelUtils {
    companion object {
        fun getBuyLevelIcon(buyLevel: Int): Int {
            return when(buyLevel) {
                1001 -> R.drawable.buy_level_zhanlu
                1002 -> R.drawable.buy_level_xingui
                1003 -> R.drawable.buy_level_shihuo
                1004 -> R.drawable.buy_level_zhongsi
                else -> R.drawable.buy_level_nothing
            }
        }
    }
}
