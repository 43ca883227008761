package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

/**
 * One entry of the brokerage list: a commodity or a live room, told apart by business_type (1, 2).
 */
@ProguardKeepClass
abstract class AbsBrokerageBean {

    var business_type: Int = 0

}
