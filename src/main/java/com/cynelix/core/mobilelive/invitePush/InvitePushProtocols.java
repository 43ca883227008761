/*
 * Defines the four YYP messages of the push-popup exchange: a status query and its reply, and an
 * anchor push request and its reply. Each one packs its fields into a ProtocolPacker and hands the
 * bytes to the stream in toString. unString unpacks them in the same order, and every message ends
 * with a string map.
 */
package com.cynelix.core.mobilelive.invitePush;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.protocol.YYPProtocol;

import java.util.HashMap;
import java.util.Map;

public class InvitePushProtocols {
    /**
     * The body is empty. The core calls it from its constructor, and that call loads this class
     * before any message is built.
     */
    public static void init() {

    }

    /**
     * 查询推送弹窗状态请求
     */
    @YYPProtocol(minMsg = 0x01, maxMsg = 0x1031)
    public static class QueryPushPopStatusReq implements IEntProtocol {

        /**
         * This map is the whole payload. The core never fills it, so requests go out carrying an
         * empty map.
         */
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // Packing into a packer and then handing its bytes to the stream is the pattern all
            // four messages follow. unString reverses it.
            ProtocolMapWriter.writeStringMap(packer, extras);
            stream.setData(packer.getData());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getData());
            // Reads back exactly what toString wrote, since nothing comes before the map in this
            // message.
            ProtocolMapReader.readStringMap(unpacker, extras);
        }

    }

    /**
     * Shares maxMsg 0x1031 with its request and takes minMsg 0x02. The four messages are numbered
     * 0x01 to 0x04 as request/response pairs.
     */
    @YYPProtocol(minMsg = 0x02, maxMsg = 0x1031)
    public static class QueryPushPopStatusRsp implements IEntProtocol {

        /**
         * The core passes this on as an int. On the error path the core sends -1 in this slot
         * instead.
         */
        public Uint32 result = new Uint32(0);

        public Uint32 state = new Uint32(0);

        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // The wire layout is result, then state, then the map. unString must pop in the same
            // order or every value shifts.
            packer.push(result);
            packer.push(state);
            ProtocolMapWriter.writeStringMap(packer, extras);
            stream.setData(packer.getData());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getData());
            // The pop order mirrors toString, and the map is read last because it sits at the end
            // of the payload.
            result = unpacker.popUint32();
            state = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extras);
        }

    }

    /**
     * 主播推送请求
     */
    @YYPProtocol(minMsg = 0x03, maxMsg = 0x1031)
    public static class AnchorLivePushReq implements IEntProtocol {

        /**
         * The core fills this from the caller's int type. The reply carries its own inviteType
         * field.
         */
        public Uint32 inviteType = new Uint32(0);

        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // The layout is a uint32 type followed by the string map, and it is read back in that
            // order below.
            packer.push(inviteType);
            ProtocolMapWriter.writeStringMap(packer, extras);
            stream.setData(packer.getData());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getData());
            inviteType = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extras);
        }

    }

    @YYPProtocol(minMsg = 0x04, maxMsg = 0x1031)
    public static class AnchorLivePushRsp implements IEntProtocol {

        /**
         * This is the request's layout with result placed in front: result, inviteType, map.
         */
        public Uint32 result = new Uint32(0);

        public Uint32 inviteType = new Uint32(0);

        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // Pushed in the order unString pops them: result, then inviteType, then the map.
            packer.push(result);
            packer.push(inviteType);
            ProtocolMapWriter.writeStringMap(packer, extras);
            stream.setData(packer.getData());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getData());
            result = unpacker.popUint32();
            inviteType = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extras);
        }

    }
}
