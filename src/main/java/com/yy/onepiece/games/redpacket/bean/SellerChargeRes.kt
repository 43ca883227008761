/*
 * Carries a seller charge result as the Data of AbsConfig: a Price amount and a Boolean
 * chargeStatus.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig

@ProguardKeepClass
class SellerChargeRes : AbsConfig<SellerChargeRes.Data>() {
    @ProguardKeepClass
    data class Data(
            val amount: Price,
            val chargeStatus: Boolean)
}
