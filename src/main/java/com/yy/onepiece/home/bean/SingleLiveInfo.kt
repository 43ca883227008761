package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

data class SingleLiveInfo(
    // 类型(1，直播间模块,2，直播频道模块)
    var type: Int = 0,
    // 点击操作  0-执行应用内命令 1-跳过去 2-暂时没用
    @SerializedName("action_type")
    var actionType: Int = 0,
    // 点击操作的内容
    @SerializedName("action_value")
    var actionValue: String = "",
    // 汇演id
    var sid: Long = 0,
    // 子频道id
    var ssid: Long = 0,
    // 直播间封面
    @SerializedName("live_cover")
    var liveCover: String = "",
    // 直播间标题
    @SerializedName("live_title")
    var liveTitle: String = "",
    // 主播昵称
    var nickname: String = "",
    // 看客数
    @SerializedName("live_count")
    var liveCount: Int = 0,
    // 佣金率
    @SerializedName("commission_rate")
    var commissionRate: Long = 0,
    // 进入房间后标签
    var tag: String? = "",
    // 开播时小图标标签
    @SerializedName("merge_tag")
    var mergeTag: String? = "",
    // 直播间类型 1音频 2视频 3游戏
    @SerializedName("play_type")
    var playType: Int = 0,
    // 金域流的金钻抽成比例 <0 或 >100 都代表没有抽成
    @SerializedName("gold_deduct_rate")
    var goldDeductRate: Int = 0,
    // 多地区封面位置标签
    @SerializedName("original_location")
    var location: String? = "",
    // 主播头像
    var avatar: String = ""

) : BaseItemData(), IAutoPlayData
