/*
 * Typed response whose payload holds two money amounts as Price and five integer counts, all
 * starting at zero.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price

@ProguardKeepClass
class UnionPowerDataConfig : AbsConfig<UnionPowerDataConfig.Data>() {

    @ProguardKeepClass
    class Data {
        var dealGmv = Price(0L)
        var commissionGmv = Price(0L)
        var lockFansNum = 0
        var totalDirectNum = 0
        var teamSize = 0
        var broadcastNum = 0
        var commissionSellerNum = 0
    }
}
