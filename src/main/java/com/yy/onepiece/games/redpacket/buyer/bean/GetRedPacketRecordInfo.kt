/*
 * Holds one received-money record: avatar, task name, receive time, amount as a Price, and type
 * codes marking it as a red packet or a withdrawal.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

import com.yy.common.util.price.Price

import java.io.Serializable

data class GetRedPacketRecordInfo(
        val avatar: String?,

        /** 红包对应的任务名字 */
        val taskName: String?,

        /** 红包领取时间*/
        val createTime: Long?,

        /** 领取金额.分 */
        val receiveAmount: Price?,

        /** 组件记录类型 0:红包记录 1:提现记录(当前为灰色,不可点击) */
        val amountType: Int?,

        /** 组件tips(提现记录时才有) */
        val tips: String?,

        /** 组件记录 0: 红包记录 1：提现记录 */
        val transactionType: Int?
) : Serializable
