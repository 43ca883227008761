/*
 * Describes one page of seller bonus transaction records as the Data type of AbsConfig. Data
 * extends AbsPageData and keeps the rows as InnerData entries.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig
import com.yy.onepiece.union.api.AbsPageData

@ProguardKeepClass
class SellerBonusRecordRes : AbsConfig<SellerBonusRecordRes.Data>() {
    /**
     * The list defaults to empty, so a Data built in Kotlin without arguments has no rows and no
     * null list.
     */
    @ProguardKeepClass
    data class Data constructor(
            val list: ArrayList<InnerData> = arrayListOf()
    ) : AbsPageData() {
        /**
         * Only userId, avatar and nickName are nullable, so a row may lack the other user's
         * details.
         */
        @ProguardKeepClass
        data class InnerData constructor(
                val transactionType: Int,
                val sellerAmountType: Int,
                val transactionName: String,
                val createTime: Long,
                val amount: Price,
                val userId: Long?,
                val avatar: String?,
                val nickName: String?
        )
    }
}
