/*
 * Response whose payload gives a seller id and a total distribution sales amount as a Price, both
 * zero by default.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price

@ProguardKeepClass
class DistributeSaleInfoConfig : AbsConfig<DistributeSaleInfoConfig.Data>() {

    @ProguardKeepClass
    class Data {
        /**
         * totalDistributeSaleAmount : 3799
         */
        var sellerId: Long = 0
        var totalDistributeSaleAmount: Price = Price(0)
    }
}
