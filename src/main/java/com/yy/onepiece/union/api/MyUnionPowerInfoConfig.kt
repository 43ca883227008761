/*
 * Response payload with three Int counts plus a nullable comprehensive object that reuses
 * UnionPowerInfoConfig.Data.InnerData, which the sample fills with essentialType 3; callers must
 * null-check it.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class MyUnionPowerInfoConfig : AbsConfig<MyUnionPowerInfoConfig.Data>() {


    @ProguardKeepClass
    class Data {
        /**
         * lockFansCount : 0
         * allianceNum : 0
         * allianceMemberTotal : 0
         * comprehensive : {"essentialType":3}
         */
        var lockFansCount: Int = 0
        var allianceNum: Int = 0
        var allianceMemberTotal: Int = 0
        var comprehensive: UnionPowerInfoConfig.Data.InnerData? = null
    }
}
