/*
 * Serializable pair of task id and task status, with a toString that prints both for logging.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class LuckyJoinFinishBean : Serializable {
    var taskId: Long = 0
    var taskStatus: Int = 0

    override fun toString(): String {
        return "LuckyJoinFinishBean(taskId=$taskId, taskStatus=$taskStatus)"
    }

}
