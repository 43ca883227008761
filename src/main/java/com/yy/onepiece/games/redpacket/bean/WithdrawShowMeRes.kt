/*
 * Defines a response whose single Data object describes one withdrawal: the uid, the period, the
 * time and the amount, plus three extension strings (title, account and detail).
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig

@ProguardKeepClass
class WithdrawShowMeRes : AbsConfig<WithdrawShowMeRes.Data>() {

    @ProguardKeepClass
    data class Data(
        /**
         * uid：提现号
         */
        val uid: Long,
        /**
         * periodId：提现期id
         */
        val periodId: Long,
        /**
         * avatar: 头像地址
         */
        val avatar: String,
        /**
         * withdrawTime: 提现时间
         */
        val withdrawTime: Long,
        /**
         * amount: 提现金额
         */
        val amount: Price,
        /**
         * title: 拓展信息标题
         */
        val title: String,
        /**
         * account: 拓展信息-账号
         */
        val account: String,
        /**
         * detail: 拓展信息-说明
         */
        val detail: String,
    )
}
