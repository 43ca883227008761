/*
 * Defines the binary messages for starting a turn-based mic live and for querying whether a
 * channel uses it. @YYPProtocol binds each class to a message id pair, and all four share maxMsg
 * 7412. Requests only pack themselves and leave unString empty. Replies only unpack and leave
 * toString(bs) empty, so the field order in each body must match the server's layout exactly.
 */
package com.cynelix.core.channel.lunmai

import com.cynelix.core.metrics.IMetricsCode
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.protocol.YYPProtocol

object LunmaiProtocols {

    fun init() {
    }

    /**
     * MobLunmaiStartReq
     */
    @YYPProtocol(minMsg = 10, maxMsg = 7412)
    class LunmaiStartReq: IEntProtocol {

        var sid = Uint64(0)
        var ssid = Uint64(0)
        var extend = HashMap<String, String?>()

        /**
         * Body layout is sid, ssid, then the string map. extend carries the optional long and lat
         * keys that LunmaiCore adds.
         */
        override fun toString(bs: ProtocolStream) {
            val pk = ProtocolPacker().apply {
                push(sid)
                push(ssid)
                ProtocolMapWriter.pushStringMap(this, extend)
            }
            bs.setBytes(pk.toBytes())
        }

        override fun unString(bs: ProtocolStream) {

        }

        override fun toString(): String {
            return "MobLunmaiStartReq(sid=$sid, ssid=$ssid, extend=$extend)"
        }
    }

    @YYPProtocol(minMsg = 11, maxMsg = 7412)
    class LunmaiStartRsp: IMetricsCode, IEntProtocol {
        /**
         * Holds -1 until unString overwrites it, and getCode reports the same value as a string
         * for metrics.
         */
        var result = Uint32(-1)
        var sid = Uint64(0)
        var ssid = Uint64(0)
        var msg = ""
        var leftTime = Uint32(0) // 剩余时间
        var extend: MutableMap<String, String> = HashMap()

        override fun toString(bs: ProtocolStream) {

        }

        override fun unString(bs: ProtocolStream) {
            // Read order is result, sid, ssid, msg, leftTime, then the map. A reordered or
            // shortened body would misassign every later field.
            ProtocolUnpacker(bs.getBytes()).run {
                result = popUint32()
                sid = popUint64()
                ssid = popUint64()
                msg = popString()
                leftTime = popUint32()
                ProtocolMapReader.popStringMap(this, extend)
            }
        }

        override fun toString(): String {
            return "MobLunmaiStartRsp(result=$result, sid=$sid, ssid=$ssid, msg='$msg', leftTime=$leftTime, extend=$extend)"
        }

        override fun getCode(): String {
            return result.toString()
        }
    }

    /**
     * MobQueryIsLunmaiReq
     */
    @YYPProtocol(minMsg = 8, maxMsg = 7412)
    class QueryLunmaiReq: IEntProtocol {

        var sid = Uint64(0)
        var ssid = Uint64(0)
        /**
         * Sent as an empty map unless a caller fills it.
         */
        var extend: MutableMap<String, String?> = HashMap()

        override fun toString(bs: ProtocolStream) {
            val pk = ProtocolPacker().apply {
                push(sid)
                push(ssid)
                ProtocolMapWriter.pushStringMap(this, extend)
            }
            bs.setBytes(pk.toBytes())
        }

        override fun toString(): String {
            return "MobQueryIsLunmaiReq(sid=$sid, ssid=$ssid, extend=$extend)"
        }

        override fun unString(bs: ProtocolStream) {

        }
    }

    @YYPProtocol(minMsg = 9, maxMsg = 7412)
    class QueryLunmaiRsp: IMetricsCode, IEntProtocol {
        var result = Uint32(-1)
        var uid = Uint64(0)
        var sid = Uint64(0)
        var ssid = Uint64(0)
        var ctype = Uint64(0)
        var extend = HashMap<String, String?>()

        override fun toString(bs: ProtocolStream) {

        }
        override fun unString(bs: ProtocolStream) {
            // Here uid and ctype are read before sid and ssid, which differs from the declaration
            // and toString order. The wire order is the one that determines which value lands in
            // each field.
            ProtocolUnpacker(bs.getBytes()).run {
                result = popUint32()
                uid = popUint64()
                ctype = popUint64()
                sid = popUint64()
                ssid = popUint64()
                ProtocolMapReader.popStringMap(this, extend)
            }
        }

        override fun getCode(): String {
            return result.toString()
        }

        override fun toString(): String {
            return "MobQueryIsLunmaiRsp(result=$result, uid=$uid, sid=$sid, ssid=$ssid, ctype=$ctype, extend=$extend)"
        }

    }



}
