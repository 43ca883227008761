/*
 * Decodes three incoming red packet messages, and each one reads its stream as a single string of
 * JSON. IngotRedPacket keeps that raw text and maps it onto RedPacket with Gson. The other two
 * classes each read one field with JSONObject. Each class has its own minMsg under YYPProtocol.
 * Only unString fills the fields, so they keep their defaults until it runs.
 */
package com.yy.onepiece.redpacket

import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.util.json.JsonParser
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.onepiece.annotation.protocol.YYPProtocol
import java.io.Serializable
import org.json.JSONObject

class IngotRedPacketProtocol {
    @YYPProtocol(minMsg = 3004, maxMsg = 4500)
    class IngotRedPacket:IEntProtocol, Serializable {
        private var redPacketJson:String? = null
        var redPacket:RedPacket? = null
        override fun toString(bs: ProtocolStream) {

        }
        override fun unString(bs: ProtocolStream) {
            // The raw text is kept so that toString shows the JSON exactly as it was received.
            redPacketJson = ProtocolUnpacker(bs.toBytes()).popString()
            redPacket = JsonParser.GSON.fromJson<RedPacket>(redPacketJson, RedPacket::class.java)
        }

        override fun toString(): String {
            return "IngotRedPacket(redPacketJson=$redPacketJson)"
        }

    }

    @YYPProtocol(minMsg = 3005, maxMsg = 4500)
    class IngotRedPacketRemainCount:IEntProtocol, Serializable {

        var remainCount:Int = 0
        override fun toString(bs: ProtocolStream) {
        }
        override fun unString(bs: ProtocolStream) {
            var value:String = ProtocolUnpacker(bs.toBytes()).popString()
            try {
                var jsonObject = JSONObject(value)
                // optInt gives 0 when the key is missing or not numeric. Text that is not valid
                // JSON throws, the error is caught, and remainCount keeps its previous value,
                // which is 0 on a new object.
                remainCount = jsonObject.optInt("remainCount")

            }catch (e:Throwable){}

        }

        override fun toString(): String {
            return "IngotRedPacketRemainCount(remainCount=$remainCount)"
        }

    }

    @YYPProtocol(minMsg = 3006, maxMsg = 4500)
    class IngotRedPacketOver:IEntProtocol, Serializable {

        var redpackId:Long = 0
        override fun toString(bs: ProtocolStream) {
        }
        override fun unString(bs: ProtocolStream) {
            var value:String = ProtocolUnpacker(bs.toBytes()).popString()
            try {
                var jsonObject = JSONObject(value)
                // This is handled like remainCount: a missing key gives 0, and text that cannot be
                // parsed leaves redpackId unchanged.
                redpackId = jsonObject.optLong("redpackId")

            }catch (e:Throwable){}

        }

        override fun toString(): String {
            return "IngotRedPacketOver(redpackId=$redpackId)"
        }

    }
}
