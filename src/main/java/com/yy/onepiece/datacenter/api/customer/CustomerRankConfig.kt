/*
 * Models one page of a customer ranking: a total, paging counters, a hasNext flag and a nullable
 * list of rank entries. Each entry carries quantity and amount totals, a last-order time and an
 * optional nested account record.
 */
package com.yy.onepiece.datacenter.api.customer

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfig
import com.yy.onepiece.datacenter.api.IConfigData

@ProguardKeepClass
class CustomerRankConfig: AbsConfig<CustomerRankConfig.CustomerRankConfigData>() {
    @ProguardKeepClass
    class CustomerRankConfigData: IConfigData {
        var total: Int = 0
        var pageNum: Int = 0
        var pageSize: Int = 0
        var hasNext: Boolean = false
        /**
         * Null by default rather than empty, so readers must check for null before iterating.
         */
        var rankDetails: List<RankDetail>? = null

        @ProguardKeepClass
        class RankDetail: IConfigData {

            /**
             * Nullable, so a rank entry may hold no account details at all.
             */
            var accountInfo: AccountInfo? = null
            var totalQuantity: Int = 0
            var totalAmount: Long = 0
            var lastOrderTime: Long = 0

            @ProguardKeepClass
            class AccountInfo {
                var uid: Long = 0
                var nickname: String = ""
                var avator: String = ""
            }
        }
    }
}
