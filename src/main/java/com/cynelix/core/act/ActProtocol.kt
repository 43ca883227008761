/*
 * Defines the activity position messages: one request the client packs and three responses it
 * unpacks, all built from PositionInfo and ItemInfo records. Unpacking is sequential, so every
 * unmarshall/unString must pop fields in exactly the order the sender wrote them. Nested records
 * are read with ProtocolMapReader.readCollection, which is given the record class to build. All
 * four messages carry maxMsg 9403 with a distinct minMsg.
 */
package com.cynelix.core.act

import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.onepiece.annotation.protocol.YYPProtocol

/**
 * 活动相关的协议
 */
object ActProtocol {
    /**
     * 全部运营位的协议请求
     */
    @YYPProtocol(maxMsg = 9403, minMsg = 101)
    class AllPositionRequest : IEntProtocol {
        /**
         * Stays 0 unless the caller sets it; ActManager sets it before sending.
         */
        var actId: Long = 0
        /**
         * Nothing shown adds entries, so writeStringMap always writes this as an empty map after
         * actId.
         */
        private val params: Map<String, String> = HashMap()

        /**
         * Wire order is actId, then the params map; the receiver reads them in that order.
         */
        override fun toString(bs: ProtocolStream) {
            val packer = ProtocolPacker()
            packer.push(actId)
            ProtocolMapWriter.writeStringMap(packer, params)
            // Hands the packed bytes to the stream as the message body.
            bs.setBytes(packer.toBytes())
        }

        override fun unString(bs: ProtocolStream) {
        }
    }

    /**
     * 全部的运营位回复
     */
    @YYPProtocol(maxMsg = 9403, minMsg = 102)
    class AllPositionResponse : IEntProtocol {
        /**
         * Filled in place by unString; the reference itself never changes.
         */
        val positions = ArrayList<PositionInfo>()
        val attributes: HashMap<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.getBytes())
            // The positions collection comes first, then the attributes string map; ActManager
            // never reads attributes.
            ProtocolMapReader.readCollection(unpacker, positions, PositionInfo::class.java)
            ProtocolMapReader.readStringMap(unpacker, attributes)
        }

        override fun toString(bs: ProtocolStream) {
        }

        /**
         * Only positions appear in the log text; attributes are left out.
         */
        override fun toString(): String {
            return "positions: $positions"
        }
    }

    /**
     * 运营位信息
     */
    class PositionInfo : Marshallable {
        val items = ArrayList<ItemInfo>()
        var positionCode = ""
        /**
         * Numeric fields stay Uint32 to match the wire and are converted to Int only in
         * ActManager.fillPosition.
         */
        var showType: Uint32 = Uint32(0)
        var x: Uint32 = Uint32(0)
        var y: Uint32 = Uint32(0)
        var rate: Uint32 = Uint32(0)
        var width: Uint32 = Uint32(0)
        var height: Uint32 = Uint32(0)
        var widthPx: Uint32 = Uint32(0)
        var heightPx: Uint32 = Uint32(0)
        val extras: HashMap<String, String> = HashMap()

        /**
         * Order is items, positionCode, then eight Uint32 values (showType, x, y, rate, width,
         * height, widthPx, heightPx), then extras. Because the eight values share one type,
         * swapping two pops would assign wrong values without any error.
         */
        override fun unmarshall(up: ProtocolUnpacker) {
            ProtocolMapReader.readCollection(up, items, ItemInfo::class.java)
            positionCode = up.popString()
            showType = up.popUint32()
            x = up.popUint32()
            y = up.popUint32()
            rate = up.popUint32()
            width = up.popUint32()
            height = up.popUint32()
            widthPx = up.popUint32()
            heightPx = up.popUint32()
            ProtocolMapReader.readStringMap(up, extras)
        }

        override fun marshall(pack: ProtocolPacker) {
        }

        /**
         * extras is not included in the log text.
         */
        override fun toString(): String {
            return "positionItems: " + items +
                    ", positionCode: " + positionCode +
                    ", showType: " + showType +
                    ", x: " + x +
                    ", y: " + y +
                    ", rate: " + rate +
                    ", width: " + width +
                    ", height: " + height +
                    ", widthPx: " + widthPx +
                    ", heightPx: " + heightPx
        }
    }

    /**
     * 详情
     */
    class ItemInfo : Marshallable {
        var itemCode = ""
        var positionCode = ""
        var data = ""
        var itemName = ""
        var show: Boolean = false
        var url = ""
        var weight: Uint32 = Uint32(0)
        val extras: HashMap<String, String> = HashMap()

        /**
         * Order is five strings with a boolean between itemName and url, then a Uint32 weight,
         * then the extras map; the read order must match the sender.
         */
        override fun unmarshall(up: ProtocolUnpacker) {
            itemCode = up.popString()
            positionCode = up.popString()
            data = up.popString()
            itemName = up.popString()
            show = up.popBoolean()
            url = up.popString()
            weight = up.popUint32()
            ProtocolMapReader.readStringMap(up, extras)
        }

        override fun marshall(pack: ProtocolPacker) {
        }

        /**
         * itemName and extras are left out of the log text.
         */
        override fun toString(): String {
            return "itemCode: " + itemCode +
                    ", positionCode: " + positionCode +
                    ", data: " + data +
                    ", show: " + show +
                    ", url: " + url +
                    ", weight: " + weight
        }
    }

    /**
     * 某一个运营位更新
     */
    @YYPProtocol(maxMsg = 9403, minMsg = 103)
    class PositionResponse : IEntProtocol {
        /**
         * Created up front and filled by unString, so it is never null even before decoding.
         */
        val position: PositionInfo = PositionInfo()

        override fun unString(bs: ProtocolStream) {
            // The body is one bare PositionInfo, not a collection as in AllPositionResponse, so
            // unmarshall is called on it directly.
            position.unmarshall(ProtocolUnpacker(bs.getBytes()))
        }

        override fun toString(bs: ProtocolStream) {
        }

        override fun toString(): String {
            return "positionResp: $position"
        }
    }

    /**
     * 某一个运营位的item更新
     */
    @YYPProtocol(maxMsg = 9403, minMsg = 104)
    class PositionItemResponse : IEntProtocol {
        val item = ItemInfo()

        override fun unString(bs: ProtocolStream) {
            // The body is one bare ItemInfo, read with the same field order as items inside a
            // PositionInfo.
            item.unmarshall(ProtocolUnpacker(bs.getBytes()))
        }

        override fun toString(bs: ProtocolStream) {
        }
        override fun toString(): String {
            return "positionItemResp: $item"
        }
    }
}
