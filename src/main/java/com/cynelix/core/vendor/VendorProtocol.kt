/*
 * Defines the binary messages the client exchanges with the server for shop info, spoken-promotion
 * schedule segments, appointments, a vendor whitelist check and two server notifications. Each
 * request packs its fields into a ProtocolPacker in a fixed order, appends its extend map, and
 * writes the buffer to the stream in toString(bs). Each response or notification reverses this in
 * unString(bs), popping values from a ProtocolUnpacker in the same order. Every request leaves
 * unString empty and every response and notification leaves toString(bs) empty, so each class
 * works in one direction. Each request and its response share maxMsg and take consecutive minMsg
 * values, the request's first.
 */
package com.cynelix.core.vendor

import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.vendor.bean.LivePeriodRecord
import com.cynelix.core.vendor.bean.LiveRoomLivePeriodRecord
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
 * Serves as a namespace: the message classes are nested, not inner, so creating one needs no
 * reference to this object, and the object keeps no state.
 */
object VendorProtocol {

    /**
     * Empty body; the only effect of calling it is the language's loading and initializing of the
     * VendorProtocol object on first access.
     */
    fun init(){}

    /**
     * 店员更新口播相关信息
     */
    @YYPProtocol(minMsg = 1, maxMsg = 9001)
    class UpdateShopInfoReq : IEntProtocol {
        /**
         * Fields go onto the wire in declaration order in toString(bs), so adding, removing or
         * reordering one shifts every value after it in the layout the server reads.
         */
        var shopName = ""
        /**
         * The Uint64 and Uint32 wrappers decide which push overload is used, so changing a field's
         * wrapper type changes how it is encoded even if the number is the same.
         */
        var mainCategory = Uint64(0)
        var accountingPeriod = Uint32(0)
        var rate = Uint64(0)
        var addrProvince = ""
        var addrCity = ""
        var addrDistrict = ""
        var addrDesc = ""
        var phone = ""
        var presenterDesc = ""
        /**
         * Written after every fixed field; writeMap is called even when the map is empty, so the
         * map is always part of the payload.
         */
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            // A new packer is built on each call, so encoding the same object twice produces two
            // separate buffers from the current field values.
            var reqPacker = ProtocolPacker()
            reqPacker.push(shopName)
            reqPacker.push(mainCategory)
            reqPacker.push(accountingPeriod)
            reqPacker.push(rate)
            reqPacker.push(addrProvince)
            reqPacker.push(addrCity)
            reqPacker.push(addrDistrict)
            reqPacker.push(addrDesc)
            reqPacker.push(phone)
            reqPacker.push(presenterDesc)
            // The map follows presenterDesc, and the whole buffer is then passed to the stream in
            // a single write.
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "UpdateShopInfoReq(shopName='$shopName', mainCategory=$mainCategory, accountingPeriod=$accountingPeriod, rate=$rate, addrProvince='$addrProvince', addrCity='$addrCity', addrDistrict='$addrDistrict', addrDesc='$addrDesc', phone='$phone', presenterDesc='$presenterDesc', extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 2, maxMsg = 9001)
    class UpdateShopInfoRes : IMetricsCode, IEntProtocol {
        /**
         * Starts at 1, so a response object that has not been decoded yet reports the success
         * value through getCode.
         */
        var result = Uint32(1) //1 成功  0 失败
        var msg = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            // bs.read() supplies the payload; the pops must follow the server's packing order
            // exactly (result, msg, then the extend map), because a misplaced pop misreads every
            // later value.
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        /**
         * Reports the decoded result as a string for IMetricsCode, so a result of 0 or 1 turns
         * into that number's text form.
         */
        override fun getCode() = result.toString()

        override fun toString(): String {
            return "UpdateShopInfoRes(result=$result, msg='$msg', extend=$extend)"
        }
    }

    /**
     * 查询口播排期
     */
    @YYPProtocol(minMsg = 5, maxMsg = 9001)
    class QueryPresentSegmentReq : IEntProtocol {
        /**
         * Sent as a plain string; the packer does no date checking, so the format the server
         * expects has to be produced by the caller.
         */
        var day = ""
        var pageNum = Uint32(0) //想要查询的哪一页
        var pageSize = Uint32(0) //每一页有多少项
        /**
         * Appended after the two paging values, in the same place as in every other request.
         */
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(day)
            reqPacker.push(pageNum)
            reqPacker.push(pageSize)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "QueryPresentSegmentReq(day=$day, pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 6, maxMsg = 9001)
    class QueryPresentSegmentRes : IMetricsCode, IEntProtocol {
        var result = Uint32(1) //1 成功 0 失败
        var msg = ""
        /**
         * Filled by readCollection during unString; it stays empty until a response is decoded.
         */
        var presentSegment = arrayListOf<LivePeriodRecord>()

        /**
         * Read after the record list, with total following it; together with the request's pageNum
         * and pageSize they let a caller decide whether to fetch the next page.
         */
        var hasNextPage = false
        var total = Uint64(0)  //总共有多少项


        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            // The element class is passed in so the reader can build each LivePeriodRecord and add
            // it to the existing list held by presentSegment.
            ProtocolMapReader.readCollection(resultUnPacker, presentSegment, LivePeriodRecord::class.java)
            // Must be popped after the collection and before total; swapping these pops would read
            // list or count bytes as the boolean.
            hasNextPage = resultUnPacker.popBoolean()
            total = resultUnPacker.popUint64()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "QueryPresentSegmentRes(result=$result, msg='$msg', presentSegment=$presentSegment, hasNextPage=$hasNextPage, total=$total, extend=$extend)"
        }
    }

    /**
     * 查询导播详细信息 和 导播个人店铺信息
     */
    @YYPProtocol(minMsg = 7, maxMsg = 9001)
    class QueryVendorInfoReq : IEntProtocol {
        /**
         * Encoded as the request's only fixed field, ahead of extend.
         */
        var vendorId = Uint64(0)
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(vendorId)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "QueryVendorInfoReq(vendorId=$vendorId, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 8, maxMsg = 9001)
    class QueryVendorInfoRes : IMetricsCode, IEntProtocol {
        /**
         * Key strings for map lookups; each value is its constant's name without the Key suffix,
         * so nickNameKey holds "nickName".
         */
        companion object keys {
            val nickNameKey = "nickName"
            val avatarKey = "avatar"
            val contactDescKey = "contactDesc"
            val remarkKey = "remark"

            const val sellTypeKey = "sellType"
            val sellTypeNameKey = "sellTypeName"
            const val addrDescKey = "addrDesc"
            val goodCategoryKey = "goodCategory"

            /**
             * The price and category keys are only names; the shown code never parses the matching
             * map values, so they arrive as strings.
             */
            val minPriceKey = "minPrice"
            val maxPriceKey = "maxPrice"
            val mainCategoryNameKey = "mainCategoryName"
            val imagesKey = "images"

        }

        /**
         * Defaults to 0, unlike most responses here, so an undecoded instance reports the failure
         * value through getCode.
         */
        var result = Uint32(0) //是否成功返回
        var msg = ""
        /**
         * A second string map, decoded before extend; both maps come straight from the wire with
         * no key checking.
         */
        var vendor = hashMapOf<String, String>()
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            // vendor must be read before extend because both are maps with the same encoding, and
            // reading them in the wrong order would swap their contents without any error.
            ProtocolMapReader.readMap(resultUnPacker, vendor)
            ProtocolMapReader.readMap(resultUnPacker, extend)

        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun getCode() = result.toString()

        override fun toString(): String {
            return "QueryVendorInfoRes(result=$result, msg='$msg', vendor=$vendor, extend=$extend)"
        }
    }

    /**
     * 取消口播
     */
    @YYPProtocol(minMsg = 9, maxMsg = 9001)
    class CancelAppointmentReq : IEntProtocol {
        /**
         * Identifies the appointment to cancel; it is the only fixed field before extend.
         */
        var appointmentId = Uint64(0)
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(appointmentId)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "CancelAppointmentReq(appointmentId=$appointmentId, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 10, maxMsg = 9001)
    class CancelAppointmentRes : IMetricsCode, IEntProtocol {
        /**
         * Like QueryVendorInfoRes this starts at 0, so the failure value is reported if decoding
         * never happens.
         */
        var result = Uint32(0) //1 删除成功 0 删除失败
        var msg = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()

        override fun toString(): String {
            return "CancelAppointmentRes(result=$result, msg='$msg', extend=$extend)"
        }
    }

    /**
     * 用户上架一个新的口播
     */
    @YYPProtocol(minMsg = 11, maxMsg = 9001)
    class AddPresentSegmentReq : IEntProtocol {
        /**
         * Declared first but pushed sixth, after repeatTime; the wire order is set by
         * toString(bs), not by the order of the declarations.
         */
        var openAppointment = false //是否开启预约功能 true 开启 false 关闭
        /**
         * firstDay, day and endTime are sent as raw strings in that order, with no format check in
         * this class.
         */
        var firstDay = ""  //用户选择的第一天（开始预约的起始天数）
        var day = "" //用户选择的的那一天
        var endTime = ""  // 结束时间
        /**
         * maxAppointment and repeatTime are Uint32 and are pushed one after the other between
         * endTime and openAppointment.
         */
        var maxAppointment = Uint32(0) //后期预约的人数
        var repeatTime = Uint32(0) //上架次数
        var requestDesc = "" //预约要求
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            // Wire order is firstDay, day, endTime, maxAppointment, repeatTime, openAppointment,
            // requestDesc, then extend; keep this sequence when editing fields.
            reqPacker.push(firstDay)
            reqPacker.push(day)
            reqPacker.push(endTime)
            reqPacker.push(maxAppointment)
            reqPacker.push(repeatTime)
            // Pushed as a Boolean here, while UpdatePresentSegmentReq sends the same setting as a
            // Uint32, so the two requests encode it differently.
            reqPacker.push(openAppointment)
            reqPacker.push(requestDesc)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "AddPresentSegmentReq(firstDay='$firstDay', day='$day', endTIme='$endTime', maxAppointment=$maxAppointment, repeatTime=$repeatTime, openAppointment=$openAppointment, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 12, maxMsg = 9001)
    class AddPresentSegmentRes : IMetricsCode, IEntProtocol {
        var result = Uint32(1) //1 新增成功 0 新增失败
        var msg = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "AddPresentSegmentRes(result=$result, msg='$msg', extend=$extend)"
        }
    }


    /**
     * 用户修改一个已上架的口播
     */
    @YYPProtocol(minMsg = 13, maxMsg = 9001)
    class UpdatePresentSegmentReq : IEntProtocol {
        /**
         * Selects the existing segment; it goes first, ahead of the schedule strings.
         */
        var presentSegmentId = Uint64(0)
        var startDay = ""
        var startTime = ""
        var endTime = ""
        var maxAppointment = Uint32(0) //后期预约的人数
        /**
         * Uses Uint32 0 or 1 rather than Boolean, so it is encoded with the Uint32 overload,
         * unlike openAppointment in AddPresentSegmentReq.
         */
        var openAppointment = Uint32(0) //是否开启预约 0 关闭 1 开启
        var requestDesc = "" //预约要求
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            // Order here follows the declarations: id, startDay, startTime, endTime,
            // maxAppointment, openAppointment, requestDesc, extend.
            reqPacker.push(presentSegmentId)
            reqPacker.push(startDay)
            reqPacker.push(startTime)
            reqPacker.push(endTime)
            reqPacker.push(maxAppointment)
            reqPacker.push(openAppointment)
            reqPacker.push(requestDesc)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "UpdatePresentSegmentReq(presentSegmentId=$presentSegmentId, startday='$startDay', startTime='$startTime', endTime='$endTime', maxAppointment=$maxAppointment, openAppointment=$openAppointment, requestDesc='$requestDesc', extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 14, maxMsg = 9001)
    class UpdatePresentSegmentRes : IMetricsCode, IEntProtocol {
        /**
         * Same three-part layout as the other simple responses: result, msg, extend.
         */
        var result = Uint32(1) //1 更新成功 0 更新失败
        var msg = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "UpdatePresentSegmentRes(result=$result, msg='$msg', extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 15, maxMsg = 9001)
    class DeletePresentSegmentReq : IEntProtocol {
        /**
         * The segment id is the only fixed field; deleting needs nothing else from the client.
         */
        var presentSegmentId = Uint64(0)
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(presentSegmentId)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "DeletePresentSegmentReq(presentSegmentId=$presentSegmentId, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 16, maxMsg = 9001)
    class DeletePresentSegmentRes : IMetricsCode, IEntProtocol {
        /**
         * Starts at 1 like most responses, so getCode reports success until unString overwrites
         * it.
         */
        var result = Uint32(1) //1 删除成功 0 删除失败
        var msg = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "DeletePresentSegmentRes(result=$result, msg='$msg', extend=$extend)"
        }
    }

    /**
     * 查询口播中的的口播者
     */
    @YYPProtocol(minMsg = 17, maxMsg = 9001)
    class QueryCurrentActualPresentVendorReq : IEntProtocol {
        /**
         * The request has no fixed fields, so the payload holds only the extend map.
         */
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            // The packer receives nothing but the map, and its buffer is still written even when
            // the map is empty.
            var reqAMapWriter = ProtocolPacker()
            ProtocolMapWriter.writeMap(reqAMapWriter, extend)
            bs.write(reqAMapWriter.toBuffer())
        }

        override fun toString(): String {
            return "QueryCurrentActualPresentVendorReq(extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 18, maxMsg = 9001)
    class QueryCurrentActualPresentVendorRes : IMetricsCode, IEntProtocol {
        var result = Uint32(1) //1 成功 0 失败
        var msg = ""
        /**
         * Decoded right after msg and followed by nickName and avatar, so the three vendor fields
         * are read as one block in that order.
         */
        var vendorId = Uint64(0) //口播者的id
        var nickName = "" //昵称
        var avatar = ""  //头像
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            // A Uint64 pop; if the server's type and this pop differ in width, the string pops
            // that follow would be misaligned.
            vendorId = resultUnPacker.popUint64()
            nickName = resultUnPacker.popString()
            avatar = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "QueryCurrentActualPresentVendorRes(result=$result, msg='$msg', vendorId=$vendorId, nickName='$nickName', avatar='$avatar', extend=$extend)"
        }
    }

    /**
     * 查询正在口播的主播列表
     */
    @YYPProtocol(minMsg = 19, maxMsg = 9001)
    class QueryPresentingSegmentsReq : IEntProtocol {
        /**
         * Same three fields, in the same order, as QueryPresentSegmentReq, and packed the same
         * way.
         */
        var day = ""
        var pageNum = Uint32(0)
        var pageSize = Uint32(0)
        var extend = hashMapOf<String, String>()
        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(day)
            reqPacker.push(pageNum)
            reqPacker.push(pageSize)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "QueryPresentingSegmentsReq(pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 20, maxMsg = 9001)
    class QueryPresentingSegmentsRes : IMetricsCode, IEntProtocol {
        var result = Uint32(1) // 1 成功 0 失败
        var msg = ""
        /**
         * Holds LiveRoomLivePeriodRecord items, while QueryPresentSegmentRes uses
         * LivePeriodRecord; apart from the element class, the two responses decode the same
         * layout.
         */
        var presentSegment = arrayListOf<LiveRoomLivePeriodRecord>()

        var hasNextPage = false
        var total = Uint64(0)


        var extend = hashMapOf<String, String>()
        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            // The class token tells readCollection which record type to create for each element of
            // the list.
            ProtocolMapReader.readCollection(resultUnPacker, presentSegment, LiveRoomLivePeriodRecord::class.java)
            hasNextPage = resultUnPacker.popBoolean()
            total = resultUnPacker.popUint64()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "QueryPresentingSegmentsRes(result=$result, msg='$msg', presentSegment=$presentSegment, hasNextPage=$hasNextPage, total=$total, extend=$extend)"
        }
    }

    /**
     * 用户确认该口播
     */
    @YYPProtocol(minMsg = 21, maxMsg = 9001)
    class ConfirmVendorReq : IEntProtocol {
        /**
         * The appointment being confirmed; packed alone before extend.
         */
        var appointmentId = Uint64(0)
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(appointmentId)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "ConfirmVendorReq(appointmentId=$appointmentId, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 22, maxMsg = 9001)
    class ConfirmVendorRes : IMetricsCode, IEntProtocol {
        /**
         * Defaults to 1, so an instance that was never decoded reads as confirmed through getCode.
         */
        var result = Uint32(1) //1 确认成功 0 确认失败
        var msg = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "ConfirmVendorRes(result=$result, msg='$msg', extend=$extend)"
        }

    }

    /**
     * 主播结束口播
     */
    @YYPProtocol(minMsg = 23, maxMsg = 9001)
    class EndCurrentPresentReq : IEntProtocol {
        /**
         * The segment being ended; it goes on the wire before extend.
         */
        var presentSegmentId = Uint64(0)
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var writer = ProtocolPacker()
            // Same pattern as the other requests, using a packer named writer: push the id, append
            // the map, write the buffer.
            writer.push(presentSegmentId)
            ProtocolMapWriter.writeMap(writer, extend)
            bs.write(writer.toBuffer())
        }

        override fun toString(): String {
            return "EndCurrentPresentReq(extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 24, maxMsg = 9001)
    class EndCurrentPresentRes : IMetricsCode, IEntProtocol {
        /**
         * Starts at 1, like the other simple responses.
         */
        var result = Uint32(1) //1 结束口播，返回成功 0 结束口播，返回失败
        var msg = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "EndCurrentPresentRes(result=$result, msg='$msg', extend=$extend)"
        }
    }

    /**
     * 查询店员店铺信息
     */
    @YYPProtocol(minMsg = 25, maxMsg = 9001)
    class QueryStoreReq : IEntProtocol {
        /**
         * No fixed fields; the request carries only extend.
         */
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            // Only the map is packed, so the payload size depends on how many extend entries are
            // set.
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "QueryStoreReq(extend=$extend)"
        }
    }


    @YYPProtocol(minMsg = 26, maxMsg = 9001)
    class QueryStoreRes : IMetricsCode, IEntProtocol {
        companion object keys {
            /**
             * Most of these keys match UpdateShopInfoReq's field names (shopName through
             * presenterDesc); sellerId, mainCategoryName, createTime, updateTime and rateStatus
             * have no counterpart there.
             */
            const val sellerIdKey = "sellerId"

            val shopNameKey = "shopName"
            val mainCategoryKey = "mainCategory"
            val mainCategoryNameKey = "mainCategoryName"
            val accountingPeriodKey = "accountingPeriod"
            val rateKey = "rate"
            val addrProvinceKey = "addrProvince"
            val addrCityKey = "addrCity"
            val addrDistrictKey = "addrDistrict"
            val addrDescKey = "addrDesc"
            const val phoneKey = "phone"
            val presenterDescKey = "presenterDesc"
            const val createTimeKey = "createTime"
            const val updateTimeKey = "updateTime"
            val rateStatusKey = "rateStatus"
        }

        /**
         * Defaults to 1 before decoding.
         */
        var result = Uint32(1) //1 成功
        var msg = ""
        /**
         * Popped as a boolean between msg and the presenter map; it stays false until unString
         * runs.
         */
        var isInit = false
        /**
         * Shop details arrive as a string map rather than as typed fields, so numeric entries such
         * as rate must be converted by whoever reads them.
         */
        var presenter = hashMapOf<String, String>()
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            // The boolean must come before both maps; moving it would make readMap start at the
            // wrong byte.
            isInit = resultUnPacker.popBoolean()
            ProtocolMapReader.readMap(resultUnPacker, presenter)
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "QueryStoreRes(result=$result, msg='$msg', isInit=$isInit, presenter=$presenter, extend=$extend)"
        }
    }

    /**
     * 店员白名单
     */
    @YYPProtocol(minMsg = 69, maxMsg = 7821)
    class VendorWhiteListQueryReq : IEntProtocol {
        /**
         * This pair uses maxMsg 7821 with minMsg 69 and 70, unlike the 9001 group around it; the
         * seller id goes first, then extend.
         */
        var sellerId = Uint64(0)
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(sellerId)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "VendorWhiteListQueryReq(sellerId=$sellerId, extend=$extend)"
        }
    }

    /**
     * This response has no extend map, so its payload ends right after the boolean.
     */
    @YYPProtocol(minMsg = 70, maxMsg = 7821)
    class VendorWhiteListQueryRes : IMetricsCode, IEntProtocol {
        var result = Uint32(1)
        var msg = ""
        /**
         * False until decoded, so an instance that was never filled reads as not on the whitelist.
         */
        var checkInWhiteList = false
        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            // The last pop; nothing is read after this value.
            checkInWhiteList = resultUnPacker.popBoolean()
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "VendorWhiteListQueryRes(result=$result, msg='$msg', checkInWhiteList=$checkInWhiteList)"
        }
    }

    /**
     * 查询时间线
     */
    @YYPProtocol(minMsg = 27, maxMsg = 9001)
    class QueryExistTimeReq : IEntProtocol {
        /**
         * The only fixed field; it is sent as a string ahead of extend.
         */
        var startDay = "" //查询的起始天数
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            var reqPacker = ProtocolPacker()
            reqPacker.push(startDay)
            ProtocolMapWriter.writeMap(reqPacker, extend)
            bs.write(reqPacker.toBuffer())
        }

        override fun toString(): String {
            return "QueryExistTime(startDay='$startDay', extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 28, maxMsg = 9001)
    class QueryExistTimeRes : IMetricsCode, IEntProtocol {
        var result = Uint32(1) //1:成功 0:失败
        var msg = ""
        /**
         * A string map decoded before nowTime; its keys and values come from the server as they
         * are.
         */
        var record = hashMapOf<String, String>()
        /**
         * Kept as a string exactly as received; it is not parsed in this class.
         */
        var nowTime = "" // 服务器当前时间
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            result = resultUnPacker.popUint32()
            msg = resultUnPacker.popString()
            // Order is record, then nowTime, then extend; nowTime sits between the two maps, so
            // both map reads depend on it being popped in the middle.
            ProtocolMapReader.readMap(resultUnPacker, record)
            nowTime = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun getCode() = result.toString()
        override fun toString(): String {
            return "QueryExistTimeRes(result=$result, msg='$msg', record=$record, nowTime='$nowTime', extend=$extend)"
        }
    }

    /**
     * 用户切换导播
     */
    @YYPProtocol(minMsg = 30, maxMsg = 9001)
    class NotifyCurrentVendorChanged : IEntProtocol {
        /**
         * A server-pushed message whose payload is only this map; minMsg 30 has no request partner
         * among these classes.
         */
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            // The whole payload is decoded as a single map.
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "NotifyCurrentVendorChanged(extend=$extend)"
        }
    }

    /**
     * 发送toast信息的通知
     */
    @YYPProtocol(minMsg = 32, maxMsg = 9001)
    class NotifyShowToast : IEntProtocol {
        /**
         * The text for the toast, popped before extend.
         */
        var desc = ""
        var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            var resultUnPacker = ProtocolUnpacker(bs.read())
            // The string comes first, then the map; this order must match the server's packing.
            desc = resultUnPacker.popString()
            ProtocolMapReader.readMap(resultUnPacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "NotifyShowToast(desc='$desc', extend=$extend)"
        }
    }

}
