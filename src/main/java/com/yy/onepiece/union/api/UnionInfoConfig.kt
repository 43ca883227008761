/*
 * Typed response whose payload groups six optional alliance and team metrics, each holding a count
 * and two rank values.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class UnionInfoConfig : AbsConfig<UnionInfoConfig.Data>() {

    @ProguardKeepClass
    class Data {
        /**
         * All six blocks default to null, so callers must check each one before reading its
         * fields.
         */
        var allianceMember: InnerData? = null
        var allianceFans: InnerData? = null
        var allianceOrderFinishedAmt: InnerData? = null
        var teamOrderFinishedAmt: InnerData? = null
        var teamFans: InnerData? = null
        var teamMember: InnerData? = null

        @ProguardKeepClass
        class InnerData {
            var num = 0L
            var rank = 0
            var disRank = 0L
        }
    }
}
