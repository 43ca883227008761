package com.yy.onepiece.games.redpacket.buyer.bean

import java.io.Serializable

/**
 * Every field may be null. qualificationType holds a QUALIFICATION_TYPE.type value, and
 * allowStatus 0 and 2 pair with the documented hasBalance and qualificationType combinations.
 */
data class CanGetRedPacketInfo(
        val hasBalance: Boolean?,

        /** 是否满足领取条件，及条件内容, 参照[QUALIFICATION_TYPE] */
        val qualificationType: Int?,

        /** 领取状态 0：不可领取[hasBalance=false && qualificationType=3(sign_in)]
         * 1：可以领取
         * 2：条件不满足[hasBalance=true && qualificationType=4(not_qualify)] */
        val allowStatus: Int?,

        /** 签到状态 0: 未签到 1:已签到 2:过期 */
        val sign: Int?,
        /** 观看时长 0: 未达成观看时长条件 1:达成观看时长条件  */
        val watch: Int?,
        /** 购物记录 0: 未达成购物条件 1:达成购物条件  */
        val shop: Int?
) : Serializable {

    /**
     * Values 1 to 4 cover watching and sign-in. Values 5 to 8 add shopping, and 8 is shopping
     * alone. Match on type rather than ordinal, which is one lower.
     */
    enum class QUALIFICATION_TYPE(val type: Int) {

        WATCH_LIVE_AND_SIGN_IN(1),   // 没红包可领,同时满足看直播和签到
        WATCH_LIVE(2),               // 没红包可领,仅满足看直播
        SIGN_IN(3),                  // 没红包可领,仅满足签到
        NONE(4),                     // 没红包可领,不满足看直播和签到

        // 5 无红包可领, 满足看直播签到并且购物; 6 无红包可领, 满足看直播和购物; 7 无红包可领, 满足签到和购物; 8 无红包可领, 满足购物;
        WATCH_LIVE_AND_SIGN_IN_AND_SHOPPING(5),                // 无红包可领, 满足看直播签到并且购物;
        WATCH_LIVE_AND_SHOPPING(6),                             // 无红包可领, 满足看直播和购物;
        SIGN_IN_AND_SHOPPING(7),                                // 无红包可领, 满足签到和购物;
        SHOPPING(8)                                  // 无红包可领, 满足购物;
    }
}
