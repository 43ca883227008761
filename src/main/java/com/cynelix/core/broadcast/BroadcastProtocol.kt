/*
 * Defines the wire messages for broadcast features; each class carries a YYPProtocol max/min
 * message pair and implements IEntProtocol. Inbound messages decode in unString by wrapping the
 * stream's bytes in a ProtocolUnpacker and popping fields in a fixed sequence that must match the
 * sender's layout, and they leave toString(ProtocolStream) empty. Outbound requests work the other
 * way, pushing fields into a ProtocolPacker and writing its bytes, and they leave unString empty.
 * ScreenBroadcastMessage also checks its extend map against the Android platform id, the local app
 * version and the current channel to set valid. Both screen messages copy their header fields onto
 * every paragraph, and the response classes expose their result through getCode.
 */
package com.cynelix.core.broadcast

import com.cynelix.core.broadcast.model.BroadcastGroup
import com.cynelix.core.broadcast.model.MarqueeContent
import com.cynelix.core.broadcast.model.Paragraph
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.protos.PMobcli
import com.yy.common.util.AppUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.VersionInfoUtil
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.protocol.YYPProtocol
import java.io.Serializable

object BroadcastProtocol {

    @YYPProtocol(maxMsg = 7422, minMsg = 1127)
    class MarqueeBroadcastMsg : IEntProtocol {
        val contents = ArrayList<MarqueeContent>()

        var position = 0
        var template = 0
        var priority = 0
        /**
         * Stays 3 only until unString runs, because the decoded value always overwrites it.
         */
        var duration = 3
        var action = ""
        var extend = HashMap<String, String>()
        override fun unString(bs: ProtocolStream) {
            // The unpacker is sequential, so swapping any two pops would shift every later field
            // onto the wrong property.
            val unpacker = ProtocolUnpacker(bs.readBytes())
            ProtocolMapReader.readList(unpacker, contents, MarqueeContent::class.java)
            position = unpacker.popUint32().toInt()
            template = unpacker.popUint32().toInt()
            priority = unpacker.popUint32().toInt()
            duration = unpacker.popUint32().toInt()
            action = unpacker.popString()
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "MarqueeBroadcastMsg(contents=$contents, position=$position, template=$template, priority=$priority, duration=$duration, action='$action', extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 1129)
    class PullLogBroadcastMsg : IEntProtocol {

        var pullId :Long = 0
        var day : Long = 0
        var endTime :Long = 0
        var extend = HashMap<String, String>()
        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            // Each uint64 is narrowed to a Kotlin Long through toLong, in the same sequence as the
            // field declarations.
            pullId = unpacker.popUint64().toLong()
            day = unpacker.popUint64().toLong()
            endTime = unpacker.popUint64().toLong()
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun toString(): String {
            return "PullLogBroadcastMsg(pullId=$pullId, day=$day, endTime=$endTime, extend=$extend)"
        }


    }

    @YYPProtocol(maxMsg = 7422, minMsg = 1130)
    class PullLogAckMsg : IEntProtocol {


        var pullId :Long = 0
        var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {

            val packer = ProtocolPacker()
            // pullId is pushed through the packer's Long overload before the map, and the receiver
            // must read the fields in this sequence.
            packer.push(pullId)
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.writeBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "PullLogAckMsg(pullId=$pullId, extend=$extend)"
        }


    }

    @YYPProtocol(maxMsg = 1204, minMsg = 1)
    class ChannelSVGABroadCast : IEntProtocol, Serializable {
        companion object {
            /**
             * Public key names for callers; this class does not reference them itself.
             */
            const val KEY_COLOR = "color"
            const val KEY_SIZE = "size"
            const val KEY_VALUE = "value"
        }
        var svgaUrl = ""
        var yyaction = ""
        var action = ""
        /**
         * Filled by readMapListMap, where each string key maps to a list of string-to-string maps.
         */
        var value = HashMap<String, List<Map<String, String>>>()
        var extend = HashMap<String, String>()
        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            svgaUrl = unpacker.popString()
            yyaction = unpacker.popString()
            action = unpacker.popString()
            ProtocolMapReader.readMapListMap(unpacker, value)
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "ChannelSVGABroadCast(svgaUrl='$svgaUrl', yyaction='$yyaction', action='$action', value=$value, extend=$extend)"
        }

    }
    @YYPProtocol(maxMsg = 1204, minMsg = 2)
    class LiveBulletinBoard : IEntProtocol{
        var recordId = 0L
        var sid = 0L
        var ssid = 0L
        var title = ""
        var contents : MutableList<String> = mutableListOf()
        var isClose = false
        /**
         * -1 is only the value before decoding; unString replaces it with the popped int.
         */
        var status = -1
        var extend = hashMapOf<String,String>()
        var note :String = ""

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            recordId = unpacker.popInt64().toLong()
            sid = unpacker.popInt64().toLong()
            ssid = unpacker.popInt64().toLong()
            title = unpacker.popString()
            // The string list comes between title and isClose, so the boolean is popped only after
            // the whole list has been read.
            ProtocolMapReader.readStringList(unpacker,contents)
            isClose = unpacker.popBoolean()
            status = unpacker.popInt().toInt()
            ProtocolMapReader.readStringMap(unpacker,extend)
            // note is the final field of the payload, read after the extend map.
            note = unpacker.popString()

        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "LIVEBULLETINBOARD(recordId=$recordId, sid=$sid, ssid=$ssid, title='$title', contents='$contents', isClose=$isClose, status=$status, extend=$extend)"
        }

    }

    @YYPProtocol(maxMsg = 1204, minMsg = 3)
    class ManyTalkPeopleMsg : IEntProtocol {
        var extend = HashMap<String, String>()
        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun toString(): String {
            return "ManyTalkPeopleMsg(extend=$extend)"
        }


    }

    @YYPProtocol(maxMsg = 7422, minMsg = 2130)
    class ScreenBroadcastMessage : IEntProtocol {
        var position = 0

        var template = 0 // 模板类型

        var priority = 0

        var userId : Long = 0

        var duration = 3 // 时间

        var paragraphs  = ArrayList<Paragraph>()

        var extend = HashMap<String,String>() // map，扩充用

        /**
         * Starts true and changes only inside filter, which sets it false when any condition
         * present in extend fails.
         */
        var valid = true

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            position = unpacker.popUint32().toInt()
            template = unpacker.popUint32().toInt()
            priority = unpacker.popUint32().toInt()
            duration = unpacker.popUint32().toInt()
            ProtocolMapReader.readList(unpacker,paragraphs,Paragraph::class.java )
            ProtocolMapReader.readStringMap(unpacker,extend)

            // filter must run after readStringMap because every check reads keys from extend; it
            // also fills userId.
            filter()

            // Copies the message header onto each Paragraph: position goes to type, template to
            // mode, priority to state and duration to retryCount.
            paragraphs.forEach {
                it.type = position
                it.mode = template
                it.state = priority
                it.retryCount = duration
            }
        }

        // 根据 extend 中的平台、版本、频道条件判断此消息是否适用于当前客户端
        private fun filter() {
            // The numeric value of the Android platform enum, as a string; it is used both as the
            // expected platform id and as a key suffix.
            val androidType = PMobcli.MobHead.PlatformEnum.Android_Platform.value.toString()
            val platformId = extend["PLATFORM_ID"]
            if(platformId != null) {
                // This is the first check, so it assigns valid directly; a missing PLATFORM_ID
                // leaves valid true. contains is a substring test, so a list of several ids passes
                // when any part contains these digits.
                valid = platformId.contains(androidType)
            }
            // The required-version key is suffixed with the Android platform value. The local
            // version must compare >= 0: local "2.5.0" against "2.4.9" gives 2=2, then 5>4, so the
            // result is 1 and valid stays true.
            val version = extend["PLATFORM_VERSION_$androidType"]
            if(version != null) {
                valid = valid && compareVersions(VersionInfoUtil.getLocalVer(AppUtils.getContext()).versionNameWithoutSnapshot, version) >= 0
            }
            val sid = extend["SID"]
            if(sid != null) {
                // Each channel check applies only when its key exists, and it ANDs with earlier
                // results, so one failure keeps valid false.
                valid = valid && ChannelCore.getInstance().channelInfo.sid == NumberParser.toLongOrZero(sid)
            }
            val subSid = extend["SSID"]
            if(subSid != null) {
                valid = valid && ChannelCore.getInstance().channelInfo.ssid == NumberParser.toLongOrZero(subSid)
            }

            // Unrelated to valid; userId stays 0 when the key is absent.
            val userId = extend["userId"]
            if (userId != null) {
                this.userId = NumberParser.toLongOrZero(userId)
            }

        }

        // version = a.b.c format, splite by .
        // if later > other , return 1
        // if later < other , return -1
        // if later == other, return 0
        private fun compareVersions(v1: String, v2: String): Int {
            // Splits each version on dots and parses every segment with NumberParser.parseInt, so
            // segments compare as numbers: "3.10.0" against "3.9.1" returns 1 at the second
            // segment, although a text comparison would put 10 before 9.
            val later = v1.split(".").map { NumberParser.parseInt(it) }
            val other = v2.split(".").map { NumberParser.parseInt(it) }

            // Segments are compared only when both versions have the same count; "1.2" against
            // "1.2.3" skips the loop and returns 0, so the version check in filter passes.
            if(later.size == other.size) {
                for(i in 0 until later.size) {
                    if(later[i].toInt() > other[i].toInt()){
                        return 1
                    } else if(later[i].toInt() < other[i].toInt()){
                        return -1
                    }
                }
            }
            // Also reached when every segment is equal.
            return 0
        }

        override fun toString(bs: ProtocolStream) { // not send from client

        }

        override fun toString(): String {
            return "ScreenBroadcastMessage(position=$position, template=$template, priority=$priority, duration=$duration, paragraphs=$paragraphs, extend=$extend valid=$valid)"
        }

    }

    @YYPProtocol(maxMsg = 7422, minMsg = 2230)
    class LiveBigFansEnterMessage : IEntProtocol {
        var position = 0

        var template = 0 // 模板类型

        var priority = 0

        var sellerId : Long = 0

        var duration = 3 // 时间

        var paragraphs  = ArrayList<Paragraph>()

        var extend = HashMap<String,String>() // map，扩充用

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            position = unpacker.popUint32().toInt()
            template = unpacker.popUint32().toInt()
            priority = unpacker.popUint32().toInt()
            duration = unpacker.popUint32().toInt()
            ProtocolMapReader.readList(unpacker,paragraphs,Paragraph::class.java )
            ProtocolMapReader.readStringMap(unpacker,extend)

            // sellerId changes only when the key is present; otherwise it stays 0.
            extend["sellerId"]?.let { sellerId = NumberParser.toLongOrZero(it) }

            // Spreads the header onto the paragraphs in the same way as ScreenBroadcastMessage.
            paragraphs.forEach {
                it.type = position
                it.mode = template
                it.state = priority
                it.retryCount = duration
            }
        }

        override fun toString(bs: ProtocolStream) { // not send from client

        }

        override fun toString(): String {
            return "LiveBigFansEnterMessage(position=$position, template=$template, priority=$priority, duration=$duration, paragraphs=$paragraphs, extend=$extend)"
        }

    }
    @YYPProtocol(maxMsg = 9403, minMsg = 5)
    class GlobalBroadcastGroupReq : IEntProtocol {
        var extend = hashMapOf<String,String>()
        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            ProtocolMapWriter.writeStringMap(packer,extend)
            bs.writeBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "GlobalBroadcastGroupReq(extend=$extend)"
        }

    }
    @YYPProtocol(maxMsg = 9403, minMsg = 6)
    class GlobalBroadcastGroupRsp : IMetricsCode, IEntProtocol {
        var result: Int = 0
        var msg = ""
        /**
         * Declared val and filled in place by unmarshall, so callers holding this reference see
         * the decoded data.
         */
        val broadcastGroup = BroadcastGroup()
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            result = unpacker.popUint32().toInt()
            msg = unpacker.popString()
            // unmarshall consumes the group's bytes from the same unpacker, between msg and
            // extend, so its layout determines where extend begins.
            broadcastGroup.unmarshall(unpacker)
            ProtocolMapReader.readStringMap(unpacker,extend)
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun toString(): String {
            return "GlobalBroadcastGroupRsp(result=$result, msg='$msg', broadcastGroup=$broadcastGroup, extend=$extend)"
        }

        /**
         * Reports result as text for the IMetricsCode interface.
         */
        override fun getCode(): String = result.toString()


    }

    fun init() {


    }

    @YYPProtocol(maxMsg = 9403, minMsg = 1)
    class ChannelBroadCastGroupIdReq : IEntProtocol {

        var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.writeBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "ChannelBroadCastGroupIdReq(extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 9403, minMsg = 2)
    class ChannelBroadCastGroupIdRsp : IMetricsCode, IEntProtocol {
        /**
         * Defaults to 1, so a response that was never decoded does not report 0.
         */
        var result: Int = 1
        var msg: String = ""
        var groupType: Int = 0
        /**
         * Ids are kept as Uint64 values rather than narrowed to Long.
         */
        val groupIds = ArrayList<Uint64>()
        var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            result = unpacker.popUint32().toInt()
            msg = unpacker.popString()
            groupType = unpacker.popUint32().toInt()
            ProtocolMapReader.readUint64List(unpacker, groupIds)
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun toString(): String {
            return "ChannelBroadCastGroupIdRsp(result=$result, msg='$msg', groupType=$groupType, groupIds=$groupIds, extend=$extend)"
        }

        /**
         * Exposes result as text for IMetricsCode.
         */
        override fun getCode(): String = result.toString()

    }

    /**
     * 屏幕资源请求。
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 0x850)
    class ScreenResourcesReq : IEntProtocol {
        /**
         * 额外信息。
         *
         * 没有额外信息，所以总是空的。
         */
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            // The body is just the map, so the request carries no parameters.
            val packer = ProtocolPacker()
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.writeBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "ScreenResourcesReq(extend=$extend)"
        }
    }

    /**
     * 屏幕资源应答。
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 0x851)
    class ScreenResourcesRes : IMetricsCode, IEntProtocol {
        /**
         * 结果码。
         */
        private var result = Uint32(0)

        /** 结果对应的文字信息。 */
        private var msg = ""

        /** 屏幕资源列表。 */
        val resourcesMap = HashMap<String, String>()

        /**
         * 额外信息。
         */
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
            // Fields arrive as result, msg, the resources map and then extend; resourcesMap is the
            // only public field that gets filled.
            val unpacker = ProtocolUnpacker(bs.readBytes())
            result = unpacker.popUint32()
            msg = unpacker.popString()
            ProtocolMapReader.readStringMap(unpacker, resourcesMap)
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun getCode(): String = result.toString()

        override fun toString(): String {
            return "ScreenResourcesRes(result=$result, msg='$msg', resourcesMap=$resourcesMap, extend=$extend)"
        }
    }

}
