/*
 * Response whose payload holds four Int fields, all zero by default; the sample gives sellerLevel
 * 2, platformReward 40 and the rest 0.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class MyFansConfig : AbsConfig<MyFansConfig.Data>() {

    @ProguardKeepClass
    class Data {
        /**
         * sellerLevel : 2
         * fromShare : 0
         * fromAlliance : 0
         * platformReward : 40
         */
        var sellerLevel = 0
        var fromShare = 0
        var fromAlliance = 0
        var platformReward = 0
    }
}
