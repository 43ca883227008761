/*
 * Defines the binary messages for channel user lists, top-user lists, blacklist
 * add/remove/query/check, a buyer level broadcast, and join/leave channel events. Each request
 * writes its fields in a fixed order with ProtocolPacker and then writes the packed bytes into the
 * stream. Each response reads the stream's bytes with ProtocolUnpacker in the same kind of fixed
 * order, so the order of pops must match the peer's layout exactly. The two user-list responses
 * also turn raw maps keyed by UserInfoKeys into YypChannelUserInfo objects. Responses that
 * implement IMetricsCode report their result field as the metrics code.
 */
package com.cynelix.core.channel.yyp

import com.cynelix.core.channel.bean.ChannelBlackUserInfo
import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.util.NumberParser
import com.yy.common.yyp.Int64
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.common.yyp.popMapList
import com.yy.common.yyp.popObjectList
import com.yy.common.yyp.popStringMap
import com.yy.common.yyp.pushStringMap
import com.yy.onepiece.annotation.protocol.YYPProtocol

object ChannelMessages {

    // Intentionally empty.
    fun load() {
    }

    /**
     * Numeric map keys for the raw user entries in the list responses. Only these values are
     * looked up, so gaps between them do not matter, and any other key in a received map is
     * ignored. Keys 81 and 82 are read only by ChannelUserListRsp.
     */
    object UserInfoKeys {
        val uid = Uint32(1)
        val nickname = Uint32(2)
        val logoIndex = Uint32(3)
        val logoUrl = Uint32(4)
        val assistant = Uint32(20)
        val purchaseAmount = Uint32(30)
        val vip = Uint32(40)
        val dishonestyCount = Uint32(50)
        val level = Uint32(60)
        val rank = Uint32(70)
        val online = Uint32(81)
        val title = Uint32(82)
    }

    // ************** 频道用户列表 **************
    @YYPProtocol(maxMsg = 1102, minMsg = 1)
    class ChannelUserListReq : IEntProtocol {
        /**
         * Sent as Int64, while the blacklist messages carry their uid as Uint64.
         */
        var sid: Int64 = Int64(0)
        var ssid: Int64 = Int64(0)
        /**
         * Paging position, sent after the two channel ids. The response returns nextCursor as the
         * same Int64 type.
         */
        var cursor: Int64 = Int64(0)
        /**
         * Defaults go out unchanged: page 1 and size 0, with no clamping applied here.
         */
        var page: Uint32 = Uint32(1)
        var size: Uint32 = Uint32(0)

        /**
         * Always packed last. When it is empty, the packer still writes an empty map, so the
         * layout stays fixed.
         */
        val extend: HashMap<String, String> = HashMap()

        /**
         * Left empty because this message is only ever encoded.
         */
        override fun unString(bs: ProtocolStream) {
        }

        /**
         * Fields are packed into a separate ProtocolPacker and written to the stream in one call.
         * The wire order is sid, ssid, cursor, page, size, extend, and reordering these lines
         * changes the encoding.
         */
        override fun toString(bs: ProtocolStream) {
            val c = ProtocolPacker()
            c.push(sid)
            c.push(ssid)
            c.push(cursor)
            c.push(page)
            c.push(size)
            c.pushStringMap(extend)
            bs.writeBytes(c.toBytes())
        }

        override fun toString(): String {
            return "ChannelUserListReq(sid=$sid, ssid=$ssid, cursor=$cursor, page=$page, size=$size, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 1102, minMsg = 2)
    class ChannelUserListRsp : IMetricsCode, IEntProtocol {
        /**
         * The private setters mean only unString assigns result, nextCursor and end.
         */
        var result: Uint32 = Uint32(0)
            private set
        var nextCursor: Int64 = Int64(0)
            private set
        /**
         * Defaults to true until a response has been parsed.
         */
        var end: Boolean = true
            private set
        /**
         * Raw entries as received. Callers read the typed copies in users instead.
         */
        private val userList: ArrayList<Map<Uint32, String>> = ArrayList()
        private val extend: HashMap<String, String> = HashMap()

        val users: ArrayList<com.cynelix.core.channel.yyp.YypChannelUserInfo> = ArrayList()

        /**
         * The read order is result, nextCursor, end flag, user maps, then extend. A pop out of
         * order would misread every later field.
         */
        override fun unString(bs: ProtocolStream) {
            val e = ProtocolUnpacker(bs.readBytes())
            result = e.popUint32()
            nextCursor = e.popInt64()
            end = e.popBoolean()
            e.popMapList(userList)
            e.popStringMap(extend)

            // Runs only after popMapList has filled userList, so users is derived from the freshly
            // read maps.
            buildUsers()
        }

        /**
         * Clears users before converting, so users holds exactly one object per map now in
         * userList. A missing text value becomes "". Numeric fields go through NumberParser.
         */
        private fun buildUsers() {
            users.clear()
            for (m in userList) {
                val u = com.cynelix.core.channel.yyp.YypChannelUserInfo()
                u.uid = NumberParser.parseLong(m[UserInfoKeys.uid])
                u.nickname = m[UserInfoKeys.nickname] ?: ""
                u.logoIndex = NumberParser.parseInt(m[UserInfoKeys.logoIndex])
                u.logoUrl = m[UserInfoKeys.logoUrl] ?: ""
                // The flag is true only when the parsed number equals 1. For example, "1" gives
                // true, while "0" or "2" give false.
                u.isAssistant = NumberParser.parseInt(m[UserInfoKeys.assistant]) == 1
                u.purchaseAmount = NumberParser.parseInt(m[UserInfoKeys.purchaseAmount])
                u.isVip = NumberParser.parseInt(m[UserInfoKeys.vip]) == 1
                u.dishonestyCount = NumberParser.parseInt(m[UserInfoKeys.dishonestyCount])
                u.level = NumberParser.parseInt(m[UserInfoKeys.level])
                u.rank = NumberParser.parseInt(m[UserInfoKeys.rank])
                // Unlike the other flags, online is compared as text, not parsed. So "1" is true,
                // but "01" or a missing key is false.
                u.isOnline = (m[UserInfoKeys.online] ?: "") == "1"
                u.title = m[UserInfoKeys.title] ?: ""
                users.add(u)
            }
        }

        /**
         * Returns the string form of result, so the metrics code mirrors the server's result
         * number.
         */
        override fun getCode(): String {
            return result.toString()
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "ChannelUserListRsp(result=$result, nextCursor=$nextCursor, end=$end, users=$users, extend=$extend)"
        }
    }

    // ************** 频道top用户列表 **************
    @YYPProtocol(maxMsg = 1102, minMsg = 3)
    class ChannelTopUserListReq : IEntProtocol {
        var sid: Int64 = Int64(0)
        var ssid: Int64 = Int64(0)

        /**
         * Packed after sid and ssid, and it is the only other field in this request.
         */
        val extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        /**
         * The wire order is sid, ssid, extend.
         */
        override fun toString(bs: ProtocolStream) {
            val c = ProtocolPacker()
            c.push(sid)
            c.push(ssid)
            c.pushStringMap(extend)
            bs.writeBytes(c.toBytes())
        }

        override fun toString(): String {
            return "ChannelTopUserListReq(sid=$sid, ssid=$ssid, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 1102, minMsg = 4)
    class ChannelTopUserListRsp : IMetricsCode, IEntProtocol {
        var result: Uint32 = Uint32(0)
            private set
        /**
         * Raw maps as decoded. userInfoList holds the converted form.
         */
        private val users: ArrayList<Map<Uint32, String>> = ArrayList()
        private val extend: HashMap<String, String> = HashMap()

        // 解析后的用户列表
        val userInfoList: ArrayList<com.cynelix.core.channel.yyp.YypChannelUserInfo> = ArrayList()

        /**
         * The read order is result, user maps, extend. This response has no cursor or end flag.
         */
        override fun unString(bs: ProtocolStream) {
            val e = ProtocolUnpacker(bs.readBytes())
            result = e.popUint32()
            e.popMapList(users)
            e.popStringMap(extend)
            buildUserInfoList()
        }

        /**
         * Uses the same conversion as ChannelUserListRsp.buildUsers, except that online and title
         * are not read. Those two fields keep YypChannelUserInfo's defaults here. The list is
         * cleared first, so each call reflects only the current maps.
         */
        private fun buildUserInfoList() {
            userInfoList.clear()
            for (m in users) {
                val u = com.cynelix.core.channel.yyp.YypChannelUserInfo()
                u.uid = NumberParser.parseLong(m[UserInfoKeys.uid])
                u.nickname = m[UserInfoKeys.nickname] ?: ""
                u.logoIndex = NumberParser.parseInt(m[UserInfoKeys.logoIndex])
                u.logoUrl = m[UserInfoKeys.logoUrl] ?: ""
                u.isAssistant = NumberParser.parseInt(m[UserInfoKeys.assistant]) == 1
                u.purchaseAmount = NumberParser.parseInt(m[UserInfoKeys.purchaseAmount])
                u.isVip = NumberParser.parseInt(m[UserInfoKeys.vip]) == 1
                u.dishonestyCount = NumberParser.parseInt(m[UserInfoKeys.dishonestyCount])
                u.level = NumberParser.parseInt(m[UserInfoKeys.level])
                u.rank = NumberParser.parseInt(m[UserInfoKeys.rank])
                userInfoList.add(u)
            }
        }

        override fun getCode(): String {
            return result.toString()
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "ChannelTopUserListRsp(result=$result, users=$users, extend=$extend, userInfoList=$userInfoList)"
        }
    }

    // ************** 添加频道用户到黑名单 **************
    @YYPProtocol(maxMsg = 7821, minMsg = 63)
    class AddChannelUserBlacklistReq : IEntProtocol {
        /**
         * The target user's id, sent as Uint64 and followed only by extend.
         */
        var uid: Uint64 = Uint64(0)

        val extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        /**
         * The wire order is uid, then extend.
         */
        override fun toString(bs: ProtocolStream) {
            val c = ProtocolPacker()
            c.push(uid)
            c.pushStringMap(extend)
            bs.writeBytes(c.toBytes())
        }

        override fun toString(): String {
            return "AddChannelUserBlacklistReq(uid=$uid, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7821, minMsg = 64)
    class AddChannelUserBlacklistRsp : IMetricsCode, IEntProtocol {
        /**
         * Unlike the list responses, these fields have public setters.
         */
        var result: Uint32 = Uint32(0)

        var msg: String = ""

        var uid: Uint64 = Uint64(0)

        private val extend: HashMap<String, String> = HashMap()

        /**
         * The read order is result, msg, uid, extend. The uid echoes a Uint64 like the request's.
         */
        override fun unString(bs: ProtocolStream) {
            val e = ProtocolUnpacker(bs.readBytes())
            result = e.popUint32()
            msg = e.popString()
            uid = e.popUint64()
            e.popStringMap(extend)
        }

        override fun getCode(): String {
            return result.toString()
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "AddChannelUserBlacklistRsp(result=$result, msg='$msg', uid=$uid, extend=$extend)"
        }
    }

    // ************** 移出频道用户黑名单 **************
    @YYPProtocol(maxMsg = 7821, minMsg = 65)
    class DelChannelUserBlacklistReq : IEntProtocol {
        /**
         * Same layout as the add request. Only the message id differs.
         */
        var uid: Uint64 = Uint64(0)

        val extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        /**
         * The wire order is uid, then extend.
         */
        override fun toString(bs: ProtocolStream) {
            val c = ProtocolPacker()
            c.push(uid)
            c.pushStringMap(extend)
            bs.writeBytes(c.toBytes())
        }

        override fun toString(): String {
            return "DelChannelUserBlacklistReq(uid=$uid, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7821, minMsg = 66)
    class DelChannelUserBlacklistRsp : IMetricsCode, IEntProtocol {
        var result: Uint32 = Uint32(0)

        var msg: String = ""

        var uid: Uint64 = Uint64(0)

        private val extend: HashMap<String, String> = HashMap()

        /**
         * The read order is result, msg, uid, extend, the same as AddChannelUserBlacklistRsp.
         */
        override fun unString(bs: ProtocolStream) {
            val e = ProtocolUnpacker(bs.readBytes())
            result = e.popUint32()
            msg = e.popString()
            uid = e.popUint64()
            e.popStringMap(extend)
        }

        override fun getCode(): String {
            return result.toString()
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "DelChannelUserBlacklistRsp(result=$result, msg='$msg', uid=$uid, extend=$extend)"
        }
    }

    // ************** 获取频道用户黑名单列表 **************
    @YYPProtocol(maxMsg = 7821, minMsg = 67)
    class ChannelUserBlacklistReq : IEntProtocol {
        /**
         * Page number defaults to 0 and page size to 10. Both are sent as given.
         */
        var pageNum: Uint32 = Uint32(0)

        var pageSize: Uint32 = Uint32(10)

        val extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        /**
         * The wire order is pageNum, pageSize, extend.
         */
        override fun toString(bs: ProtocolStream) {
            val c = ProtocolPacker()
            c.push(pageNum)
            c.push(pageSize)
            c.pushStringMap(extend)
            bs.writeBytes(c.toBytes())
        }

        override fun toString(): String {
            return "ChannelUserBlacklistReq(pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7821, minMsg = 68)
    class ChannelUserBlacklistRsp : IMetricsCode, IEntProtocol {
        var result: Uint32 = Uint32(0)
            private set
        var msg: String = ""
            private set
        /**
         * Filled by popObjectList in unString. Its contents can be read through this val but not
         * replaced.
         */
        val blackList: ArrayList<ChannelBlackUserInfo> = ArrayList()
        /**
         * Defaults to true until a response is parsed.
         */
        var hasNextPage: Boolean = true
            private set
        var pageNum: Uint32 = Uint32(0)
            private set
        var pageSize: Uint32 = Uint32(0)
            private set
        private val extend: HashMap<String, String> = HashMap()

        /**
         * On the wire, the paging fields come before the list, even though blackList is declared
         * earlier. The order is result, msg, hasNextPage, pageNum, pageSize, entries, extend.
         */
        override fun unString(bs: ProtocolStream) {
            val e = ProtocolUnpacker(bs.readBytes())
            result = e.popUint32()
            msg = e.popString()
            hasNextPage = e.popBoolean()
            pageNum = e.popUint32()
            pageSize = e.popUint32()
            // Each entry is decoded as a ChannelBlackUserInfo, located through its Java class.
            e.popObjectList(blackList, ChannelBlackUserInfo::class.java)
            e.popStringMap(extend)
        }

        override fun getCode(): String {
            return result.toString()
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "ChannelUserBlacklistRsp(result=$result, msg='$msg', blackList=$blackList, hasNextPage=$hasNextPage, pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    // ************** 是否频道黑名单用户 **************
    @YYPProtocol(maxMsg = 7821, minMsg = 71)
    class IsBlackUserReq : IEntProtocol {
        /**
         * Id of the user to check, sent as Uint64 before extend.
         */
        var uid: Uint64 = Uint64(0)

        val extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        /**
         * The wire order is uid, then extend.
         */
        override fun toString(bs: ProtocolStream) {
            val c = ProtocolPacker()
            c.push(uid)
            c.pushStringMap(extend)
            bs.writeBytes(c.toBytes())
        }

        override fun toString(): String {
            return "IsBlackUserReq(uid=$uid, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7821, minMsg = 72)
    class IsBlackUserRsp : IMetricsCode, IEntProtocol {
        var result: Uint32 = Uint32(0)

        var msg: String = ""

        /**
         * Set from the boolean that follows msg. It stays false until a response is parsed.
         */
        var isBlacklist: Boolean = false

        var uid: Uint64 = Uint64(0)

        private val extend: HashMap<String, String> = HashMap()

        /**
         * The read order is result, msg, blacklist flag, uid, extend.
         */
        override fun unString(bs: ProtocolStream) {
            val e = ProtocolUnpacker(bs.readBytes())
            result = e.popUint32()
            msg = e.popString()
            isBlacklist = e.popBoolean()
            uid = e.popUint64()

            e.popStringMap(extend)
        }

        override fun getCode(): String {
            return result.toString()
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "IsBlackUserRsp(result=$result, msg='$msg', isBlacklist=$isBlacklist, uid=$uid, extend=$extend)"
        }
    }

    /**
     * Only decoded. Its encode method is empty, and its fields are converted to plain Kotlin Int,
     * Long and String while parsing.
     */
    @YYPProtocol(maxMsg = 1102, minMsg = 5)
    class BuyerUpgradeBroadcast : IEntProtocol {

        //result
        private var result = 0
        //msg
        private var msg = ""
        //buyerUid
        var buyerUid : Long = 0
            private set
        //level
        var level: Int = 0
            private set
        //nickName
        var nickName: String = ""
            private set
        //levelName
        var levelName: String = ""
            private set
        // extend data
        private val extend: HashMap<String, String> = HashMap()

        /**
         * The read order is result, msg, buyerUid, level, nickName, levelName, extend.
         */
        override fun unString(bs: ProtocolStream) {
            var e = ProtocolUnpacker(bs.readBytes())
            result = e.popUint32().toInt()
            msg = e.popString()
            // The uid is read as a signed Int64 and stored as Long.
            buyerUid = e.popInt64().toLong()
            // The level is read as Uint32 and converted to Int.
            level = e.popUint32().toInt()
            nickName = e.popString()
            levelName = e.popString()
            e.popStringMap(extend)
        }

        override fun toString(): String {
            return "BuyerUpgradeBroadcast(result=$result, msg='$msg', buyerUid=$buyerUid, level=$level, nickName='$nickName', levelName='$levelName', extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {
        }
    }

     /**
      * The body of this request is only the extend map.
      */
     @YYPProtocol(maxMsg = 1102, minMsg = 6)
     class JoinChannelEventReq : IEntProtocol {
         val extend: HashMap<String, String> = HashMap()

         override fun unString(bs: ProtocolStream) {
         }

         /**
          * The packed body is just the extend map, which may be empty.
          */
         override fun toString(bs: ProtocolStream) {
             var c = ProtocolPacker()
             c.pushStringMap(extend)
             bs.writeBytes(c.toBytes())
         }

         override fun toString(): String {
             return "JoinChannelEventReq(extend=$extend)"
         }

     }

     /**
      * result is private, so callers see it only through getCode.
      */
     @YYPProtocol(maxMsg = 1102, minMsg = 7)
     class JoinChannelEventRsp : IMetricsCode, IEntProtocol {
         private var result : Uint32 = Uint32(0)
         private var msg : String = ""
         private val extend: HashMap<String, String> = HashMap()

         /**
          * The read order is result, msg, extend.
          */
         override fun unString(bs: ProtocolStream) {
             val p = ProtocolUnpacker(bs.readBytes())
             result = p.popUint32()
             msg = p.popString()
             p.popStringMap(extend)
         }

         override fun toString(bs: ProtocolStream) {
         }

         override fun toString(): String {
             return "JoinChannelEventRsp(result=$result, msg='$msg', extend=$extend)"
         }

         override fun getCode(): String {
             return result.toString()
         }

     }

     /**
      * The two ids are given at construction and cannot change afterwards. They are wrapped in
      * Int64 only when encoding.
      */
     @YYPProtocol(maxMsg = 1102, minMsg = 8)
     class LeaveChannelEventReq(
             private val topSid: Long,
             private val subSid: Long
     ) : IEntProtocol {
         private val extend: HashMap<String, String> = HashMap()

         override fun unString(bs: ProtocolStream) {
         }

         /**
          * The wire order is topSid, subSid, extend.
          */
         override fun toString(bs: ProtocolStream) {
             var c = ProtocolPacker()
             c.push(Int64(topSid))
             c.push(Int64(subSid))
             c.pushStringMap(extend)
             bs.writeBytes(c.toBytes())
         }

         override fun toString(): String {
             return "LeaveChannelEventReq(topSid=$topSid, subSid=$subSid, extend=$extend)"
         }

     }

     /**
      * The fields and read order are the same as JoinChannelEventRsp: result, msg, extend.
      */
     @YYPProtocol(maxMsg = 1102, minMsg = 9)
     class ChannelEventRsp : IMetricsCode, IEntProtocol {
         private var result : Uint32 = Uint32(0)
         private var msg : String = ""
         private val extend: HashMap<String, String> = HashMap()

         /**
          * Reads result, then msg, then extend.
          */
         override fun unString(bs: ProtocolStream) {
             val p = ProtocolUnpacker(bs.readBytes())
             result = p.popUint32()
             msg = p.popString()
             p.popStringMap(extend)
         }

         override fun toString(bs: ProtocolStream) {
         }

         override fun toString(): String {
             return "JoinChannelEventRsp(result=$result, msg='$msg', extend=$extend)"
         }

         /**
          * Returns the string form of the private result, which is otherwise not exposed.
          */
         override fun getCode(): String {
             return result.toString()
         }

     }
}
