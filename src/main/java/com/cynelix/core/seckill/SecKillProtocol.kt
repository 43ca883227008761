/*
 * Defines the request and response messages for seckill products (check, create, delete, list,
 * start, remove recommendation, hot product, buy, detail and edit), each registered under maxMsg
 * 7113 with its own minMsg. Request classes only encode: toString(ProtocolStream) pushes fields
 * into a fresh ProtocolPacker and hands its bytes to the stream, while unString is empty. Response
 * and broadcast classes only decode: unString pops fields from a ProtocolUnpacker in a fixed
 * order, and toString(ProtocolStream) does nothing. The unpacker reads sequentially, so the pop
 * order must match the sender's layout exactly, and in every class that has an extend map, that
 * map is the last field. The hot-product and detail decoders then copy selected extend entries
 * into their bean fields.
 */
package com.cynelix.core.seckill

import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.seckill.bean.BaseSecKillProductInfo
import com.cynelix.core.seckill.bean.CreateSecKillProductInfo
import com.cynelix.core.seckill.bean.EditSecKillProductInfo
import com.cynelix.core.seckill.bean.HotSeckillProductInfo
import com.cynelix.core.seckill.bean.SecKillProductInfo
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.util.NumberParser
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.protocol.YYPProtocol

class SecKillProtocol {
    /**
     * 判断是否有秒杀产品
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 69)
    class CheckHasSecKillProductReq : IEntProtocol {

        /**
         * Nothing in this class adds to extend, so the request always carries an empty map.
         */
        private var extend = HashMap<String, String>()

        /**
         * Left empty because this message is only sent and never decoded here.
         */
        override fun unString(bs: ProtocolStream) {

        }

        /**
         * The whole payload is the extend map, written even when empty so the receiver still finds
         * the map field.
         */
        override fun toString(bs: ProtocolStream) {
            val pack = ProtocolPacker()
            with(pack) {
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(pack.toBytes())
        }

        override fun toString(): String {
            return "CheckHasSecKillProductReq(extend=$extend)"
        }

    }

    @YYPProtocol(maxMsg = 7113, minMsg = 70)
    class CheckHasSecKillProductRsp : IEntProtocol {
        /**
         * Stays at 1 until unString overwrites it, so an undecoded instance reports result 1.
         */
        private var result : Int = 1
        private var msg : String = ""
        var code : Int = 0
            private set
        private var extend = HashMap<String, String>()

        /**
         * Pop order is result, msg, code, then the extend map; swapping two pops would put bytes
         * into the wrong fields.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                code = popInt().toInt()
                ProtocolMapReader.readMap(this, extend)
            }
        }

        /**
         * Left empty because this message is only decoded.
         */
        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "CheckHasSecKillProductRsp(result=$result, msg='$msg', code=$code, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 71)
    class CreateSecKillProductReq : IEntProtocol {
        /**
         * When null, the safe call in toString skips marshalling, and the stream receives the
         * bytes of an empty packer.
         */
        var createSecKillInfo: CreateSecKillProductInfo? = null

        override fun unString(bs: ProtocolStream) {

        }

        /**
         * No extend map is appended here, so whatever CreateSecKillProductInfo.marshall writes is
         * the entire payload.
         */
        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                createSecKillInfo?.marshall(this)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "CreateSecKillProductReq(mCreateSecKillInfo=$createSecKillInfo)"
        }

    }

    @YYPProtocol(maxMsg = 7113, minMsg = 72)
    class CreateSecKillProductRsp : IEntProtocol {
        var result : Int = 1
            private set
        var msg : String = ""
            private set
        /**
         * productSeq and productSku are decoded but are only visible through toString().
         */
        private var productSeq : String = ""
        private var productSku : String = ""
        private var extend = HashMap<String, String>()

        /**
         * Layout is result, msg, productSeq, productSku, then the extend map.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                productSeq = popString()
                productSku =popString()
                ProtocolMapReader.readMap(this, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "CreateSecKillProductRsp(result=$result, msg='$msg', productSeq='$productSeq', productSku='$productSku', extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 73)
    class DeleteSecKillProductReq : IEntProtocol {
        /**
         * Sent as is; an empty string is packed like any other value.
         */
        var productSku : String =""
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        /**
         * Layout is the SKU string followed by the extend map, which is always empty here.
         */
        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                pushString(productSku)
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "DeleteSecKillProductReq(productSku='$productSku', extend=$extend)"
        }

    }

    @YYPProtocol(maxMsg = 7113, minMsg = 74)
    class DeleteSecKillProductRsp : IEntProtocol {
        var result : Int = 1
            private set
        var msg : String = ""
            private set
        private var extend = HashMap<String, String>()

        /**
         * Layout is result, msg, then the extend map; the same three fields are decoded by the
         * start, remove-recommendation, buy and edit responses.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                ProtocolMapReader.readMap(this, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "DeleteSecKillProductRsp(result=$result, msg='$msg', extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 75)
    class SecKillProductListReq : IEntProtocol {
        /**
         * Both default to 0 and are packed without checks, so the caller must set the page values
         * before sending.
         */
        var pageNum : Int = 0
        var pageSize : Int = 0
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        /**
         * Layout is pageNum, pageSize, then the extend map.
         */
        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                pushInt(pageNum)
                pushInt(pageSize)
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "SecKillProductListReq(pageNum=$pageNum, pageSize=$pageSize, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 76)
    class SecKillProductListRsp : IEntProtocol {
        var total : Long = 0
            private set
        private var pageNum : Int = 0
        private var pageSize : Int = 0
        var hasNext : Boolean = false
            private set
        private var result : Int = 1
        private var msg : String = ""
        var recommend : BaseSecKillProductInfo = BaseSecKillProductInfo()
            private set
        var list : ArrayList<BaseSecKillProductInfo> = arrayListOf()
            private set
        private var extend = HashMap<String, String>()

        /**
         * Layout is result, msg, total, pageNum, pageSize, hasNext, one embedded recommended item,
         * the item list, then the extend map.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                // total is a long field on the wire, unlike the int page fields that follow it.
                total = popLong().toLong()
                pageNum = popInt().toInt()
                pageSize = popInt().toInt()
                hasNext = popBoolean()
                // The recommended item is always decoded as one struct, filled into the instance
                // created with this object.
                recommend.unmarshall(this)
                // Each list element is built as a BaseSecKillProductInfo from the class token and
                // added to list.
                ProtocolMapReader.readList(this, list, BaseSecKillProductInfo::class.java)
                ProtocolMapReader.readMap(this, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "SecKillProductListRsp(result=$result, msg='$msg', total=$total, pageNum=$pageNum, pageSize=$pageSize, hasNext=$hasNext, recommend=$recommend, list=$list, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 77)
    class StartSecKillReq : IEntProtocol {
        /**
         * Identifies the product to start; it is packed ahead of the extend map.
         */
        var productSku : String = ""
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                pushString(productSku)
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "StartSecKillReq(productSku='$productSku', extend=$extend)"
        }

    }

    @YYPProtocol(maxMsg = 7113, minMsg = 78)
    class StartSecKillRsp : IEntProtocol {
        var result : Int = 1
            private set
        var msg : String = ""
            private set
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                ProtocolMapReader.readMap(this, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "StartSecKillRsp(result=$result, msg='$msg', extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 79)
    class RemoveRecommendProductReq : IEntProtocol {
        /**
         * Identifies the product whose recommendation is removed; it is packed ahead of the extend
         * map.
         */
        var productSku : String =""
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                pushString(productSku)
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "RemoveRecommendProductReq(productSku='$productSku', extend=$extend)"
        }

    }

    @YYPProtocol(maxMsg = 7113, minMsg = 80)
    class RemoveRecommendProductRsp : IEntProtocol {
        var result : Int = 1
            private set
        var msg : String = ""
            private set
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                ProtocolMapReader.readMap(this, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "RemoveRecommendProductRsp(result=$result, msg='$msg', extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 81)
    class HotSecKillProductReq : IEntProtocol {
        var ownerId : Long = 0
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                // The Long owner id is wrapped in Uint64, so it goes on the wire as a 64-bit
                // unsigned field.
                pushUint64(Uint64(ownerId))
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "HotSecKillProductReq(ownerId=$ownerId, extend=$extend)"
        }

    }

    @YYPProtocol(maxMsg = 7113, minMsg = 82)
    class HotSecKillProductRsp : IEntProtocol {
        private var result : Int = 1
        private var msg : String = ""
        /**
         * Decoded in place: unString fills this existing instance and then overwrites three of its
         * fields from extend.
         */
        var hotSeckillProductInfo = HotSeckillProductInfo()
            private set
        private var extend = HashMap<String, String>()

        /**
         * Layout is result, msg, the embedded hot-product struct, then the extend map; the three
         * assignments after the map must stay after readMap, or every lookup would find the map
         * still empty.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                hotSeckillProductInfo.unmarshall(this)
                ProtocolMapReader.readMap(this, extend)
                // A missing END_TIME key passes null to NumberParser.parseLong with 0L as the
                // fallback argument; for example, "1700" yields 1700.
                hotSeckillProductInfo.endTime = NumberParser.parseLong(extend["END_TIME"],0L)
                // These assignments always run, so a missing key resets the field to "" even if
                // unmarshall had set a value.
                hotSeckillProductInfo.buyRestrictionString = extend["BUY_RESTRICTION_STRING"]?:""
                hotSeckillProductInfo.originPic = extend["ORIGIN_PIC"]?:""
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "HotSecKillProductRsp(result=$result, msg='$msg', hotSeckillProductInfo=$hotSeckillProductInfo, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 83)
    class HotSecKillProductBroadCast : IEntProtocol {
        private var result : Int = 1
        private var msg : String = ""
        var hotSeckillProductInfo = HotSeckillProductInfo()
            private set
        private var extend = HashMap<String, String>()

        /**
         * Same layout and extend handling as HotSecKillProductRsp, so a change to one decoder must
         * be made in the other too.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                hotSeckillProductInfo.unmarshall(this)
                ProtocolMapReader.readMap(this, extend)
                // END_TIME, BUY_RESTRICTION_STRING and ORIGIN_PIC come only from extend and
                // replace what the struct decode left in those fields.
                hotSeckillProductInfo.endTime = NumberParser.parseLong(extend["END_TIME"],0L)
                hotSeckillProductInfo.buyRestrictionString = extend["BUY_RESTRICTION_STRING"]?:""
                hotSeckillProductInfo.originPic = extend["ORIGIN_PIC"]?:""
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "HotSecKillProductBroadCast(result=$result, msg='$msg', hotSeckillProductInfo=$hotSeckillProductInfo, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 84)
    class BuySecKillProductReq : IEntProtocol {
        /**
         * Packed as Uint64 ahead of the extend map, the same way as the hot-product request.
         */
        var ownerId : Long = 0
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                pushUint64(Uint64(ownerId))
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "BuySecKillProductReq(ownerId=$ownerId, extend=$extend)"
        }

    }

    @YYPProtocol(maxMsg = 7113, minMsg = 85)
    class BuySecKillProductRsp : IEntProtocol,IMetricsCode {
        var result : Int = 1
            private set
        var msg : String = ""
            private set
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                ProtocolMapReader.readMap(this, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "BuySecKillProductRsp(result=$result, msg='$msg', extend=$extend)"
        }

        /**
         * Converts the result to text: result 0 gives "0", and an undecoded instance gives "1".
         */
        override fun getCode(): String {
            return result.toString()
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 86)
    class QuerySeckillInfoDetailReq : IEntProtocol {
        /**
         * The SKU whose detail is requested; it is packed before the extend map.
         */
        var productSku : String = ""
        private var extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                pushString(productSku)
                ProtocolMapWriter.writeMap(this,extend)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "QuerySeckillInfoDetailReq(productSku=$productSku, extend=$extend)"
        }


    }


    @YYPProtocol(maxMsg = 7113, minMsg = 87)
    class QuerySeckillInfoDetailRsp : IEntProtocol {
        private var result : Int = 1
        private var msg : String = ""
        var detailInfo : SecKillProductInfo = SecKillProductInfo()
            private set
        private var extend = HashMap<String, String>()

        /**
         * Layout is result, msg, the embedded detail struct, then the extend map; the HAS_JDBAO
         * check must come after readMap.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                detailInfo.unmarshall(this)
                ProtocolMapReader.readMap(this, extend)
                // If HAS_JDBAO is absent, isJDbao keeps whatever unmarshall gave it; if present,
                // its value replaces that, and "0" is used only when the stored value is null.
                if (extend.containsKey("HAS_JDBAO")){
                    detailInfo.isJDbao = extend["HAS_JDBAO"]?:"0"
                }
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "QuerySeckillInfoDetailRsp(result=$result, msg='$msg', detailInfo=$detailInfo, extend=$extend)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 88)
    class EditSecKillProductListReq : IEntProtocol {
        /**
         * As with the create request, a null value makes toString(ProtocolStream) send an empty
         * payload.
         */
        var editSecKillProductInfo: EditSecKillProductInfo? = null

        override fun unString(bs: ProtocolStream) {
        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            with(packer) {
                // No extend map is written, so the marshalled edit info is the whole body.
                editSecKillProductInfo?.marshall(this)
            }
            bs.setBytes(packer.toBytes())
        }

        override fun toString(): String {
            return "EditSecKillProductListReq(editEckKillProductInfo=$editSecKillProductInfo)"
        }
    }

    @YYPProtocol(maxMsg = 7113, minMsg = 89)
    class EditSecKillProductListRsp : IEntProtocol {
        var result : Int = 1
            private set
        var msg : String = ""
            private set
        private var extend = HashMap<String, String>()

        /**
         * Layout is result, msg, then the extend map, matching the other simple responses.
         */
        override fun unString(bs: ProtocolStream) {
            ProtocolUnpacker(bs.getBytes()).run {
                result = popInt().toInt()
                msg = popString()
                ProtocolMapReader.readMap(this, extend)
            }
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "EditSecKillProductListRsp(result=$result, msg='$msg', extend=$extend)"
        }
    }
}
