/*
 * Declares the wire messages for the bind-state query. BindReq is only packed for sending and
 * BindRsp is only unpacked on receipt, so each leaves the opposite direction empty. Field order in
 * the packer and unpacker fixes the byte layout, so the other end of the connection must read and
 * write in the same order.
 */
package com.cynelix.core.auth.bind;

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

public class BindProtocols {

    /**
     * Has no body; the call from BindStateCore's constructor only loads this outer class.
     */
    public static void init() {
    }

    /**
     * Shares maxMsg 3306 with BindRsp and differs only in minMsg, 9 here against 10.
     */
    @YYPProtocol(maxMsg = 3306, minMsg = 9)
    public static class BindReq implements IEntProtocol {
        /**
         * Stays 0 unless the caller replaces it, as queryBindState does for both uid and appId.
         */
        public Uint32 uid = new Uint32(0);
        public Uint32 appId = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(ProtocolStream send) {
            ProtocolPacker pp = new ProtocolPacker();
            pp.push(uid);
            pp.push(appId);
            // With a null map the map section is left out entirely, so the packet ends after
            // appId. An empty map is still written.
            if (extendInfo != null) {
                ProtocolMapWriter.pushStringMap(pp, extendInfo);
            }

            // The packed bytes replace the stream's content in one step, after all three fields
            // are pushed.
            send.setBytes(pp.toBytes());
        }

        @Override
        public void unString(ProtocolStream receive) {
        }

        @Override
        public String toString() {
            return "IAuthBindReq{" +
                    "uid=" + uid +
                    ", appId=" + appId +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 3306, minMsg = 10)
    public static class BindRsp implements IEntProtocol {
        public String resultMsg;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(ProtocolStream send) {
        }

        /**
         * Reads resultMsg first and then the map, the order the peer must have written them in.
         * Entries are added into the existing extendInfo rather than into a new map.
         */
        @Override
        public void unString(ProtocolStream receive) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(receive.getBytes());
            resultMsg = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return "IAuthBindRsp{" +
                    ", resultMsg='" + resultMsg + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

}
