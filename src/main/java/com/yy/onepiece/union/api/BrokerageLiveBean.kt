package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.home.bean.IAutoPlayData

/**
 *@Description: 直播间
 */
@ProguardKeepClass
data class BrokerageLiveBean(
    val uid: Long?,
    val sid: Long?,
    val ssid: Long?,
    val live_cover: String?,
    val live_title: String?,
    val live_count: Int?,
    /**
     * 分红比例 商品/直播间
     */
    val commission_rate: Long?
) : AbsBrokerageBean(), IAutoPlayData
