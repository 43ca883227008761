/*
 * Typed response whose payload holds six optional metrics, each a rank with a trend value, plus an
 * alliance count.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class UnionPowerInfoConfig : AbsConfig<UnionPowerInfoConfig.Data>() {

    @ProguardKeepClass
    class Data {
        /**
         * Each metric block defaults to null and must be checked before use, while allianceNum
         * defaults to zero instead.
         */
        var comprehensive: InnerData? = null
        var allianceAccuPayAmtWithoutPostSale: InnerData? = null
        var allianceAccuDistbPayAmtWithoutPostSale: InnerData? = null
        var lockFans: InnerData? = null
        var commissionSellerRate: InnerData? = null
        var broadcastRate: InnerData? = null
        var allianceNum = 0

        @ProguardKeepClass
        class InnerData {
            var rank = 0
            var trend = 0
        }
    }
}
