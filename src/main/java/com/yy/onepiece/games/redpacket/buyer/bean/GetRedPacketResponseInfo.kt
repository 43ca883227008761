/*
 * Holds a Serializable response for a red packet period: amounts as Price, start and end times, a
 * status code, and lists of receive records, withdrawals and goods. checkData tells whether the
 * response carries anything to show.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price

import java.io.Serializable

data class GetRedPacketResponseInfo(
        val receiveStatus: Boolean?,
        val periodSumAmount: Price?,
        val sumAmount: Price?,
        val periodEndTime: Long?,
        val periodStatus: Int?,
        val periodId: Long?,
        val receiveList: ArrayList<ReceiveInfo>?,
        val withdrawList: ArrayList<WithDrawInfo>?,
        val goodsList: ArrayList<GoodInfo>?,
        val startTime: Long?,
        val endTime: Long?,

        ) : Serializable {

    data class ReceiveInfo(
            val receiveAmount: Long?,
            val createTime: Long?,
            val taskType: Int?
    ) : Serializable


    data class WithDrawInfo(
            val nickname: String?,
            val uid: Long?,
            val amount: Long?
    ) : Serializable

    @ProguardKeepClass
    data class GoodInfo(
            val productSeq: String?,
            val skuSeq: String?,
            val productName: String?,
            val ownerId: Long?,
            val pics: ArrayList<String>?,
            val productPrice: Long?,
            val productType: Int?
    ) : Serializable

    /**
     * Gives each status its Int code, matching the codes documented for periodStatus in
     * GetRedpacketStatusRes.
     */
    enum class RedPacketStatus(val state: Int) : Serializable {
        ING(0),
        UNDER_WITH_DRAW(1),
        WITH_DRAW_ING(2),
        WITH_DRAWED(3),
        WITH_DRAW_FAILED(4),
        OVER_TIME(5);//已过期
    }

    /**
     * True only when sumAmount's price is above zero and receiveList has at least one entry; a
     * null amount or list counts as 0, so price 500 with an empty list gives false.
     */
    fun checkData(): Boolean {
        return (sumAmount?.price ?: 0L) > 0L && (receiveList?.size
                ?: 0) > 0
    }
}
