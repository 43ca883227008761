/*
 * Holds a data set of live-indexed entries, each carrying a single avgViewDuration value that
 * stays 0 until set.
 */
package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndexLive
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class AvgViewDurationConfig: AbsConfigWithDataSet<AvgViewDurationConfig.AvgViewDurationConfigData>() {
    @ProguardKeepClass
    class AvgViewDurationConfigData: AbsConfigDataWithIndexLive() {
        var avgViewDuration: Int = 0
    }
}
