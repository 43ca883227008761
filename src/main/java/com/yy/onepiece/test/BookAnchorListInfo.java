/*
 * Defines a request and response pair carried over the YYP binary protocol. The request packs uid,
 * offset, size and a string map into a ProtocolStream. The response unpacks a status code, the
 * same paging fields, a list of Uint32-keyed maps, an end flag and a string map. Requests are only
 * encoded and responses only decoded here, and both depend on one fixed field order.
 */
package com.yy.onepiece.test;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.protocol.YYPProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BookAnchorListInfo {

    /**
     * The request and the response below share maxMsg 3110 and use consecutive minMsg values, 205
     * and 206.
     */
    @YYPProtocol(maxMsg = 3110, minMsg = 205)
    public static class BookAnchorListInfoReq implements IEntProtocol {

        /*主播uid*/
        public Uint32 uid = new Uint32(0);
        /*偏移量*/
        public Uint32 offset = new Uint32(0);
        /*需要的个数*/
        public Uint32 size = new Uint32(0);
        /*额外的信息*/
        public Map<String, String> extendInfo = new HashMap();

        public BookAnchorListInfoReq() {

        }

        /**
         * Left empty because this class never decodes a request.
         */
        public void unString(ProtocolStream stream) {

        }

        /**
         * Pushes uid, offset, size, then extendInfo in that exact order, since the reader must pop
         * them the same way; reordering these lines changes the wire layout. The packed bytes
         * replace the stream's buffer.
         */
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(this.uid);
            packer.pushUint32(this.offset);
            packer.pushUint32(this.size);
            ProtocolMapWriter.writeStringStringMap(packer, this.extendInfo);
            stream.setBuffer(packer.toBuffer());
        }

        public String toString() {
            return "BookAnchorListInfoReq{uid=" + this.uid + ", offset=" + this.offset + ", size=" + this.size + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    @YYPProtocol(maxMsg = 3110, minMsg = 206)
    public static class BookAnchorListInfoRsp implements IMetricsCode, IEntProtocol {

        public static final Uint32 TYPE_FIRST = new Uint32(1);
        public static final Uint32 TYPE_SECOND = new Uint32(2);

        public Uint32 code = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public List<Map<Uint32, String>> userList = new ArrayList();
        public Uint32 endFlag = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        public BookAnchorListInfoRsp() {

        }

        /**
         * Pops code, uid, offset, size, userList, endFlag and extendInfo in a fixed order, so one
         * misplaced read shifts every later field. The two collections are filled through the
         * existing instances, because the readers' results are not assigned back.
         */
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBuffer());
            this.code = unpacker.popUint32();
            this.uid = unpacker.popUint32();
            this.offset = unpacker.popUint32();
            this.size = unpacker.popUint32();
            ProtocolMapReader.readUint32StringMapList(unpacker, this.userList);
            this.endFlag = unpacker.popUint32();
            ProtocolMapReader.readStringStringMap(unpacker, this.extendInfo);
        }

        public void toString(ProtocolStream stream) {
        }

        /**
         * Reports the numeric status as text through IMetricsCode.
         */
        @NotNull
        public String getCode() {
            return this.code.toString();
        }

        public String toString() {
            return "BookAnchorListInfoRsp{uid=" + this.uid + ", offset=" + this.offset + ", size=" + this.size + ", userList=" + this.userList + ", endFlag=" + this.endFlag + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    public static void init() {
    }
}
