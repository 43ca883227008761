/*
 * A record of an anchor id, an expiry date and the last show time, all Long and zero by default.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BuyerBigFansShow {
    var anchorId: Long = 0L
    var expireDate: Long = 0L
    var lastShowTime: Long = 0L
}
