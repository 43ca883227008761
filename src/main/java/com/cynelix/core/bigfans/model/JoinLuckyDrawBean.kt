/*
 * Serializable reply to joining a draw, holding task id, buyer count, own draw count, a numeric
 * result code and a message.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class JoinLuckyDrawBean : Serializable {

    var taskId: Long = 0
    var buyerNum: Long = 0
    var myDrawNum: Long = 0
    /**
     * Plain Int; read it by comparing with a Code entry's type, since nothing here converts it.
     */
    var code: Int = 0
    var message: String = ""
    //            "1", 活动不存活
    //            "2", 活动已结束
    //            "3", 参与失败 达到抽奖最大限制次数
    //            "4", 参与失败 达到总抽奖最大限制次数
    //            "5" 参与失败 金币不足
    enum class Code(val type: Int) {
        /**
         * Entries wrap the values 1 to 5; any other code value matches no entry.
         */
        ACTIVE_NOT_ALIVE(1),
        ACTIVE_FINISH(2),//活动已结束
        JOIN_FAIL_MAX_NUM(3),//达到抽奖最大限制次数
        JOIN_FAIL_MAX_COUNT(4),//达到总抽奖最大限制次数
        NOT_ENOUGH_GOLDEN(5)//金币不足
    }
}
