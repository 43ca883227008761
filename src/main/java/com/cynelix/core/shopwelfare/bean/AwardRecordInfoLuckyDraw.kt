/*
 * Data class for one lucky draw participant, holding plain values only; it shares the
 * IAwardRecordInfo marker type with AwardRecordInfo.
 */
package com.cynelix.core.shopwelfare.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-argument
 * constructor for this class.
 */
@ProguardKeepClass
data class AwardRecordInfoLuckyDraw(
        /**
         * uid
         */
        var userId: Long = 0,

        /**
         * 参与用户名字
         */
        var userName: String = "",
        /**
         * 用户等级
         */
        var userPlatformLevel: Int = 0,
        /**
         * 参与时间
         */
        var joinTime: Long = 0,
        /**
         * 是否关注
         */
        var isAttention: Boolean = false,
        var awardStatus: Int = 0,
        /**
         * 参与用户头像
         */
        var userAvatar: String = "",
        /**
         * 标签
         */
        var tag: Int = 0
):IAwardRecordInfo
