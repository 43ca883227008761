/*
 * Holds one seller's welfare task with its gift, counts and time window as a mutable, serializable
 * record.
 */
package com.cynelix.core.shopwelfare.bean

import java.io.Serializable

/**
 * Every field has a default, so it can be built empty; the gift strings and the join limit also
 * accept null.
 */
data class OtherShopWelfareTaskInfo (
    var taskId: Long = 0,
    var sellerId: Long = 0,
    var taskType: Int = 0,
    var eventType: Int = 0,
    var awardType: Int = 0,
    var giftMarketPrice: Long = 0,
    var giftPresentPrice: Long = 0,
    var giftPicture: String? = "",
    var giftNumber: Int = 0,
    var giftLeftCount: Int = 0,
    var giftName: String? = "",
    var joinNumber: Int = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var official: Boolean = false,
    var joinUserLimit: Int? = 0
): Serializable {
}
