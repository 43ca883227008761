/*
 * Response model that pairs the user's uid with their current balance as a Price, passed as the
 * AbsConfig type argument.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig

/**
 * 获取当前用户在红包平台信息接口
 */
@ProguardKeepClass
class AccountBalanceRes : AbsConfig<AccountBalanceRes.Data>() {
    @ProguardKeepClass
    data class Data(
            val uid: Long,
            /**当前金额*/val balance: Price
    )
}
