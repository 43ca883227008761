/*
 * Carries one anchor live-room entry; its fields keep the snake_case names, so Gson maps JSON keys
 * by field name without SerializedName, and every field has a default for missing keys.
 */
package com.yy.onepiece.home.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class AnchorHeadLiveRoomData(
        var type: Int  = 0,
        var action_type: Int  = 0,//对该模块做的操作，//1-点击进入房间/2跳转H5不展示跳转等图标
        var action_value: String  = "",//进入房间时为房间ID/跳转H5为H5文案链接
        var uid: Long  = 0,
        var sid: Long  = 0,
        var ssid: Long  = 0,
        var cover: String  = "",
        var nickname: String  = "",
        var live_title: String  = "",//主播直播间标题 可为空
        var live_status: Int  = 0//直播状态：//0-未直播/1-直播中 只有主播直播中模块才返回这个状态
) : BaseItemData() {
}
