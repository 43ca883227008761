/*
 * Holds a data set of live-indexed entries, each carrying one payPersons count that stays 0 until
 * assigned.
 */
package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndexLive
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class PayPersonsConfig: AbsConfigWithDataSet<PayPersonsConfig.PayPersonsConfigData>() {
    @ProguardKeepClass
    class PayPersonsConfigData: AbsConfigDataWithIndexLive() {
        var payPersons: Int = 0
    }
}
