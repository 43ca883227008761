/*
 * Models a withdrawal-list response: WithdrawListRes extends AbsConfig with its nested Data type,
 * and Data pairs an account total with a list of per-period InnerData entries, each holding a
 * period id, an amount and two timestamps.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig
import java.util.ArrayList

@ProguardKeepClass
class WithdrawListRes : AbsConfig<WithdrawListRes.Data>() {

    @ProguardKeepClass
    data class Data(
        /**
         * 账户总金额
         */
        val total: Price,
        val list: ArrayList<InnerData> = ArrayList()
    ) {
        @ProguardKeepClass
        data class InnerData(
            /**
             * periodId：提现期id
             */
            val periodId: Long,
            /**
             * amount：金额
             */
            val amount: Price,
            /**
             * periodEndTime: 结算时间
             */
            val periodEndTime: Long,
            /**
             * expiredTime: 过期时间
             */
            val expiredTime: Long
        )
    }
}
