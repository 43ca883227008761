/*
 * Holds one red packet period's details as a serializable value object: amounts as Price, times
 * and counts as Long, a status code, and the receive and withdrawal record lists.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

import com.yy.common.util.price.Price
import java.io.Serializable

/**
 * Every property is nullable, so readers must handle absent values; as a data class, equals and
 * copy cover all sixteen properties, including both lists.
 */
data class RedPacketDetailInfo (
        val periodId:Long?,
        val sumAmount:Price?,
        val lastAmount:Price?,
        val periodEndTime:Long?,
        val diffAmount:Price?,
        val signNum:Long?,
        val maxSignCount:Long?,
        val watchNum:Long?,
        val maxWatchCount:Long?,
        val shopNum:Long?,
        val maxShopCount:Long?,
        val periodStatus:Int?,  //红包周期结束后的红包周期状态，0=初始状态 1=进行中 2=本期结束可提现 3=本期结束不可提现但有奖励待下个周期领 4=本期结束不可提现
        val startTime:Long?,
        val endTime:Long?,
        val receiveList:ArrayList<GetRedPacketRecordInfo>?,
        val withdrawList:ArrayList<GetRedPacketResponseInfo.WithDrawInfo>?
) :Serializable
