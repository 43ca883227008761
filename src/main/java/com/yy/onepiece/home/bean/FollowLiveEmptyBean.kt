package com.yy.onepiece.home.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * desc:  关注直播为空的布局
 */
@ProguardKeepClass
data class FollowLiveEmptyBean(
    var followStatus: Int = 0

) : BaseItemData()
