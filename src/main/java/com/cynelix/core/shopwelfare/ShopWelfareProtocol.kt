/*
 * Turns shop-welfare broadcast messages into Kotlin objects. Each nested class implements
 * IEntProtocol and fills its fields in unString: it wraps the stream's bytes in a ProtocolUnpacker
 * and pops values in a fixed order. Most messages then read a trailing string map into extend.
 * Counts, task type, join counts and non-winners travel inside that map and are parsed out after
 * the fixed fields. The classes share only protocolName.
 */
package com.cynelix.core.shopwelfare

import android.os.Bundle

import com.google.gson.reflect.TypeToken
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.mLog.LogHelper
import com.yy.common.util.NumberParser
import com.yy.common.util.json.JsonParser
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.onepiece.annotation.protocol.YYPProtocol

import org.json.JSONObject

object ShopWelfareProtocol {
    /**
     * Log tag; only the join-count parsing in TimerLotteryBc uses it.
     */
    private var protocolName = "ShopWelfareProtocol"

    /** Any shop-welfare broadcast of the channel, as the live screen's event presenter takes it. */
    class ShopWelfareBc

    /**
     * taskId, userStatus, count and sumCount can be read from outside but are set only by
     * unString; uid, awardType and extend stay private and appear only in toString.
     */
    @YYPProtocol(minMsg = 20, maxMsg = 9718)
    class UserStatusChangeBc : IEntProtocol {
        var taskId: Long = 0
            private set
        private var uid: Long = 0
        private var awardType = 0
        var userStatus = 0
            private set
        private var extend = HashMap<String, String>()
        var count = 0
            private set
        var sumCount = 0
            private set

        override fun unString(bs: ProtocolStream) {
            // The pops must keep this order: two unsigned 32-bit ids widened to Long, then two
            // ints, then the string map.
            val unpacker = ProtocolUnpacker(bs.toBytes())
            taskId = unpacker.popUint32().toLong()
            uid = unpacker.popUint32().toLong()
            awardType = unpacker.popInt()
            userStatus = unpacker.popInt()

            ProtocolMapReader.readStringMap(unpacker, extend)

            // count and sumCount arrive as strings in extend, and a missing key is parsed as "0".
            // For example, a map that holds only sumCount "7" gives count 0 and sumCount 7.
            count = NumberParser.parseInt(extend["count"] ?: "0", 0)
            sumCount = NumberParser.parseInt(extend["sumCount"] ?: "0", 0)
        }

        override fun toString(): String {
            return "UserStatusChangeBc(taskId=$taskId, uid=$uid, awardType=$awardType, userStatus=$userStatus, extend=$extend, count=$count, sumCount=$sumCount)"
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

    /**
     * 定时中奖广播(开奖结束)
     */
    @YYPProtocol(minMsg = 30, maxMsg = 9718)
    class TimerLotteryBc : IEntProtocol {

        var taskId: Long = 0
            private set
        var sellerId: Long = 0
            private set
        private var lotteryStatus: Long = 0
        private var lotteryCount: Long = 0
        private var winnersJson = ""
        var extraInfo = ""//额外奖励信息
            private set
        var result = ArrayList<AwardRecordInfo>()
            private set
        private var extend = HashMap<String, String>()
        var notWinners = ArrayList<AwardRecordInfo>()
            private set
        var taskType = ""
            private set
        var joinCount = Bundle()
            private set

        /**
         * Reads two ids, two longs, the winners JSON, the extra-award text, the winner list as
         * AwardRecordInfo items, and then the map. parseExtend has to run last because it reads
         * that map.
         */
        override fun unString(bs: ProtocolStream) {
            val up = ProtocolUnpacker(bs.toBytes())
            taskId = up.popUint32().toLong()
            sellerId = up.popUint32().toLong()
            lotteryStatus = up.popLong()
            lotteryCount = up.popLong()
            winnersJson = up.popString()
            extraInfo = up.popString()
            ProtocolMapReader.readList(up, result, AwardRecordInfo::class.java)
            ProtocolMapReader.readStringMap(up, extend)
            parseExtend()
        }

        private fun parseExtend() {
            val notWinners = extend["NOT_WINNINGERS"]
            taskType = extend["TASK_TYPE"] ?: ""

            //抽奖人数信息
            try {
                val json = extend["JOIN_COUNT"]
                // When JOIN_COUNT is missing, the empty string makes org.json throw a
                // JSONException. The catch logs it, joinCount gets no new keys, and the non-winner
                // list below is still parsed.
                val obj = JSONObject(json ?: "")

                // Each key is copied as a Long. For example, {"1":5,"2":3} stores 1→5 and 2→3, and
                // a value that is not numeric becomes 0 through optLong.
                for (key in obj.keys()) {
                    joinCount.putLong(key, obj.optLong(key, 0))
                }

            } catch (e: Exception) {
                LogHelper.logError(protocolName, "parse TimerLotteryBc joinCount error", e)
            }

            //未中奖人员
            if (!notWinners.isNullOrEmpty()) {
                // The local notWinners shadows this field, which is why this. is needed. The list
                // is replaced only when the map value is non-empty; otherwise its earlier contents
                // stay.
                this.notWinners.clear()
                this.notWinners.addAll(JsonParser.fromJson(notWinners!!, object : TypeToken<List<AwardRecordInfo>>() {}.type))
            }
        }

        override fun toString(): String {
            return "TimerLotteryBc(taskId=$taskId, sellerId=$sellerId, result=$result, extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

    @YYPProtocol(minMsg = 1, maxMsg = 9718)
    class CreateSellerTaskBc : IEntProtocol {
        var taskInfo = ShopWelfareTaskInfo()
            private set

        /**
         * The whole body is a ShopWelfareTaskInfo, which reads itself from the unpacker into the
         * existing taskInfo instance.
         */
        override fun unString(bs: ProtocolStream) {
            val unp = ProtocolUnpacker(bs.toBytes())
            taskInfo.unmarshall(unp)
        }

        override fun toString(): String {
            return "CreateSellerTaskBc(taskInfo=$taskInfo)"
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

    //主播抽奖任务完成広播
    @YYPProtocol(minMsg = 2, maxMsg = 9718)
    class TaskFinishBc : IEntProtocol {
        var taskId = 0L
            private set
        private var sellerId = 0L
        private var extend = hashMapOf<String, String>()

        /**
         * Two unsigned 32-bit ids widened to Long, then the map; of these, only taskId can be read
         * from outside.
         */
        override fun unString(bs: ProtocolStream) {
            val unpack = ProtocolUnpacker(bs.toBytes())
            taskId = unpack.popUint32().toLong()
            sellerId = unpack.popUint32().toLong()
            ProtocolMapReader.readStringMap(unpack, extend)
        }

        override fun toString(): String {
            return "TaskFinishBc(taskId=$taskId, sellerId=$sellerId, extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

    //买家红包活动结束広播
    @YYPProtocol(minMsg = 101, maxMsg = 9718)
    class RedPacketFinishBc : IEntProtocol {
        private var uid = 0L//用户uid
        private var periodId = 0L//用户场次id
        private var periodStatus = 0//场次是否有效
        private var periodEndTime = 0L//场次结束时间

        override fun unString(bs: ProtocolStream) {
            // Unlike the task broadcasts, uid here is an unsigned 64-bit value and the status a
            // 16-bit one. All four fields stay private.
            val unpack = ProtocolUnpacker(bs.toBytes())
            uid = unpack.popUint64().toLong()
            periodId = unpack.popUint32().toLong()
            periodStatus = unpack.popUint16().toInt()
            periodEndTime = unpack.popUint64().toLong()
        }

        override fun toString(): String {
            return "RedPacketFinishBc(uid=$uid, periodId=$periodId, periodStatus=$periodStatus, periodEndTime=$periodEndTime)"
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

    //商家充值广播
    @YYPProtocol(minMsg = 103, maxMsg = 9718)
    data class RedPacketSellerChargeBc(
        private var sellerId:Long = 0L,//商家id
        private var amount:Long = 0L,//充值金额
        private var payOrderId:String = "",//充值订单号
        private var extend:Map<String, String> = HashMap()//拓展字段
    ) : IEntProtocol {

        /**
         * Because this is a data class, its equals, hashCode and generated toString cover all four
         * constructor properties. Two charges with the same seller, amount, order id and map
         * therefore compare equal.
         */
        override fun unString(bs: ProtocolStream) {
            val unp = ProtocolUnpacker(bs.toBytes())
            sellerId = unp.popUint64().toLong()
            amount = unp.popUint64().toLong()
            payOrderId = unp.popString()
            ProtocolMapReader.readStringMap(unp, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

    //红包活动状态更改广播
    @YYPProtocol(minMsg = 104, maxMsg = 9718)
    data class RedPacketAllowStatusChangeBC(
        private var allowStatus:Int = 1,//允许状态
        private var extend: Map<String, String> = HashMap()//拓展字段
    ):IEntProtocol{

        /**
         * allowStatus is 1 until unString replaces it with the 16-bit value read from the stream.
         */
        override fun unString(bs: ProtocolStream) {
            val unp = ProtocolUnpacker(bs.toBytes())
            allowStatus = unp.popUint16().toInt()
            ProtocolMapReader.readStringMap(unp, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

    //活动参与用户个数限制广播
    @YYPProtocol(minMsg = 105, maxMsg = 9718)
    data class JoinUserLimitBc(
        private var activityId:Long = 0L,//活动Id
        private var uid:Long = 0L,//用户Id
        var limitCode:Int = 0,//限制原因
        private var extend:Map<String, String> = HashMap()//拓展字段
    ):IEntProtocol{

        /**
         * limitCode is the only public field. The ids and the map can be seen only through the
         * generated toString and equals.
         */
        override fun unString(bs: ProtocolStream) {
            val unp = ProtocolUnpacker(bs.toBytes())
            activityId = unp.popUint64().toLong()
            uid = unp.popUint64().toLong()
            limitCode = unp.popUint16().toInt()
            ProtocolMapReader.readStringMap(unp, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }
    }
}
