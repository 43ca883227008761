/*
 * Declares the wire messages for the contract calls: three request/response pairs plus the
 * ContractVo element used in the list reply. Each request packs its fields in a fixed order into a
 * ProtocolPacker, ending with a string map, and writes the bytes in toString(bs). Each response
 * reads them back in unString(bs), so the pop order here must match the peer's write order
 * exactly. Requests leave unString empty and responses leave toString(bs) empty, since each
 * message travels in one direction. The @YYPProtocol annotations attach message ids to each class.
 */
package com.cynelix.core.contract

import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.Int64
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.onepiece.annotation.protocol.YYPProtocol

object ContractProtocols {

    /**
     * Has no body; calling it from ContractCore only ensures this object is loaded before the
     * first request is built.
     */
    fun init() {
    }

    @YYPProtocol(minMsg = 57, maxMsg = 7821)
    class QueryContractListReq: IEntProtocol {
        /**
         * These defaults of 1 are what gets sent if the setters are never called.
         */
        private var pageNum = Uint32(1)
        private var pageSize = Uint32(1)
        /**
         * Nothing in this code adds entries, so every request ends with an empty map.
         */
        private var extend = hashMapOf<String, String>()

        fun setPageNum(pageNum : Uint32) {
            this.pageNum = pageNum
        }

        fun setPageSize(pageSize : Uint32) {
            this.pageSize = pageSize
        }

        override fun toString(bs: ProtocolStream) {
            // The pack order pageNum, pageSize, extend is the layout the server reads; reordering
            // these pushes changes the bytes on the wire.
            val pack = ProtocolPacker()
            pack.pushUint32(pageNum)
            pack.pushUint32(pageSize)
            ProtocolMapWriter.writeStringMap(pack, extend)
            bs.writeBytes(pack.toBytes())
        }

        override fun unString(bs: ProtocolStream) {}

        override fun toString(): String {
            return "QueryContractListReq(pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    /**
     * 返回结果
     */
    @YYPProtocol(minMsg = 58, maxMsg = 7821)
    class QueryContractListRsp : IEntProtocol {
        var result = Uint32(0)
            private set
        private var msg: String = ""
        var hasNext = false
            private set
        private var pageNum = Uint32(0)
        private var pageSize = Uint32(0)
        private var totalRecord = Uint32(0)
        var contractList: List<ContractVo> = arrayListOf()
            private set
        private var extend = hashMapOf<String, String>()

        override fun unString(bs: ProtocolStream) {
            // The pops follow the server's write order: result, msg, hasNext, pageNum, pageSize,
            // totalRecord, the contract list, then extend. Popping one field out of order shifts
            // every later field.
            val unpack = ProtocolUnpacker(bs.readBytes())
            result = unpack.popUint32()
            msg = unpack.popString()
            hasNext = unpack.popBool()
            pageNum = unpack.popUint32()
            pageSize = unpack.popUint32()
            totalRecord = unpack.popUint32()

            // The list is read before the trailing map, and each element is decoded by
            // ContractVo.unmarshall.
            ProtocolMapReader.readMarshallableList(unpack, contractList, ContractVo::class.java)
            ProtocolMapReader.readStringMap(unpack, extend)
        }

        override fun toString(bs: ProtocolStream) {}

        override fun toString(): String {
            return "QueryContractListRsp(result=$result, msg='$msg', hasNext=$hasNext, pageNum=$pageNum, pageSize=$pageSize, totalRecord=$totalRecord, contractList=$contractList, extend=$extend)"
        }
    }

    /**
     * Element of the list reply, filled only through unmarshall; the public properties have
     * private setters, so callers can only read them.
     */
    class ContractVo:Marshallable {
        var id = 0L//id
            private set
        var day = 0L//合同期
            private set
        var endTime = 0L//结束时间
            private set
        var status = 0//状态
            private set
        var liveCenterArea = ""//月播中心地区
            private set
        var liveCenterName = ""//月播中心名称
            private set
        var actionUrl = ""//跳转地址
            private set
        private var extend =  hashMapOf<String, String>()

        override fun marshall(pack: ProtocolPacker) {
        }

        override fun unmarshall(up: ProtocolUnpacker) {
            // The three 64-bit unsigned values are converted to Long and status is converted from
            // Uint32 to Int; the order of these reads must match the server's layout.
            id = up.popUint64().toLong()
            day = up.popUint64().toLong()
            endTime = up.popUint64().toLong()
            status = up.popUint32().toInt()
            liveCenterArea = up.popString()
            liveCenterName = up.popString()
            actionUrl = up.popString()
            ProtocolMapReader.readStringMap(up, extend)
        }

        override fun toString(): String {
            return "ContractVo(id=$id, day=$day, endTime=$endTime, status=$status, liveCenterArea='$liveCenterArea', liveCenterName='$liveCenterName', actionUrl='$actionUrl', extend=$extend)"
        }
    }


    /**
     * 确认签约
     */
    @YYPProtocol(minMsg = 59, maxMsg = 7821)
    class ConfirmContractReq : IEntProtocol {
        /**
         * Signed Int64, unlike the Uint32 page fields; the id 0 is sent if setContractId is never
         * called.
         */
        private var contractId = Int64(0)
        private var extend = hashMapOf<String, String>()

        fun setContractId(contractId: Int64) {
            this.contractId = contractId
        }

        override fun toString(bs: ProtocolStream) {
            val pack = ProtocolPacker()
            pack.pushInt64(contractId)
            ProtocolMapWriter.writeStringMap(pack, extend)
            bs.writeBytes(pack.toBytes())
        }

        override fun unString(bs: ProtocolStream) {}

        override fun toString(): String {
            return "ConfirmContractReq(contractId=$contractId, extend=$extend)"
        }
    }


    @YYPProtocol(minMsg = 60, maxMsg = 7821)
    class ConfirmContractRsp : IMetricsCode, IEntProtocol {
        var result = Uint32(0)
            private set
        var msg: String = ""
            private set
        private var extend =  hashMapOf<String, String>()

        /**
         * Reports the raw result code as a string for IMetricsCode consumers.
         */
        override fun getCode(): String {
            return result.toString()
        }

        override fun unString(bs: ProtocolStream) {
            // Reads in the order result, msg, extend; ContractCore's ConfirmContractCheck uses
            // only result and msg.
            val unpack = ProtocolUnpacker(bs.readBytes())
            this.result = unpack.popUint32()
            this.msg = unpack.popString()
            ProtocolMapReader.readStringMap(unpack, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "ConfirmContractRsp(result=$result, msg='$msg', extend=$extend)"
        }

    }

    /**
     * 是否有现行有效合同。
     */
    @YYPProtocol(minMsg = 75, maxMsg = 7821)
    class QueryContractIsExistReq : IEntProtocol {
        /**
         * The request body is only this map, which nothing here fills, so an empty map is sent.
         */
        private var extend = hashMapOf<String, String>()

        override fun toString(bs: ProtocolStream) {
            val pack = ProtocolPacker()
            ProtocolMapWriter.writeStringMap(pack, extend)
            bs.writeBytes(pack.toBytes())
        }

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "QueryContractIsExistReq(extend=$extend)"
        }

    }


    @YYPProtocol(minMsg = 76, maxMsg = 7821)
    class QueryContractIsExistRsp : IMetricsCode, IEntProtocol {
        var result = Uint32(0)
            private set
        var msg: String = ""
            private set
        var isExist: Boolean = false
            private set
        private var extend =  hashMapOf<String, String>()
        /**
         * Defaults to true and is recomputed in unString from the extend map, not popped as a
         * field.
         */
        var isShowDeposit = true
            private set

        override fun getCode(): String {
            return result.toString()
        }

        override fun unString(bs: ProtocolStream) {
            val unpack = ProtocolUnpacker(bs.readBytes())
            this.result = unpack.popUint32()
            this.msg = unpack.popString()
            // isExist is read as a wire boolean before the trailing map.
            this.isExist = unpack.popBool()
            ProtocolMapReader.readStringMap(unpack, extend)
            // Only the exact string "false" gives false. A missing key (null), "true", "0" or any
            // other value gives true, so an empty map gives true and {"isShowDeposit":"false"}
            // gives false.
            val isShowDeposit = extend["isShowDeposit"]
            this.isShowDeposit = (isShowDeposit != "false")
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "QueryContractIsExistRsp(result=$result, msg='$msg', isExist=$isExist, extend=$extend)"
        }
    }
}
