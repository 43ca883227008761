/*
 * Nullable fields describing one listed user and room, plus a purchase check.
 */
package com.yy.onepiece.watchlive.component.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class MoreAttentionInfo(
    var uid: Long? = null,
    var sid: Long? = null,
    var ssid: Long? = null,

    var customLogo: String? = null,
    var nickname: String? = null,
    var sellerLevelLogo: String? = null,
    var buyOrderTotal: Int? = null,// 购买数量
) {

    /**
     * A null buyOrderTotal counts as zero, so only a positive count returns true.
     */
    fun hasBuyyed(): Boolean {
        return (buyOrderTotal ?: 0) > 0
    }


}
