/*
 * Holds a data set of indexed entries, each with two fan counts, increaseFansNum and newFansNum,
 * both starting at 0.
 */
package com.yy.onepiece.datacenter.api.customer

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class FansConfig: AbsConfigWithDataSet<FansConfig.FansConfigData>() {
    @ProguardKeepClass
    class FansConfigData: AbsConfigDataWithIndex() {
        var increaseFansNum: Int = 0
        var newFansNum: Int = 0
    }
}
