/*
 * Holds a data set of live-indexed entries, each with two viewer counts, totalViewers and
 * fiveMinsViewers, both 0 until set.
 */
package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndexLive
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class ViewersConfig: AbsConfigWithDataSet<ViewersConfig.ViewersConfigData>() {
    @ProguardKeepClass
    class ViewersConfigData: AbsConfigDataWithIndexLive() {
        var totalViewers: Int = 0
        var fiveMinsViewers: Int = 0
    }
}
