package com.cynelix.core.shopwelfare

import java.io.Serializable

/**
 * 创建活动返回
 * @param taskId 大任务id
 * @param topSid 频道号
 * @param subSid 子频道号
 * @param taskType 任务类型
 */
data class CreateResp(
    var taskId: Long = 0,
    var topSid: Long = 0,
    var subSid: Long = 0,
    var taskType: Int = 0
) : Serializable
