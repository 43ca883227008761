/*
 * Defines the request and response messages of protocol group 7113, each paired with a minMsg
 * sub-id in its annotation. A request packs its fields in a fixed order into a local
 * ProtocolPacker inside toString(bs) and puts the bytes on the stream. A response reads them back
 * in unString from a ProtocolUnpacker built over the stream's bytes. The push and pop order of
 * each class is the wire contract with the peer, so reordering, adding or dropping a field on one
 * side alone misaligns every later read. Requests send the nested PlanProductInfo, while responses
 * decode the model class imported as PlanProductItem.
 */
package com.cynelix.core.plan

import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.plan.model.CalcedPlanProductInfo
import com.cynelix.core.plan.model.NewPlanOption
import com.cynelix.core.plan.model.PlanInfo
import com.cynelix.core.plan.model.PlanProductInfo as PlanProductItem
import com.cynelix.core.plan.model.PlanSummary
import com.cynelix.core.plan.model.SpreadSalesProduct
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.onepiece.annotation.protocol.YYPProtocol

object PlanProtocols {

    /**
     * Product and SKU pair sent inside requests; marshall and unmarshall use the same order,
     * productSeq, skuSeq, then the extend map, so an instance can round-trip through either
     * direction.
     */
    class PlanProductInfo(productSeq: String, skuSeq: String) : Marshallable {
        var productSeq: String = productSeq
        var skuSeq: String = skuSeq
        var extend: HashMap<String, String> = hashMapOf()

        override fun marshall(pack: ProtocolPacker) {
           pack.pushString(productSeq)
           pack.pushString(skuSeq)
           ProtocolMapWriter.marshalMap(pack,extend)
        }

        override fun unmarshall(up: ProtocolUnpacker) {
            productSeq = up.popString()
            skuSeq = up.popString()
            ProtocolMapReader.unmarshalMap(up,extend)
        }

        override fun toString(): String {
            return "PlanProductInfoBase(productSeq='$productSeq', skuSeq='$skuSeq', extend=$extend)"
        }


    }

    /**
     * Creates a plan with sub-id 1; the wire order is name, percent, products, cycle, then extend.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 1)
    class CreatePlanReq : IEntProtocol {
        var name: String = ""
        var percent: Int = 0
        var products: MutableList<PlanProductInfo> = arrayListOf()
        var cycle: String = ""
        var extend: HashMap<String, String> = hashMapOf()

        override fun toString(): String {
            return "CreatePlanReq(name='$name', percent=$percent, products=$products, cycle=$cycle, extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {


        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.pushString(name)
            // percent is held as an Int but goes on the wire as a uint32, matching how the
            // response side reads such values with popUint32.
            packer.pushUint32(Uint32(percent))
            // Each element is written through its own marshall, so the products list keeps its
            // order on the wire.
            ProtocolMapWriter.marshalCollection(packer, products)
            packer.pushString(cycle)
            ProtocolMapWriter.marshalMap(packer, extend)

            // The packer is created on each call, so every call encodes the current field values
            // from scratch.
            bs.setBytes(packer.toBytes())
        }


    }

    /**
     * Reply to CreatePlanReq; it reads result, msg and extend in that order.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 2)
    class CreatePlanRsp : IEntProtocol {
        var result: Uint32 = Uint32(0)
        var msg: String = ""
        var extend: HashMap<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            val unpack = ProtocolUnpacker(bs.getBytes())

            result = unpack.popUint32()
            msg = unpack.popString()
            ProtocolMapReader.unmarshalMap(unpack, extend)
        }

        override fun toString(): String {
            return "CreatePlanRsp(result=$result, msg='$msg', extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {


        }


    }

    /**
     * Paged product query; pageSize, pageNum and percent are already Uint32, so no conversion is
     * needed before pushing them.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 3)
    class QueryProductReq : IEntProtocol {
        var pageSize: Uint32 = Uint32(0)
        var pageNum: Uint32 = Uint32(0)
        var percent: Uint32 = Uint32(0)
        var extend: HashMap<String, String> = hashMapOf()

        override fun toString(): String {
            return "QueryProductReq(pageSize=$pageSize, pageNum=$pageNum, percent=$percent, extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.pushUint32(pageSize)
            packer.pushUint32(pageNum)
            packer.pushUint32(percent)
            ProtocolMapWriter.marshalMap(packer, extend)

            bs.setBytes(packer.toBytes())
        }


    }

    /**
     * Reply to QueryProductReq carrying one page of products and a flag saying whether more pages
     * exist.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 4)
    class QueryProductRsp : IEntProtocol {
        var result: Uint32 = Uint32(0)
        var data: ArrayList<PlanProductItem> = arrayListOf()
        var hasNext: Boolean = false
        var extend: HashMap<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            val unpack = ProtocolUnpacker(bs.getBytes())

            result = unpack.popUint32()
            // Elements are decoded as the imported model class aliased PlanProductItem, not the
            // nested PlanProductInfo used in requests.
            ProtocolMapReader.unmarshalTypedCollection(unpack, data, PlanProductItem::class.java)
            // hasNext is true only for a wire value of exactly 1; for example, 0 or 2 both give
            // false.
            hasNext = unpack.popUint32().toInt() == 1
            ProtocolMapReader.unmarshalMap(unpack, extend)

        }

        override fun toString(): String {
            return "QueryProductRsp(result=$result, data=$data, hasNext=$hasNext, extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {


        }


    }

    /**
     * Reward calculation request; unlike CreatePlanReq, products are written before percent, so
     * the two layouts must not be swapped.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 5)
    class CalcRewardReq : IEntProtocol {
        var products: MutableList<PlanProductInfo> = arrayListOf()
        var percent: Uint32 = Uint32(0)
        var extend: HashMap<String, String> = hashMapOf()

        override fun toString(): String {
            return "CalcRewardReq(products=$products, percent=$percent, extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            ProtocolMapWriter.marshalCollection(packer, products)
            packer.pushUint32(percent)
            ProtocolMapWriter.marshalMap(packer, extend)

            bs.setBytes(packer.toBytes())

        }


    }

    /**
     * Reply to CalcRewardReq; it also reports its result as a metrics code.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 6)
    class CalcRewardRsp : IEntProtocol, IMetricsCode {
        var result: Uint32 = Uint32(0)
        var products: MutableList<CalcedPlanProductInfo> = arrayListOf()
        var extend: HashMap<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            val unpack = ProtocolUnpacker(bs.getBytes())

            result = unpack.popUint32()
            ProtocolMapReader.unmarshalTypedCollection(unpack, products, CalcedPlanProductInfo::class.java)
            ProtocolMapReader.unmarshalMap(unpack, extend)

        }

        override fun toString(): String {
            return "CalcRewardRsp(result=$result, products=$products, extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {

        }

        /**
         * Gives the string form of result for IMetricsCode, so a result of 0 is reported as "0".
         */
        override fun getCode(): String {
            return result.toString()
        }


    }

    /**
     * Plan query whose type defaults to 1 and is sent as a uint32 ahead of the extend map.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 7)
    class QueryPlanReq : IEntProtocol {
        var type: Int = 1
        var extend: HashMap<String, String> = hashMapOf()

        override fun toString(): String {
            return "QueryPlanReq(type=$type, extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.pushUint32(Uint32(type))
           ProtocolMapWriter.marshalMap(packer,extend)
            bs.setBytes(packer.toBytes())
        }


    }

    /**
     * Reply to QueryPlanReq. After the result, PlanSummary.unmarshall reads the rest of the same
     * unpacker, so its own read order must match the bytes that follow the result.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 8)
    class QueryPlanRsp : IMetricsCode,IEntProtocol {
        var result:Uint32 = Uint32(0)
        var planSummary:PlanSummary = PlanSummary()

        override fun unString(bs: ProtocolStream) {
            val unPack = ProtocolUnpacker(bs.getBytes())
            result = unPack.popUint32()
            planSummary.unmarshall(unPack)
        }

        override fun toString(): String {
            return "QueryPlanRsp(result=$result, planSummary=$planSummary)"
        }

        override fun toString(bs: ProtocolStream) {

        }

        override fun getCode(): String {
            return result.toString()
        }


    }

    /**
     * Requests one plan by planSeq; the payload is planSeq followed by extend.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 9)
    class QueryPlanDetailReq : IEntProtocol {
        var planSeq: String = ""
        var extend: HashMap<String, String> = hashMapOf()

        override fun toString(): String {
            return "QueryPlanDetailReq(planSeq='$planSeq', extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val output = ProtocolPacker()
            output.pushString(planSeq)
          ProtocolMapWriter.marshalMap(output,extend)

            bs.setBytes(output.toBytes())

        }


    }

    /**
     * Reply to QueryPlanDetailReq. The plan's fields are unpacked inline, and the product list
     * sits between stockMin and the trailing map.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 10)
    class QueryPlanDetailRsp : IEntProtocol {
        var result: Uint32 = Uint32(0)
        var plan: PlanInfo = PlanInfo()
        var products: ArrayList<PlanProductItem> = arrayListOf()
        var extend: HashMap<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            val unPack = ProtocolUnpacker(bs.getBytes())
            result = unPack.popUint32()

            // Plan fields are read one by one in wire order: planSeq, name, percent, media,
            // status, validity, createTime and stockMin.
            plan.planSeq = unPack.popString()
            plan.name = unPack.popString()
            plan.percent = unPack.popUint32().toInt()
            // The media collection is filled into the plan's existing list.
            ProtocolMapReader.unmarshalCollection(unPack, plan.media)
            plan.status = unPack.popUint32().toInt()
            plan.validity = unPack.popString()
            plan.createTime = unPack.popString()
            plan.stockMin = unPack.popUint32().toInt()
            // The product list follows stockMin directly on the wire; moving this read shifts
            // every read after it.
            ProtocolMapReader.unmarshalTypedCollection(unPack, products, PlanProductItem::class.java)
            // The trailing map is read into plan.extend. This class's own extend field is not
            // written by unString and keeps its initial value.
            ProtocolMapReader.unmarshalMap(unPack, plan.extend)

        }


        override fun toString(): String {
            return "QueryPlanDetailRsp(result=$result, plan='$plan', products=$products, extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {

        }


    }

    /**
     * Applies an action code to the plan named by planSeq; the action is sent as a uint32 and
     * followed by extend.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 11)
    class PlanActionReq : IEntProtocol {
        var planSeq: String = ""
        var action: Int = 0
        var extend: HashMap<String, String> = hashMapOf()

        override fun toString(): String {
            return "PlanActionReq(planSeq='$planSeq', action=$action, extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val outp = ProtocolPacker()
            outp.pushString(planSeq)
            outp.pushUint32(Uint32(action))
            ProtocolMapWriter.marshalMap(outp,extend)
            bs.setBytes(outp.toBytes())
        }


    }

    /**
     * Reply to PlanActionReq. It carries result and msg, then echoes planSeq and action back in
     * that order before extend.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 12)
    class PlanActionRsp : IEntProtocol {
        var result: Uint32 = Uint32(0)
        var msg: String = ""
        var planSeq: String = ""
        var action: Int = 0
        var extend: HashMap<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            val up = ProtocolUnpacker(bs.getBytes())
            result = up.popUint32()
            msg = up.popString()
            planSeq = up.popString()
            // The action code arrives as a uint32 and is narrowed to Int to match the request
            // field's type.
            action = up.popUint32().toInt()

            ProtocolMapReader.unmarshalMap(up, extend)
        }

        override fun toString(): String {
            return "PlanActionRsp(result=$result, msg='$msg', planSeq='$planSeq', action=$action, extend=$extend)"
        }

        override fun toString(bs: ProtocolStream) {

        }


    }

    /**
     * Queries the plan cycle options; the only payload is the extend map.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 13)
    class QueryPlanCycleReq : IEntProtocol {
        var extend: HashMap<String, String> = hashMapOf()

        override fun toString(): String {
            return "QueryPlanCycleReq(extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(bs: ProtocolStream) {
            val output = ProtocolPacker()
           ProtocolMapWriter.marshalMap(output,extend)
            bs.setBytes(output.toBytes())
        }


    }

    /**
     * Reply to QueryPlanCycleReq. After the result, NewPlanOption.unmarshall consumes the
     * remaining bytes from the same unpacker.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 14)
    class QueryPlanCycleRsp : IEntProtocol {
        var result: Uint32 = Uint32(0)
        var option: NewPlanOption = NewPlanOption()

        override fun unString(bs: ProtocolStream) {
            val unPack = ProtocolUnpacker(bs.getBytes())
            result = unPack.popUint32()
            option.unmarshall(unPack)
        }

        override fun toString(): String {
            return "QueryPlanCycleRsp(result=$result, option=$option)"
        }

        override fun toString(bs: ProtocolStream) {

        }


    }

    /**
     * Product detail reply with sub-id 21. result starts at 1 rather than 0, so an instance that
     * has not been decoded does not carry the value 0.
     */
    @YYPProtocol(maxMsg = 7113, minMsg = 21)
    class ProductDetailRsp : IEntProtocol {
        var enabled: Boolean = false
        var result: Uint32 = Uint32(1)
        var msg: String = ""
        var detail: SpreadSalesProduct = SpreadSalesProduct()
        var extend: HashMap<String, String> = hashMapOf()

        override fun unString(bs: ProtocolStream) {
            val up = ProtocolUnpacker(bs.getBytes())
            result = up.popUint32()
            msg = up.popString()
            // enabled is read as a boolean, unlike hasNext in QueryProductRsp, which is a uint32
            // compared with 1.
            enabled = up.popBoolean()
            // detail decodes its own fields from the shared unpacker, and the extend map read
            // after it depends on that read stopping at the right place.
            detail.unmarshall(up)
            ProtocolMapReader.unmarshalMap(up, extend)
        }

        override fun toString(bs: ProtocolStream) {

        }


    }

    /**
     * Calling this only forces the PlanProtocols object to be initialized; the body does nothing.
     */
    fun init() {

    }
}
