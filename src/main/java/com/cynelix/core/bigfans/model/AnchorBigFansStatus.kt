package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

/**
 * Whether an anchor has opened the big-fans club, as the server's "data" object holds it.
 */
@ProguardKeepClass
class AnchorBigFansStatus {
    var isOpen: Boolean = false
    var isBlackListSeller: Boolean = false
}
