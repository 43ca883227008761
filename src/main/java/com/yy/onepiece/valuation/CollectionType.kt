/*
 * Collection kinds with integer codes, Serializable so fragment arguments can carry them.
 */
package com.yy.onepiece.valuation

import java.io.Serializable

enum class CollectionType(val value: Int): Serializable {

    PHOTO(1), //图集
    VIDEO(2), //视频
    SIZE(3) //尺寸
}
