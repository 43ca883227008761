/*
 * Holds a data set of live-indexed entries, each with clickRate and compareAvg; both are plain Int
 * fields, so they hold whole numbers only.
 */
package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndexLive
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class ClickRateConfig: AbsConfigWithDataSet<ClickRateConfig.ClickRateConfigData>() {
    @ProguardKeepClass
    class ClickRateConfigData: AbsConfigDataWithIndexLive() {
        var clickRate: Int = 0
        var compareAvg: Int = 0
    }
}
