/*
 * Holds a data set of live-indexed entries, each carrying one viewBuyerRate value stored as a
 * whole-number Int, 0 by default.
 */
package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndexLive
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class ViewBuyerRateConfig: AbsConfigWithDataSet<ViewBuyerRateConfig.ViewBuyerRateConfigData>() {
    @ProguardKeepClass
    class ViewBuyerRateConfigData: AbsConfigDataWithIndexLive() {
        var viewBuyerRate: Int = 0
    }
}
