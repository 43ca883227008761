/*
 * A withdrawal response whose Data carries only the periodId of the withdrawal period.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.union.api.AbsConfig

@ProguardKeepClass
class WithdrawRes : AbsConfig<WithdrawRes.Data>() {

    @ProguardKeepClass
    data class Data(
        val periodId: Long
    )
}
