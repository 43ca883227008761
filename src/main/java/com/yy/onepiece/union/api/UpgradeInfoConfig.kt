/*
 * Typed response whose payload describes upgrade progress: seller id, type and status, plus five
 * metrics, each paired with a matching Index field.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class UpgradeInfoConfig : AbsConfig<UpgradeInfoConfig.Data>() {

    @ProguardKeepClass
    class Data {
        /**
         * Every field is nullable and starts as null, so a missing value stays distinct from zero
         * and callers must handle null.
         */
        var sellerId: Long? = null
        var sellerType: Int? = null
        var upgradeStatus: Int? = null
        var teamSellerNum: Int? = null
        var teamSellerNumIndex: Int? = null
        var directInviteSellerNum: Int? = null
        var directInviteSellerNumIndex: Int? = null
        var growPresidentNum: Int? = null
        var growPresidentNumIndex: Int? = null
        var teamLockFansNum: Int? = null
        var teamLockFansNumIndex: Int? = null
        var teamGmv: Long? = null
        var teamGmvIndex: Long? = null
    }
}
