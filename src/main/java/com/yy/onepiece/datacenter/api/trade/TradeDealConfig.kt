/*
 * Defines the indexed deal record, with amount as Long and count as Int, as the element type of
 * TradeDealConfig's data-set base.
 */
package com.yy.onepiece.datacenter.api.trade

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class TradeDealConfig : AbsConfigWithDataSet<TradeDealConfig.TradeDealConfigData>() {

    @ProguardKeepClass
    class TradeDealConfigData : AbsConfigDataWithIndex() {
        var dealAmount: Long = 0L // 成交金额
        var dealQuantity: Int = 0// 成交量
    }
}
