/*
 * Defines the request, response and broadcast bodies of a mic-link queue feature carried over the
 * YYP protocol, each one a nested class tagged with a @YYPProtocol message-number pair.
 * registerProtocols scans the nested classes by reflection and registers each annotated one with
 * ProtocolMapper under the app name OP_MOBILE_SRV. Request bodies pack their fields in a fixed
 * order into a fresh ProtocolPacker and copy the bytes into the stream. Response and broadcast
 * bodies pop the same kind of fixed layout back out of the stream's bytes. Each body uses noop for
 * the codec direction it does not use, and the bodies that implement IMetricsCode report their
 * decoded result through getCode.
 */
package com.cynelix.core.multimic.voice

import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.yyp.ProtocolMapper
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.protocol.YYPProtocol

/**
 * Holds no state of its own. It groups the message bodies so that registerProtocols can reach all
 * of them through reflection on this one class.
 */
class LianMaiProtocols {

    companion object {
        // 空实现：报文不需要的编解码方向调用
        fun noop() {
        }

        /** Registers every message body of this file under the numbers of its @YYPProtocol. */
        fun registerProtocols() {
            // declaredClasses also returns the companion object's class. That class and any other
            // nested class without @YYPProtocol make getAnnotation return null, and return@forEach
            // then moves on to the next class instead of leaving registerProtocols.
            LianMaiProtocols::class.java.declaredClasses.forEach { clz ->
                val info = clz.getAnnotation(YYPProtocol::class.java) ?: return@forEach
                // Because of generic erasure, the cast changes only the static type and does not
                // check that clz implements IEntProtocol. That depends on each annotated nested
                // class implementing it, which every shown one does. register takes maxMsg before
                // minMsg.
                @Suppress("UNCHECKED_CAST")
                ProtocolMapper.forAppName("OP_MOBILE_SRV").register(clz as Class<out IEntProtocol>, info.maxMsg, info.minMsg)
            }
        }
    }

    // 用户申请麦下报文
    @YYPProtocol(minMsg = 12, maxMsg = 7412)
    class UserJoinApplyReq : IEntProtocol {

        /**
         * Packed first as an unsigned 32-bit value. It goes out as 0 unless the caller sets it.
         */
        var applyType: Uint32 = Uint32(0)
        /**
         * The initializer runs once per instance, so each body gets its own HashMap.
         * writeStringMap is called even when the map is empty.
         */
        var extend: Map<String, String> = hashMapOf()

        /**
         * Builds the body in a new ProtocolPacker, applyType then extend, and copies the packed
         * bytes into bs. The call order is the wire layout, so reordering these calls changes what
         * the peer reads.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(applyType)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            // A request is never decoded here. bs is not touched, and the fields keep their
            // current values.
            noop()
        }

        /**
         * This overload takes no stream and only produces readable text. The encoding is done by
         * toString(bs).
         */
        override fun toString(): String = "UserJoinApplyReq( applyType=$applyType, extend=$extend)"
    }

    // 用户申请麦下返回报文
    @YYPProtocol(minMsg = 13, maxMsg = 7412)
    class UserJoinApplyRsp : IMetricsCode, IEntProtocol {

        /**
         * Starts at 1 and keeps that value until unString overwrites it. getCode on a response
         * that was never decoded therefore reports the string form of 1.
         */
        var result: Uint32 = Uint32(1)
        var message: String = ""
        var extend: Map<String, String> = hashMapOf()

        /**
         * The IMetricsCode hook. It reports the decoded result in its string form.
         */
        override fun getCode(): String = result.toString()

        /**
         * Pops result, then message, then extend. Each pop consumes the next field, so this order
         * must mirror the order in which the sender packed them.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                // readStringMap is handed the extend map itself, so whatever it reads goes into
                // that instance. The property is never reassigned.
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            // Responses are never encoded, so nothing is written to bs.
            noop()
        }

        override fun toString(): String = "UserJoinApplyRsp(result=$result, message='$message', extend=$extend)"
    }

    // 用户退出排麦下报文(cancel apply)
    @YYPProtocol(minMsg = 14, maxMsg = 7412)
    class UserExitApplyReq : IEntProtocol {

        var applyType: Uint32 = Uint32(0)
        var extend: Map<String, String> = hashMapOf()

        /**
         * Same two-field layout as UserJoinApplyReq, applyType then extend, sent under minMsg 14
         * instead of 12.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(applyType)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "UserExitApplyReq(applyType=$applyType, extend=$extend)"
    }

    // 用户退出排麦返回
    @YYPProtocol(minMsg = 15, maxMsg = 7412)
    class UserExitApplyRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        /**
         * Same result, message, extend layout as UserJoinApplyRsp. Only the message number
         * differs.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "UserExitApplyRsp(result=$result, message='$message', extend=$extend)"
    }

    // 卖家操作-主动移除排麦报文
    @YYPProtocol(minMsg = 16, maxMsg = 7412)
    class SellerRemoveApplyReq : IEntProtocol {

        // 移除指定id的选手
        var removeId: Uint64 = Uint64(0)
        /**
         * Unlike applyType in the other requests, this one is a Kotlin Int and is packed with
         * pushInt rather than pushUint32.
         */
        var applyType: Int = 0
        // map<string, string>  extend;
        var extend: Map<String, String> = hashMapOf()

        /**
         * Layout is removeId as 64 bits, then applyType, then extend. The id comes first here,
         * while SellerLinkUserReq puts its 32-bit applyType before its id.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint64(removeId)
                pushInt(applyType)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "SellerRemoveApplyReq(removeId=$removeId, applyType=$applyType, extend=$extend)"
    }

    // 卖家操作-主动移除排麦返回
    @YYPProtocol(minMsg = 17, maxMsg = 7412)
    class SellerRemoveApplyRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        /**
         * Decodes the same three-field layout as the other plain responses.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "SellerRemoveApplyRsp(result=$result, message='$message', extend=$extend)"
    }

    // 管麦列表拉取排麦信息报文
    @YYPProtocol(minMsg = 18, maxMsg = 7412)
    class GetApplyReq : IEntProtocol {

        var applyType: Uint32 = Uint32(0)
        var extend: Map<String, String> = hashMapOf()

        /**
         * The body is applyType as 32 bits followed by extend.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(applyType)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "GetApplyReq(applyType=$applyType, extend=$extend)"
    }

    // 管麦列表拉取排麦信息返回
    @YYPProtocol(minMsg = 19, maxMsg = 7412)
    class GetApplyRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        /**
         * unString appends one MultiMicUserInfo per decoded map and never clears the list.
         * Decoding twice into the same instance leaves both batches in it.
         */
        var userInfos = arrayListOf<MultiMicUserInfo>()
        var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                // The user list arrives as a list of Uint32-keyed maps. readUint32MapList reads
                // the whole list into this temporary before any MultiMicUserInfo is built.
                val list = arrayListOf<Map<Uint32, String>>()
                ProtocolMapReader.readUint32MapList(it, list)
                // Each map goes to fromMap on a new MultiMicUserInfo, in wire order. An empty list
                // adds nothing.
                list.forEach { map ->
                    userInfos.add(MultiMicUserInfo().apply { fromMap(map) })
                }
                // extend sits after the user list on the wire, so it can be read only after the
                // list has been consumed.
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "GetApplyRsp(result=$result, message='$message', userInfos=$userInfos, extend=$extend)"
    }

    // 卖家操作-选手连麦报文
    @YYPProtocol(minMsg = 20, maxMsg = 7412)
    class SellerLinkUserReq : IEntProtocol {

        var applyType: Uint32 = Uint32(0)
        var linkUserId: Uint64 = Uint64(0)
        var extend: Map<String, String> = hashMapOf()

        /**
         * Layout is applyType (32 bits), then linkUserId (64 bits), then extend.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(applyType)
                pushUint64(linkUserId)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "SellerLinkUserReq(applyType=$applyType, linkUserId=$linkUserId, extend=$extend)"
    }

    // 卖家操作-选手连麦返回
    @YYPProtocol(minMsg = 21, maxMsg = 7412)
    class SellerLinkUserRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "SellerLinkUserRsp(result=$result, message='$message', extend=$extend)"
    }

    // 选手操作-选手同意连麦报文
    @YYPProtocol(minMsg = 22, maxMsg = 7412)
    class UserAgreeSellerLinkReq : IEntProtocol {

        var applyType: Uint32 = Uint32(0)
        var isAgree: Uint32 = Uint32(0)
        var extend: Map<String, String> = hashMapOf()

        /**
         * Layout is applyType, then isAgree, both as 32 bits, then extend. This class places no
         * limit on the values of either field.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(applyType)
                pushUint32(isAgree)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "UserAgreeSellerLinkReq(applyType=$applyType, isAgree=$isAgree, extend=$extend)"
    }

    // 选手操作-选手同意连麦返回
    @YYPProtocol(minMsg = 23, maxMsg = 7412)
    class UserAgreeSellerLinkRsp : IMetricsCode, IEntProtocol {

        /**
         * All three fields are private. Outside code sees the outcome only through getCode and the
         * text from toString().
         */
        private var result: Uint32 = Uint32(1)
        private var message: String = ""
        private var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "UserAgreeSellerLinkRsp(result=$result, message='$message', extend=$extend)"
    }

    // 卖家操作-选手直接连麦报文
    @YYPProtocol(minMsg = 24, maxMsg = 7412)
    class SellerLinkUserDirectlyReq : IEntProtocol {

        var applyType: Uint32 = Uint32(0)
        var linkUserId: Uint64 = Uint64(0)
        /**
         * Private, and nothing in this class assigns it. The encoded extend is therefore always
         * the empty map created here.
         */
        private var extend: Map<String, String> = hashMapOf()

        /**
         * Same applyType, linkUserId, extend layout as SellerLinkUserReq, sent under minMsg 24
         * instead of 20.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(applyType)
                pushUint64(linkUserId)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "SellerLinkUserDirectlyReq(applyType=$applyType, linkUserId=$linkUserId, extend=$extend)"
    }

    // 卖家操作-选手直接连麦返回
    @YYPProtocol(minMsg = 25, maxMsg = 7412)
    class SellerLinkUserDirectlyRsp : IMetricsCode, IEntProtocol {

        /**
         * As in UserAgreeSellerLinkRsp, the fields are private and are exposed only through
         * getCode and toString().
         */
        private var result: Uint32 = Uint32(1)
        private var message: String = ""
        private var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "SellerLinkUserDirectlyRsp(result=$result, message='$message', extend=$extend)"
    }

    // 卖家开启或关闭连麦/自由排麦
    @YYPProtocol(minMsg = 26, maxMsg = 7412)
    class SellerSettingReq : IEntProtocol {

        /**
         * Sent as a 32-bit number. GetLianMaiSettingRsp and SettingChangeBroadcastRsp turn their
         * incoming flag into a Boolean that is true only for 1.
         */
        var isLinkOpen: Uint32 = Uint32(0)
        var extend: Map<String, String> = hashMapOf()

        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(isLinkOpen)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "SellerSettingReq(isLinkOpen=$isLinkOpen, extend=$extend)"
    }

    // 卖家开启或关闭连麦/自由排麦 返回
    @YYPProtocol(minMsg = 27, maxMsg = 7412)
    class SellerSettingRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        /**
         * Same result, message, extend layout as the other plain responses.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "SellerSettingRsp(result=$result, message='$message', extend=$extend)"
    }

    // 获取连麦设置
    @YYPProtocol(minMsg = 28, maxMsg = 7412)
    class GetLianMaiSettingReq : IEntProtocol {

        var extend: Map<String, String> = hashMapOf()

        /**
         * The body holds only the extend map. With the default value, that is an empty map.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "GetLianMaiSettingReq(extend=$extend)"
    }

    // 获取连麦设置返回
    @YYPProtocol(minMsg = 29, maxMsg = 7412)
    class GetLianMaiSettingRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var isLinkOpen: Boolean = false
        var userInfo: MultiMicUserInfo = MultiMicUserInfo()
        var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                // The flag sits between message and the user map. Only exactly 1 gives true, so 0,
                // 2 or any other value gives false.
                isLinkOpen = it.popUint32().toInt() == 1
                // A fresh HashMap is filled from the wire and passed to fromMap. userInfo is
                // the instance created with the response, and it is updated in place rather than
                // replaced.
                userInfo.fromMap(HashMap<Uint32, String>().apply {
                    // This runs inside apply, so the map is complete before fromMap receives it.
                    // The read also consumes the user map, which must be done before extend can be
                    // read.
                    ProtocolMapReader.readUint32Map(it, this)
                })
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "GetLianMaiSettingRsp(result=$result, message='$message', isLinkOpen=$isLinkOpen, userInfo=$userInfo, extend=$extend)"
    }

    // 选手断开连麦
    @YYPProtocol(minMsg = 30, maxMsg = 7412)
    class UserEndLinkReq : IEntProtocol {

        var linkStatus: Uint32 = Uint32(0)
        var extend: Map<String, String> = hashMapOf()

        /**
         * Layout is linkStatus as 32 bits, then extend.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint32(linkStatus)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "UserEndLinkReq(linkStatus=$linkStatus, extend=$extend)"
    }

    // 选手断开连麦返回
    @YYPProtocol(minMsg = 31, maxMsg = 7412)
    class UserEndLinkRsp : IMetricsCode, IEntProtocol {

        /**
         * Private fields. Only getCode and toString() expose what was decoded.
         */
        private var result: Uint32 = Uint32(1)
        private var message: String = ""
        private var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "UserEndLinkRsp(result=$result, message='$message', extend=$extend)"
    }

    // 卖家操作-结束连麦
    @YYPProtocol(minMsg = 32, maxMsg = 7412)
    class SellerEndLinkReq : IEntProtocol {

        var linkUserId: Uint64 = Uint64(0)
        var linkStatus: Uint32 = Uint32(0)
        var extend: Map<String, String> = hashMapOf()

        /**
         * linkUserId (64 bits) comes before linkStatus (32 bits). This is the reverse of
         * SellerLinkUserReq, where the 32-bit field leads.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                pushUint64(linkUserId)
                pushUint32(linkStatus)
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "SellerEndLinkReq(linkUserId=$linkUserId, linkStatus=$linkStatus, extend=$extend)"
    }

    // 卖家操作-结束连麦
    @YYPProtocol(minMsg = 33, maxMsg = 7412)
    class SellerEndLinkRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var extend: Map<String, String> = hashMapOf()

        override fun getCode(): String = result.toString()

        /**
         * Decodes result, message, extend, in that order.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "SellerEndLinkRsp(result=$result, message='$message', extend=$extend)"
    }

    // 连麦心跳请求报文
    @YYPProtocol(minMsg = 34, maxMsg = 7412)
    class LianMaiHeartBeatReq : IEntProtocol {

        var extend: Map<String, String> = hashMapOf()

        /**
         * Like GetLianMaiSettingReq, the body holds only extend.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "LianMaiHeartBeatReq(extend=$extend)"
    }

    // 心跳犊子返回
    @YYPProtocol(minMsg = 35, maxMsg = 7412)
    class LianMaiHeartBeatRsp : IMetricsCode, IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var extend: Map<String, String> = hashMapOf()

        /**
         * getCode reports the decoded result, or 1 if the body was never decoded.
         */
        override fun getCode(): String = result.toString()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "LianMaiHeartBeatRsp(result=$result, message='$message', extend=$extend)"
    }

    // 连麦用户连麦确认广播
    @YYPProtocol(minMsg = 36, maxMsg = 7412)
    class UserConfirmBroadcastRsp : IEntProtocol {

        /**
         * Implements only IEntProtocol, so there is no getCode. result is just a decoded field
         * here.
         */
        var result: Uint32 = Uint32(1)
        var message: String = ""
        var userId: Uint64 = Uint64(0)
        var extend: Map<String, String> = hashMapOf()

        /**
         * Layout is result, message, userId as 64 bits, then extend.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                userId = it.popUint64()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "UserConfirmBroadcastRsp(result=$result, message='$message', userId=$userId, extend=$extend)"
    }

    // 卖家连麦确认广播
    @YYPProtocol(minMsg = 37, maxMsg = 7412)
    class SellerConfirmBroadcastRsp : IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var userId: Uint64 = Uint64(0)
        var extend: Map<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            // Same layout as UserConfirmBroadcastRsp. The unpacker is given a name here instead of
            // it, which does not change behavior.
            ProtocolUnpacker(bs.readBytes()).let { protocolUnpacker ->
                result = protocolUnpacker.popUint32()
                message = protocolUnpacker.popString()
                userId = protocolUnpacker.popUint64()
                ProtocolMapReader.readStringMap(protocolUnpacker, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "SellerConfirmBroadcastRsp(result=$result, message='$message', userId=$userId, extend=$extend)"
    }

    // 排麦已满广播通知
    @YYPProtocol(minMsg = 38, maxMsg = 7412)
    class ApplyFullBroadcastRsp : IEntProtocol {

        /**
         * Every field is private and there is no getCode. The decoded values show up only in the
         * toString() text.
         */
        private var result: Uint32 = Uint32(1)
        private var message: String = ""
        private var extend: Map<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String = "ApplyFullBroadcastRsp(result=$result, message='$message', extend=$extend)"
    }

    // 排麦刷新广播通知
    @YYPProtocol(minMsg = 39, maxMsg = 7412)
    class ApplyRefreshBroadcastRsp : IEntProtocol {

        var result: Uint32 = Uint32(1)
        var message: String = ""
        var userInfos = arrayListOf<MultiMicUserInfo>()
        var extend: Map<String, String> = hashMapOf()

        /**
         * Decodes the same way as GetApplyRsp: the Uint32-keyed map list becomes MultiMicUserInfo
         * entries appended to userInfos, and extend follows.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                val list = arrayListOf<Map<Uint32, String>>()
                ProtocolMapReader.readUint32MapList(it, list)
                list.forEach { map ->
                    userInfos.add(MultiMicUserInfo().apply { fromMap(map) })
                }
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "ApplyRefreshBroadcastRsp(result=$result, message='$message', userInfos=$userInfos, extend=$extend)"
    }

    // 连麦结束广播通知
    @YYPProtocol(minMsg = 40, maxMsg = 7412)
    class NotifyLinkEndBroadcastRsp : IEntProtocol {

        private var result: Uint32 = Uint32(1)
        private var message: String = ""
        private var sellerName: String = ""
        private var userName: String = ""
        /**
         * The only public field. The names, result, message and extend are visible only through
         * toString().
         */
        var uid: Uint64 = Uint64(0)
        private var extend: Map<String, String> = hashMapOf()

        /**
         * Order is result, message, sellerName, userName, uid as 64 bits, then extend. The two
         * names are popped back to back, so swapping these lines would silently swap the names.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                message = it.popString()
                sellerName = it.popString()
                userName = it.popString()
                uid = it.popUint64()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }

        override fun toString(): String =
            "NotifyLinkEndBroadcastRsp(result=$result, message='$message', sellerName='$sellerName', userName='$userName', uid=$uid, extend=$extend)"
    }

    // 连麦设置变更广播
    @YYPProtocol(minMsg = 41, maxMsg = 7412)
    data class SettingChangeBroadcastRsp(

        private var result: Uint32 = Uint32(1),
        private var resultMsg: String = "",
        var isLinkOpen: Boolean = false,
        private var extend: Map<String, String> = hashMapOf()

    ) : IEntProtocol {

        /**
         * As a data class with no toString() of its own, its text, equals and hashCode come from
         * all four constructor properties, private ones included. Because unString mutates them,
         * hashCode changes after decoding.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                resultMsg = it.popString()
                // 1 gives true, and 0 or any other value gives false, the same rule as
                // GetLianMaiSettingRsp.
                isLinkOpen = it.popUint32().toInt() == 1
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }
    }

    // 拉取麦序列表请求
    @YYPProtocol(minMsg = 42, maxMsg = 7412)
    data class GetMaiXuListReq(

        private var extend: Map<String, String> = hashMapOf()
    ) : IEntProtocol {

        /**
         * extend is a private constructor property, so a caller can set it only at construction,
         * as in GetMaiXuListReq(mapOf(...)). The default hashMapOf() is evaluated per instance.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }
    }

    // 拉取麦序列表返回
    @YYPProtocol(minMsg = 43, maxMsg = 7412)
    data class GetMaiXuListRes(
        var result: Uint32 = Uint32(1),
        private var resultMsg: String = "",
        var userInfos: ArrayList<MultiMicUserInfo> = arrayListOf(),
        private var extend: Map<String, String> = hashMapOf()
    ) : IMetricsCode, IEntProtocol {

        /**
         * Reports the decoded result's string form, which is "1" in effect until unString runs.
         */
        override fun getCode(): String = result.toString()

        /**
         * Uses resultMsg where the non-data responses use message. The wire layout is result,
         * resultMsg, the user map list, then extend.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                resultMsg = it.popString()
                val list = arrayListOf<Map<Uint32, String>>()
                ProtocolMapReader.readUint32MapList(it, list)
                // Appends to userInfos, which may be a list passed to the constructor. copy() is
                // shallow, so a copy shares that list and also sees these entries.
                list.forEach { map ->
                    userInfos.add(MultiMicUserInfo().apply { fromMap(map) })
                }
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }
    }

    // 判断当自己是否申请过麦位请求
    @YYPProtocol(minMsg = 44, maxMsg = 7412)
    data class GetUserApplyinfoReq(

        private var extend: Map<String, String> = hashMapOf()
    ) : IEntProtocol {

        /**
         * Same single-map body as GetMaiXuListReq, sent under minMsg 44.
         */
        override fun toString(bs: ProtocolStream) {
            ProtocolPacker().apply {
                ProtocolMapWriter.writeStringMap(this, extend)
            }.let {
                bs.writeBytes(it.toBytes())
            }
        }

        override fun unString(bs: ProtocolStream) {
            noop()
        }
    }

    // 判断当自己是否申请过麦位返回
    @YYPProtocol(minMsg = 45, maxMsg = 7412)
    data class GetUserApplyinfoRsp(

        var result: Uint32 = Uint32(1),
        private var resultMsg: String = "",
        var time: Uint64 = Uint64(0),
        var applystatus: Uint32 = Uint32(1),
        private var extend: Map<String, String> = hashMapOf()

    ) : IMetricsCode, IEntProtocol {

        override fun getCode(): String = result.toString()

        /**
         * Layout is result, resultMsg, time as 64 bits, applystatus as 32 bits, then extend.
         * applystatus keeps its default of 1 until this runs.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                resultMsg = it.popString()
                time = it.popUint64()
                applystatus = it.popUint32()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }
    }

    // 麦位上有人回调向M发送
    @YYPProtocol(minMsg = 46, maxMsg = 7412)
    data class SellerUserLinkingRsp(

        private var result: Uint32 = Uint32(1),
        private var resultMsg: String = "",
        var userInfo: MultiMicUserInfo = MultiMicUserInfo(),
        private var extend: Map<String, String> = hashMapOf()
    ) : IEntProtocol {

        /**
         * Has no getCode. userInfo is filled in place by fromMap, so a MultiMicUserInfo passed in
         * through the constructor is the object that gets modified.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                resultMsg = it.popString()
                userInfo.fromMap(HashMap<Uint32, String>().apply {
                    ProtocolMapReader.readUint32Map(it, this)
                })
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }
    }

    // 有用户申请通知
    @YYPProtocol(minMsg = 47, maxMsg = 7412)
    data class HaveUserApplyRsp(

        private var result: Uint32 = Uint32(1),
        private var resultMsg: String = "",
        private var extend: Map<String, String> = hashMapOf()

    ) : IEntProtocol {

        /**
         * All three properties are private. The generated toString(), equals and hashCode are the
         * only views of the decoded values.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.readBytes()).let {
                result = it.popUint32()
                resultMsg = it.popString()
                ProtocolMapReader.readStringMap(it, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
            noop()
        }
    }

}
