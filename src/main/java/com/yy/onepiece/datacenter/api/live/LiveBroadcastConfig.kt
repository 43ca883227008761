/*
 * Wraps one page of broadcast records: a page number, page size, hasNext flag and a list that
 * defaults to an empty ArrayList. Each record's constructor gives no defaults, so every field must
 * be supplied to build one.
 */
package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.datacenter.api.AbsConfig
import com.yy.onepiece.datacenter.api.AbsConfigDataWithAnchorId
import com.yy.onepiece.datacenter.api.IConfigData

@ProguardKeepClass
class LiveBroadcastConfig : AbsConfig<LiveBroadcastConfig.Page>() {

    @ProguardKeepClass
    data class Page(
        var hasNext: Boolean = false,
        var pageNum: Int = 0,
        var pageSize: Int = 0,
        var list: List<Data> = ArrayList()
    ) : IConfigData {

        /**
         * As a data class, Data's equals, hashCode and copy use only these constructor fields, not
         * any state inherited from its base class.
         */
        @ProguardKeepClass
        data class Data(
            var startTime: Long,
            var stopTime: Long,
            var payAmount: Price,
            var payQuantity: Int,
            var payPeople: Int,
            var newCustomer: Int,
            var avgDuration: Long,
            var buyRate: Int,
            var viewers: Int
        ) : AbsConfigDataWithAnchorId()
    }
}
