/*
 * Holds a data set of indexed entries, each adding a customer price and a quantity.
 */
package com.yy.onepiece.datacenter.api.customer

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class CustomerDealConfig: AbsConfigWithDataSet<CustomerDealConfig.CustomerDealConfigData>() {
    @ProguardKeepClass
    class CustomerDealConfigData: AbsConfigDataWithIndex() {
        /**
         * Both fields default to 0, so an unset value reads the same as a real zero.
         */
        var customerPrice: Long = 0
        var quantity: Int = 0
    }
}
