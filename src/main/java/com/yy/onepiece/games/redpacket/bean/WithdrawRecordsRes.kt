/*
 * Models a paged list of withdrawal records: Data extends AbsPageData and holds InnerData rows,
 * each with uid, amount, time, status and failCode.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig
import com.yy.onepiece.union.api.AbsPageData
import java.util.ArrayList

@ProguardKeepClass
class WithdrawRecordsRes : AbsConfig<WithdrawRecordsRes.Data>() {

    @ProguardKeepClass
    data class Data(
        val list: ArrayList<InnerData> = ArrayList()
    ) : AbsPageData() {
        @ProguardKeepClass
        data class InnerData(
            val uid: Long,
            val amount: Price,
            val time: Long,
            val status: Int,
            val failCode: Int
        )
    }
}
