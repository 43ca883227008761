/*
 * Three status values. The numbers passed to the constructor are not kept as a property, so
 * ordinal matches them only while the order stays 0, 1, 2.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
enum class BigFansStatus(status: Int) {
    EFFECTIVE(0), // 已生效，已生效且未过期
    WILL_EXPIRE(1), // 即将过期
    EXPIRE(2) // 已过期
}
