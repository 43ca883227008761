/*
 * Holds three YYP protocol handlers that each decode an incoming lucky draw packet into a model.
 * Each unString reads one JSON string, then a string map into params, and then replaces the
 * exposed model with Gson's parse of that string. toString writes nothing, so these classes only
 * decode. The three classes use message ids 3001, 3002 and 3003 with the same maxMsg.
 */
package com.cynelix.core.bigfans

import com.google.gson.Gson
import com.cynelix.core.bigfans.model.JoinLuckyDraw
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.cynelix.core.bigfans.model.LuckyJoinFinishBean
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.onepiece.annotation.protocol.YYPProtocol

object LuckyDrawProtocols {

    @YYPProtocol(minMsg = 3001, maxMsg = 4500)
    class LuckyDrawInfoProtocol : IEntProtocol {
        /**
         * Starts as an empty LuckyDrawInfo, so readers get an object before any packet arrives;
         * only unString replaces it.
         */
        var info = LuckyDrawInfo()
            private set
        private val params = HashMap<String, String>()
        override fun toString(bs: ProtocolStream) {
        }

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.bytes)
            val str = unpacker.popString()
            // The map is popped after the JSON string to follow the field order in the packet; all
            // three classes read in this same order.
            ProtocolMapReader.readStringMap(unpacker, params)
            info = Gson().fromJson(str, LuckyDrawInfo::class.java)
        }
    }

    @YYPProtocol(minMsg = 3002, maxMsg = 4500)
    class JoinLuckyDrawProtocol : IEntProtocol {
        var joinInfo = JoinLuckyDraw()
            private set
        private val params = HashMap<String, String>()
        override fun toString(bs: ProtocolStream) {
        }

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.bytes)
            val str = unpacker.popString()
            ProtocolMapReader.readStringMap(unpacker, params)
            joinInfo = Gson().fromJson(str, JoinLuckyDraw::class.java)
        }
    }

    //幸运抽奖结束
    @YYPProtocol(minMsg = 3003, maxMsg = 4500)
    class LuckyJoinFinishProtocol : IEntProtocol {
        var finishBean = LuckyJoinFinishBean()
            private set
        private val params = HashMap<String, String>()
        override fun toString(bs: ProtocolStream) {
        }

        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.bytes)
            val str = unpacker.popString()
            ProtocolMapReader.readStringMap(unpacker, params)
            finishBean = Gson().fromJson(str, LuckyJoinFinishBean::class.java)
        }
    }
}
