/*
 * Defines the two messages used to get an upload signing token from the server. The request
 * carries a bucket, the content to sign and an extra string map. The reply carries a status, a
 * message, the token and an extra map. Each side only packs or unpacks in the direction it is
 * used, and fields must keep this exact order on the wire.
 */
package com.cynelix.core.oss

import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint32
import com.yy.onepiece.annotation.protocol.YYPProtocol

object OssProtocols {


    /**阿里OSS相关协议*/
    @YYPProtocol(minMsg = 0x33,maxMsg = 0x1CFE)
    data class GetOssTokenReq(var bucket: String = "", var content: String = "",var extend:MutableMap<String,String> = hashMapOf() ) : IEntProtocol {
        override fun unString(bs: ProtocolStream) {}
        /**
         * Packs bucket, then content, then the map into one byte block; an empty map is still
         * written.
         */
        override fun toString(bs: ProtocolStream) {
            val protocolPacker = ProtocolPacker()
            protocolPacker.pushString(bucket)
            protocolPacker.pushString(content)
            ProtocolMapWriter.pushStringMap(protocolPacker, extend)
            bs.writeBytes(protocolPacker.toBytes())
        }
    }

    @YYPProtocol(minMsg = 0x34,maxMsg = 0x1CFE)
    data class GetOssTokenRes(var success: Uint32 =Uint32(-1),var message: String="",var token: String="",var extend:MutableMap<String,String> = hashMapOf() )  : IEntProtocol {
        /**
         * Reads the fields in the order the server packs them, filling the existing extend map in
         * place.
         */
        override fun unString(bs: ProtocolStream) {
            val unpacker = ProtocolUnpacker(bs.readBytes())
            success = unpacker.popUint32()
            message = unpacker.popString()
            token = unpacker.popString()
            ProtocolMapReader.popStringMap(unpacker, extend)
        }

        override fun toString(bs: ProtocolStream) {}
    }

}
