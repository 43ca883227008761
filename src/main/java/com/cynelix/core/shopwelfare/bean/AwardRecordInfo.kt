/*
 * Award record data class that is filled from a protocol packet by unmarshall and can also be
 * serialized.
 */
package com.cynelix.core.shopwelfare.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

import java.io.Serializable

data class AwardRecordInfo(
        /**
         * tid
         */
        var taskId: Long = 0,

        /**
         * 买家uid(抽奖uid)
         */
        var buyerId: Long = 0,
        /**
         * 卖家uid（主播uid)
         */
        var sellerId: Long = 0,
        var receiveStatus: Int = 0,
        /**
         * 订单号
         */
        var orderSeq: String? = "",
        /**
         * 中奖时间
         */
        var awardTime: Long = 0,
        /**
         * 领取时间
         */
        var recievedTime: Long = 0,
        /**
         * 中奖者名称
         */
        var nickname: String? = "",
        /**
         * 中奖者头像
         */
        var headPortrait: String? = "",
        /**
         * 抽奖次数
         */
        var joinCount: Int? = 0
) : IAwardRecordInfo, Marshallable, Serializable {

    /**
     * Pops three longs, an int, a long and two strings in this order, which must match the packet
     * layout or every later field is misread; orderSeq, recievedTime and joinCount are not read
     * and keep their current values.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        taskId = up.popLong()
        buyerId = up.popLong()
        sellerId = up.popLong()
        receiveStatus = up.popInt()
        awardTime = up.popLong()
        nickname = up.popString()
        headPortrait = up.popString()
    }

    override fun marshall(pack: ProtocolPacker) {
    }


}
