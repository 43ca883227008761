/*
 * Defines the binary request and response messages for search. Every request class pushes its
 * fields in a fixed order into a ProtocolPacker and hands the bytes to the stream. Every response
 * class pops fields back in a fixed order from a ProtocolUnpacker over the stream's data. Requests
 * leave unString empty and responses leave toString(bs) empty, so each class works in only one
 * direction. Each message is identified by its maxMsg and minMsg annotation values, and each shown
 * request is followed by its response at the next minMsg. All responses except
 * ProductSearchInRoomRsp expose their status number as text through getCode.
 */
package com.cynelix.core.search

import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.search.model.AnchorVo
import com.cynelix.core.search.model.HotSearchInfo
import com.cynelix.core.search.model.LiveAnchorInfo
import com.cynelix.core.search.model.LiveSellerVo
import com.cynelix.core.search.model.ProductRecordVo
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.protocol.YYPProtocol

object SearchProtocols {
    // 强制加载
    fun prepare() {
    }

    /**
     * 常规搜索
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 37)
    class SearchReq : IEntProtocol {
        /**
         * This is private and fixed at 1, so callers cannot change it, and it is always the first
         * value on the wire.
         */
        private var type: Uint32 = Uint32(1)
        var keyword: String = ""
        var pageNum: Uint32 = Uint32(0)
        /**
         * If the caller sets nothing, it asks for page 0 with 10 items.
         */
        var pageSize: Uint32 = Uint32(10)
        /**
         * This is private and nothing in the class adds to it, so the map written is always empty.
         */
        private var extend: HashMap<String, String> = HashMap()

        /**
         * The request is only sent, so there is nothing to decode.
         */
        override fun unString(bs: ProtocolStream) {
        }

        /**
         * The push order (type, keyword, pageNum, pageSize, map) is the wire layout. The receiver
         * reads positionally, so reordering or inserting a push would shift every later field.
         */
        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.push(type)
            packer.push(keyword)
            packer.push(pageNum)
            packer.push(pageSize)
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.setData(packer.toBytes())
        }

        /**
         * This overload with no stream parameter is only a readable dump and has no effect on the
         * encoded bytes.
         */
        override fun toString(): String {
            return "SearchReq(type=$type, keyword='$keyword', pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 38)
    class SearchRsp : IMetricsCode, IEntProtocol {
        /**
         * This stays 0 until unString runs, and getCode reports it.
         */
        var codeValue = Uint32(0)
            private set
        private var type: Uint32 = Uint32(0)
        var keyword: String = ""
            private set
        // 是否是最后一页，不是就继续加载
        var isLast: Boolean = true
            private set

        /**
         * The search results arrive as one raw string, and parsing them is left to the caller.
         */
        var result: String = ""
            private set
        private var extend: HashMap<String, String> = HashMap()

        /**
         * Fields are popped as code, type, keyword, result, isLast, then the map. This must mirror
         * the sender exactly, because a missing pop misreads everything after it.
         */
        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getData())
            codeValue = unpacker.popUint32()
            type = unpacker.popUint32()
            keyword = unpacker.popString()
            result = unpacker.popString()
            isLast = unpacker.popBoolean()
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        /**
         * The Uint32 status is turned into its decimal text, so a code of 0 gives "0".
         */
        override fun getCode(): String = codeValue.toString()


        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "SearchRsp(code=$codeValue, type=$type, keyword='$keyword', isLast=$isLast, result='$result', extend=$extend)"
        }
    }

    /**
     * 获取搜索热榜
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 39)
    class QueryHotSearchReq : IEntProtocol {
        var pageNum: Uint32 = Uint32(0)
        /**
         * Unlike SearchReq, the default page size is 0, so callers set it explicitly.
         */
        var pageSize: Uint32 = Uint32(0)
        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.push(pageNum)
            packer.push(pageSize)
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.setData(packer.toBytes())
        }

        override fun toString(): String {
            return "QueryHotSearchReq(pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 40)
    class QueryHotSearchRsp : IMetricsCode, IEntProtocol {
        var codeValue: Uint32 = Uint32(0)
            private set
        /**
         * readList receives this list object itself and fills it from the stream.
         */
        var hotSearchList: ArrayList<HotSearchInfo> = ArrayList()
            private set
        // 是否最后一页
        var isLast: Boolean = true
            private set

        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getData())
            codeValue = unpacker.popUint32()
            // The list sits between the code and isLast, so it must be consumed fully before the
            // boolean is popped.
            ProtocolMapReader.readList(unpacker, hotSearchList, HotSearchInfo::class.java)
            isLast = unpacker.popBoolean()
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) { }

        override fun getCode(): String = codeValue.toString()

        override fun toString(): String {
            return "QueryHotSearchRsp(code=$codeValue, isLast=$isLast, hotSearchList=$hotSearchList, extend=$extend)"
        }
    }

    /**
     * 搜索推荐
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 41)
    class QuerySearchRecommendReq : IEntProtocol {
        var pageNum: Uint32 = Uint32(0)
        /**
         * The default is five recommendations per page.
         */
        var pageSize: Uint32 = Uint32(5)
        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.push(pageNum)
            packer.push(pageSize)
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.setData(packer.toBytes())
        }

        override fun toString(): String {
            return "QuerySearchRecommendReq(pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 42)
    class QuerySearchRecommendRsp : IMetricsCode, IEntProtocol {
        var codeValue: Uint32 = Uint32(0)
            private set
        var anchorList: ArrayList<LiveAnchorInfo> = ArrayList()
            private set
        // 是否最后一页
        var isLast: Boolean = true
            private set

        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getData())
            codeValue = unpacker.popUint32()
            ProtocolMapReader.readList(unpacker, anchorList, LiveAnchorInfo::class.java)
            isLast = unpacker.popBoolean()
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) { }

        override fun getCode(): String = codeValue.toString()

        override fun toString(): String {
            return "QuerySearchRecommendRsp(code=$codeValue, isLast=$isLast, anchorList=$anchorList, extend=$extend)"
        }
    }

    /**
     * 默认搜索词
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 43)
    class QueryDefaultSearchReq : IEntProtocol {
        /**
         * This request carries nothing but the extension map.
         */
        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.setData(packer.toBytes())
        }

        override fun toString(): String {
            return "QueryDefaultSearchReq(extend=$extend)"
        }
    }

    /**
     * It shares minMsg 44 with ProductSearchInRoomReq, but they sit under different maxMsg values
     * (7422 here, 7113 there).
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 44)
    class QueryDefaultSearchRsp : IMetricsCode, IEntProtocol {
        var codeValue: Uint32 = Uint32(0)
            private set
        /**
         * The default search term to show, with its description.
         */
        var name: String = ""
            private set
        var description: String = ""
            private set

        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getData())
            codeValue = unpacker.popUint32()
            name = unpacker.popString()
            description = unpacker.popString()
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode(): String = codeValue.toString()

        override fun toString(): String {
            return "QueryDefaultSearchRsp(code=$codeValue, name='$name', description='$description', extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 47)
    class LiveSellerSeachReq : IEntProtocol {
        /**
         * The search text is sent first, before the paging values.
         */
        var param: String = ""
        var pageNum: Uint32 = Uint32(0)
        var pageSize: Uint32 = Uint32(0)
        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.push(param)
            packer.push(pageNum)
            packer.push(pageSize)
            ProtocolMapWriter.writeStringMap(packer, extend)
            bs.setData(packer.toBytes())
        }

        override fun toString(): String {
            return "LiveSellerSeachReq(param='$param', pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 48)
    class LiveSellerSeachRsp : IMetricsCode, IEntProtocol {
        /**
         * Here the status field is named result, and getCode reports it.
         */
        var result: Uint32 = Uint32(0)
            private set
        var msg: String = ""
            private set
        var records: ArrayList<LiveSellerVo> = ArrayList()
            private set
        var hasNextPage: Boolean = false
            private set
        /**
         * These three are private and appear only in toString. They are still popped so that the
         * read position lands on the extension map after them.
         */
        private var total: Uint64 = Uint64(0)
        private var pageNum: Uint32 = Uint32(0)
        private var pageSize: Uint32 = Uint32(0)
        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getData())
            result = unpacker.popUint32()
            msg = unpacker.popString()
            ProtocolMapReader.readList(unpacker, records, LiveSellerVo::class.java)
            hasNextPage = unpacker.popBoolean()
            total = unpacker.popUint64()
            pageNum = unpacker.popUint32()
            pageSize = unpacker.popUint32()
            ProtocolMapReader.readStringMap(unpacker, extend)

            // This is true only when the map holds exactly the text "true". A missing key yields
            // null and "True" does not match, so both give false.
            streamPictureValid = extend["streamPictureValid"] == "true"
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun getCode(): String = result.toString()

        override fun toString(): String {
            return "LiveSellerSeachRsp(result=$result, msg='$msg', records=$records, hasNextPage=$hasNextPage, total=$total, pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }

        /**
         * It is declared after unString, but it is initialised to false at construction and
         * overwritten on every decode.
         */
        var streamPictureValid : Boolean = false



        companion object{

        }

    }


    // region 搜索合并接口
    @YYPProtocol(maxMsg = 7422, minMsg = 49)
    class IntegrationSearchReq : IEntProtocol {
        /**
         * This is fixed at 1 and pushed ahead of the keyword, as in SearchReq.
         */
        private var type: Uint32 = Uint32(1)
        var keyword: String = ""
        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packet = ProtocolPacker()
            packet.push(type)
            packet.push(keyword)
            ProtocolMapWriter.writeStringMap(packet, extend)
            bs.setData(packet.toBytes())
        }

        override fun toString(): String {
            return "IntegrationSearchReq(type=$type, keyword='$keyword', extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 50)
    class IntegrationSearchRsp: IMetricsCode, IEntProtocol {
        /**
         * This is set from the extension map at the end of unString, by the same exact "true" rule
         * as in LiveSellerSeachRsp.
         */
        var streamPictureValid : Boolean = false
        var codeValue: Uint32 = Uint32(0)
            private set
        /**
         * These echo the request, are kept private, and only show up in toString.
         */
        private var type: Uint32 = Uint32(1)
        private var keyword: String = ""

        var anchors = arrayListOf<AnchorVo>()
            private set
        var liveSellers = arrayListOf<LiveSellerVo>()
            private set
        var products = arrayListOf<ProductRecordVo>()
            private set

        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getData())
            codeValue = unpacker.popUint32()
            type = unpacker.popUint32()
            keyword = unpacker.popString()
            // Three lists are read back to back: anchors, then sellers, then products. Each
            // readList call must consume exactly its own section for the next one to start
            // correctly.
            ProtocolMapReader.readList(unpacker, anchors, AnchorVo::class.java)
            ProtocolMapReader.readList(unpacker, liveSellers, LiveSellerVo::class.java)
            ProtocolMapReader.readList(unpacker, products, ProductRecordVo::class.java)
            ProtocolMapReader.readStringMap(unpacker, extend)

            streamPictureValid = extend["streamPictureValid"] == "true"
        }

        override fun toString(bs: ProtocolStream) { }

        override fun getCode(): String = codeValue.toString()

        override fun toString(): String {
            return "IntegrationSearchRsp(code=$codeValue, type=$type, keyword='$keyword', anchors=$anchors, liveSellers=$liveSellers, products=$products, extend=$extend)"
        }
    }
    //endregion

    // region 直播间商品搜索
    @YYPProtocol(maxMsg = 7113, minMsg = 44)
    class ProductSearchInRoomReq: IEntProtocol {
        var param : String = ""
        /**
         * The owner id is a 64-bit value pushed after the search text.
         */
        var ownerId : Uint64 = Uint64(0)
        private var extend: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) { }

        override fun toString(bs: ProtocolStream) {
            val packet = ProtocolPacker()
            packet.push(param)
            packet.push(ownerId)
            ProtocolMapWriter.writeStringMap(packet, extend)
            bs.setData(packet.toBytes())
        }

        override fun toString(): String {
            return "ProductSearchInRoomReq(param='$param', ownerId=$ownerId, extend=$extend)"
        }
    }

    /**
     * This is the response to ProductSearchInRoomReq under maxMsg 7113. Unlike the other responses
     * it does not implement IMetricsCode, and all its fields are private.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 45)
    class ProductSearchInRoomRsp: IEntProtocol {
        private var result : Uint32 = Uint32(0)
        private var msg: String = ""
        private var extend: HashMap<String, String> = HashMap()

        /**
         * It pops the code, the message and the map, in that order. Nothing here is readable from
         * outside except through toString.
         */
        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getData())
            result = unpacker.popUint32()
            msg = unpacker.popString()
            ProtocolMapReader.readStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun toString(): String {
            return "ProductSearchInRoomRsp(result=$result, msg='$msg', extend=$extend)"
        }
    }
    // endregion

}
