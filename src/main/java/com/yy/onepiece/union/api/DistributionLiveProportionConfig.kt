/*
 * Response whose payload carries the distributionProportion share as an Int and the isQinxuan
 * flag; the sample gives 5 and false.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class DistributionLiveProportionConfig : AbsConfig<DistributionLiveProportionConfig.Data>(){

    @ProguardKeepClass
    class Data {
        /**
         * distributionProportion : 5
         * isQinxuan : false
         */
        //是否是勤选的
        var isQinxuan = false
        //分成比例
        var distributionProportion: Int = 0
    }
}
