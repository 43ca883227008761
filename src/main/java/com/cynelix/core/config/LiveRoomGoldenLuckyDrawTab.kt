package com.cynelix.core.config

import java.io.Serializable

/**
 * @Description 直播间元宝抽奖入口
 */
class LiveRoomGoldenLuckyDrawTab : Serializable {

    // 入口是否展示
    var isShow = true

    // 入口文案
    var tabName: String = "元宝抽奖"

}
