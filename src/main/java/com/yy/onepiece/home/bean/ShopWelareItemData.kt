/*
 * Holds one welfare entry's nullable fields and derives a live countdown from left_time.
 */
package com.yy.onepiece.home.bean

import java.io.Serializable

data class ShopWelareItemData(
    var type : Int? = 0,
    var task_type : Int? = 0,
    var task_id : Long? = 0,
    var event_type : Int? = 0,
    var uid : Long? = 0,
    var sid : Long? = 0,
    var ssid : Long? = 0,
    var live_status : Int? = 0,
    var gift_picture : String? = "",
    var gift_name : String? = "",
    var gift_market_price : Long? = 0,
    var gift_present_price : Long? = 0,
    var join_number : Int? = 0,
    var official : Int? = 0,
    var left_time : Long? =0,
    var count : Int? = 0,
    var award_type: Int? = 0
) : BaseItemData(), Serializable {
    /**
     * A null left_time counts as 0. For example, left_time 60000 read 15000 ms after receiveTime
     * gives 45000, and the value goes negative once it has expired.
     */
    val lastTime : Long
    get() = (left_time?:0)-(System.currentTimeMillis() -receiveTime)
    /**
     * Stamped at construction, so the countdown starts when this object is built.
     */
    var receiveTime = System.currentTimeMillis()
}
