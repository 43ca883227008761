/*
 * Holds seller share details as the Data of AbsConfig: seller identity, copy text and the sid and
 * ssid ids, none nullable.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.union.api.AbsConfig

@ProguardKeepClass
class SellerShareRes : AbsConfig<SellerShareRes.Data>() {
    @ProguardKeepClass
    data class Data(
            val sellerId: Long,
            val sellerAvatar: String,
            val sellerNickname: String,
            val copyWriting: String,
            val sid: Long,
            val ssid: Long
    )
}
