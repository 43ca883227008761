/*
 * Describes one activity-follow entry parsed by Gson; the snake_case keys map through
 * SerializedName, and missing keys keep the defaults: empty strings, time 0, status 1, action type
 * 0. It extends BaseItemData, whose module data tells whether the entry sits in the follow module.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

/**
 * @Description 活动关注频道入口数据
 */
@ProguardKeepClass
data class ActAttentionInfo(
        var code: String = "",
        var attention: Boolean = false,// 控制是否关注成功true关注-false取关
        var pic: String = "",
        var title: String = "",
        @SerializedName("start_time")
        var startTime: Long = 0,
        // 活动状态，
        // 1:活动未开始，2:活动已开始但未结束，点击activity_url跳转H5，活动详情页，3:活动结束
        // 4 直播中 ，集成 青少年模式：2:活动已开始但未结束，直播中， 如果是青少年模式，这个icon 就需要变成 直播中 （4）
        var status: Int = 1,
        @SerializedName("action_type")
        var actionType: Int = 0,//1 进入房间，2 打开h5，3 摸脸超话
        @SerializedName("action_value")
        var actionValue: String = "",
) : BaseItemData() {

    /**
     * @Description 是否是关注的渠道
     */
    fun isFollowModule(): Boolean {
        // When getModuleData() is null, the safe call yields null, which never equals 122, so the
        // result is false.
        return getModuleData()?.type == 122
    }

}
