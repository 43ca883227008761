/*
 * Holds one welfare task's statistics for a live session, such as join, finish, follow and share
 * counts, plus its award records, as a mutable, serializable record.
 */
package com.cynelix.core.shopwelfare.bean

import java.io.Serializable

/**
 * awardRecordList lives in the body, so equals, hashCode, toString and copy ignore it, and Java
 * serialization succeeds only if its elements are serializable.
 */
data class ShopWelfareActivityData(
    /**
     * 任务id
     */
    var taskId: Int = 0,

    /**
     * 主播id
     */
    var sellerId: Long = 0,

    /**
     * 任务类型
     */
    var taskType: Int = 0,

    /**
     * 固定福利类型
     */
    var eventType: Int = 0,

    /**
     * 奖励类型
     */
    var awardType: Int = 0,

    /**
     * 参与人数
     */
    var joinNumber: Int = 0,

    /**
     * 完成任务人数
     */
    var finishNumber: Int = 0,

    /**
     * 点击"未关注进入"商品人次
     */
    var beforeNumber: Int = 0,

    /**
     * 进入直播间关注人数
     */
    var attentionNumber: Int = 0,

    /**
     * 分享人数
     */
    var shareNumber: Int = 0,

    /**
     * 通过分享入口进直播间的人数
     */
    var shareComeNumber: Int = 0,

    /**
     * 直播ID
     */
    var serialNumber: String = "",

    /**
     * 状态
     */
    var status: Int = 0,

    /**
     * 获得关注主播总数（关注关系）
     */
    var attentionAllNumber: Int = 0
) : Serializable {
    /**
     * 奖品信息
     */
    var awardRecordList: ArrayList<IAwardRecordInfo> = ArrayList<IAwardRecordInfo>()
}
