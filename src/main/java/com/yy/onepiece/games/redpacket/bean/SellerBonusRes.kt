/*
 * Holds one seller's bonus summary as the Data type of AbsConfig: money values use Price, counts
 * use Long and allowStatus is a plain Int code.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig

@ProguardKeepClass
class SellerBonusRes : AbsConfig<SellerBonusRes.Data>() {
    @ProguardKeepClass
    data class Data(
            val sellerAccountBalance: Price,
            val chargeWord: String,
            val platBonus: Price,
            val sumAmount: Price,
            val grantNum: Long,
            val allowStatus: Int,
            val fansNumber: Long,
            val lockFansNumber: Long
    )
}
