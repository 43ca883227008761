/*
 * Serializable bean pairing a task and seller id with buyer count and total paid gold.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class JoinLuckyDraw : Serializable {
    var taskId: Long = 0
    var sellerId: Long = 0
    var buyerNum: Int = 0
    var taskTotalPayGold: Long = 0
    /**
     * The label printed for taskTotalPayGold reads taskPayTotalGold, so log text differs from the
     * property name.
     */
    override fun toString(): String {
        return "JoinLuckyDraw(taskId=$taskId, sellerId=$sellerId, buyerNum=$buyerNum, taskPayTotalGold=$taskTotalPayGold)"
    }
}
