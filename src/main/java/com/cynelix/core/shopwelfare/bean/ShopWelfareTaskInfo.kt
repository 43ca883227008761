/*
 * Holds one shop welfare task decoded from the yyp protocol, plus helpers that turn its status
 * codes and countdown into yes/no answers and tip text. unmarshall reads a fixed sequence of
 * fields, then a string map into extend, and takes joinUserLimit from that map. It leaves the
 * other fields at their defaults or earlier values. The countdown is measured from when this
 * instance was constructed.
 */
package com.cynelix.core.shopwelfare.bean

import android.os.SystemClock
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import java.io.Serializable
import java.util.HashMap

/**
 * Key in the extend map whose value fills joinUserLimit during unmarshall.
 */
private const val JOINUSERLIMIT = "joinUserLimit"

/**
 * @param taskId 福利任务id
 * @param serialNumber 任务名称序列号
 * @param sellerId 商家id
 * @param eventType 事件类型 1.发言，2.分享，3.邀请
 * @param giftPicture 礼物图片
 * @param giftName 礼物名称
 * @param endTime 活动结束时间
 * @param duration 玩法时长
 * @param extend 额外信息
 * @param status 福利任务（活动）状态：100进行中
 * @param userStatus 用户福利任务参与状态：0 未参与，300中奖未领取
 * @param joinStatus 用户参与状态
 * @param finishCount 已完成碎片数量
 * @param leftTime 结束倒计时时间，单位毫秒
 */
data class ShopWelfareTaskInfo(
    var taskId: Long = 0,
    var serialNumber: String? = "",
    var sellerId: Long = 0, //商家id
    var taskType: Int = 0,
    var eventType: Int = 0,
    var awardType: Int = 0,
    var screen: String? = "",
    var count: Int = 1,
    var probability: Int = 0,
    var giftMarketPrice: Long = 0,
    var giftPresentPrice: Long = 0,
    var giftPicture: String? = "",
    var giftName: String? = "",
    var giftNumber: Int = 0, //礼物数量
    var giftLeftCount: Int = 0,
    var startTime: Long = 0, //活动开始时间
    var endTime: Long = 0, //活动结束时间
    var extend: MutableMap<String, String> = HashMap(),

    var status: Int = 0,//福利任务活动状态
    var duration: Long = 0,// 任务时长
    var taskEndTime: Long = 0,//任务结束时间
    var userStatus: Int = 0, //用户任务状态
    var joinStatus: Int = 0,// 用户参与状态
    var finishCount: Int = 0,
    var orderSeq: String? = "",//订单编号
    var invitedList: List<InvitedUserInfo>? = null,
    var allow: Boolean = true,
    var notAllowReason: String? = "",
    var leftTime: Long = 0, //任务参与剩余时间
    var joinNumber: Int = 0,//参与总数
    var nickname: String? = "",
    var avatar: String? = "",

    var fightingCount: Int = 0,
    var topSid:Long = 0,
    var subSid:Long = 0,
    var sellerNickname:String? = "",
    var sellerAvatar:String? = "",
    var official:Boolean? = false,
    var showActivityData:Boolean? = true,
    var createSellerId:Long = 0,//商家id
    var needReplace:Boolean = true,

    var joinCount:Int? = 0, //已参与人数
    var productSeq:String? = "",//商品seq
    var skuSeq:String? = "",//SKU
    var joinUserLimit:Int? = 0,
    var allowReceive: Boolean? = true, // 用户是否允许领取奖励
    var notAllowReceiveReason: String? = ""// 用户不允许领取奖励原因

) : Marshallable,Serializable {

    // Set once at construction and not reset by unmarshall, so the countdown runs from object
    // creation. It is outside the constructor, so copy() gives a fresh base time and equals
    // ignores it.
    private var lastUpdateTime: Long = SystemClock.elapsedRealtime()

    override fun marshall(pack: ProtocolPacker) {
    }

    // Reads must stay in exactly this order to line up with the packed data. Unsigned 64-bit
    // values above Long.MAX_VALUE become negative after toLong.
    override fun unmarshall(up: ProtocolUnpacker) {
        taskId = up.popUint64().toLong()
        serialNumber = up.popString()
        sellerId = up.popUint64().toLong()
        taskType = up.popInt()
        eventType = up.popInt()
        awardType = up.popInt()
        screen = up.popString()
        count = up.popInt()
        probability = up.popInt()
        giftMarketPrice = up.popUint64().toLong()
        giftPresentPrice = up.popUint64().toLong()
        giftPicture = up.popString()
        giftName = up.popString()
        giftNumber = up.popInt()
        startTime = up.popUint64().toLong()
        endTime = up.popUint64().toLong()
        leftTime = up.popUint64().toLong()
        needReplace = up.popBoolean()
        ProtocolMapReader.unmarshallStringMap(up, extend)
        // A missing key gives null. A value that is not an integer makes toInt throw.
        joinUserLimit = extend[JOINUSERLIMIT]?.toInt()
    }

    fun taskFinished() : Boolean {
        // Only status 100 counts as running, so the default 0 reads as finished.
        return status != 100
    }

    fun taskNotEndButNoGiftLeft() : Boolean {
        return !taskFinished() && giftLeftCount == 0
    }

    fun userFinished() : Boolean {
        return userStatus != 0
    }

    fun userWin() : Boolean {
        // Codes from 300 up, including 300 won-but-unclaimed, count as a win.
        return userStatus >= 300
    }

    fun userWinButNotReceive() : Boolean {
        return userStatus == 300
    }

    fun getRealtimeLeftTime(): Long {
        // A non-positive leftTime means no countdown and reports 0.
        return if (leftTime <= 0) {
            0
        } else {
            // For example, with leftTime 60000, created at 1000000 and now 1045000, this gives
            // 15000. From 1060000 on it would go negative, so it is clamped to 0.
            val left = lastUpdateTime + leftTime - SystemClock.elapsedRealtime()
            left.takeIf { it >= 0 } ?: 0
        }
    }

    fun getMoreUseTipText(): String {
        // Any unknown eventType falls back to the sharing tip.
        return when (eventType) {
            1 -> "等待开奖，多次发言可提高中奖率"
            2 -> "等待开奖，多次分享可提高中奖率"
            3 -> "等待开奖，多次邀请可提高中奖率"
            else -> "等待开奖，多次分享可提高中奖率"
        }
    }

}
