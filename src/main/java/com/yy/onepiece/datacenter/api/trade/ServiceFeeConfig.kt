/*
 * Wraps a single indexed service-fee amount as the element type of ServiceFeeConfig's data-set
 * base; the amount is a Long that defaults to zero.
 */
package com.yy.onepiece.datacenter.api.trade

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class ServiceFeeConfig : AbsConfigWithDataSet<ServiceFeeConfig.ServiceFeeConfigData>() {

    @ProguardKeepClass
    class ServiceFeeConfigData : AbsConfigDataWithIndex() {
        var serviceFee: Long = 0 // 金额
    }
}
