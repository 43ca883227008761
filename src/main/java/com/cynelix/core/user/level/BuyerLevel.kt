/*
 * A serializable buyer level that holds a level, a name and a growth value, each defaulting to
 * zero or empty.
 */
package com.cynelix.core.user.level

import java.io.Serializable

class BuyerLevel(var level: Int = 0, var levelName: String = "", var growthValue: Int = 0) : Serializable {
    companion object {
        const val LV1 = 1001
        const val LV2 = 1002
        const val LV3 = 1003
        const val LV4 = 1004
    }
}
