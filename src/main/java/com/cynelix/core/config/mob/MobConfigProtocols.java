/*
 * Defines three messages in one protocol family, numbered 3314 with sub-numbers 1, 2 and 3: a
 * config request, its response and a broadcast. Each message writes its fields with a packer into
 * the stream's bytes and reads them back with an unpacker in the same order and with the same
 * types. The response also reports its result as a metrics code. Field order is the wire format,
 * so changing one side of a message without the other breaks decoding.
 */
package com.cynelix.core.config.mob;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.protocol.YYPProtocol;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MobConfigProtocols {
    /**
     * Has an empty body; calling it does nothing beyond loading this class.
     */
    public static void warmUp() {

    }

    /**
     * Sub-number 1 in family 3314 marks this as the request, apart from the response (2) and the
     * broadcast (3).
     */
    @YYPProtocol(maxMsg = 3314, minMsg = 1)
    public static class RequestMsg implements IEntProtocol {
        // 配置项keys
        public String bssCode;
        public Int64 bssVersion;

        public String bssMode;
        public String version;
        public String client;
        public String osVersion;
        public String market;
        public String net;
        public String isp;
        public String model;

        /**
         * Starts empty so serialisation always has a map to write and unString has a map to fill.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Order here is code, version, mode, then seven strings and the extra map; unString
            // pops in this same order.
            ProtocolPacker packer = new ProtocolPacker();
            packer.push(this.bssCode);
            packer.push(this.bssVersion);
            packer.push(this.bssMode);
            packer.push(this.version);
            packer.push(this.client);
            packer.push(this.osVersion);
            packer.push(this.market);
            packer.push(this.net);
            packer.push(this.isp);
            packer.push(this.model);
            ProtocolMapWriter.writeStringMap(packer, this.extendInfo);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            this.bssCode = unpacker.popString();
            // The version goes out as an Int64, so it has to be popped with popInt64, not as a
            // string or plain long.
            this.bssVersion = unpacker.popInt64();
            this.bssMode = unpacker.popString();
            this.version = unpacker.popString();
            this.client = unpacker.popString();
            this.osVersion = unpacker.popString();
            this.market = unpacker.popString();
            this.net = unpacker.popString();
            this.isp = unpacker.popString();
            this.model = unpacker.popString();
            // The existing map instance is handed to the reader to be filled, not replaced.
            ProtocolMapReader.readStringMap(unpacker, this.extendInfo);
        }

        @Override
        public String toString() {
            return "MobConfigRequestMsg{" + "bssCode='" + this.bssCode + '\'' + ", bssVersion=" + this.bssVersion + ", bssMode='" + this.bssMode + '\'' + ", version='" + this.version + '\'' + ", client='" + this.client + '\'' + ", osVersion='" + this.osVersion + '\'' + ", market='" + this.market + '\'' + ", net='" + this.net + '\'' + ", isp='" + this.isp + '\'' + ", model='" + this.model + '\'' + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    @YYPProtocol(maxMsg = 3314, minMsg = 2)
    public static class ResponseMsg implements IMetricsCode, IEntProtocol {
        /**
         * Read first from the wire and also the source of getCode, so it has to be set before
         * getCode is called.
         */
        public Uint32 result;

        // 配置项keys
        public String bssCode;
        public Int64 bssVersion;

        public String bssMode;
        public Map<String, String> configs = new HashMap<String, String>();
        public Map<String, String> deletes = new HashMap<String, String>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {
            // The result goes first, ahead of the code, version and mode, and the three maps
            // follow in the order configs, deletes, extendInfo.
            ProtocolPacker packer = new ProtocolPacker();
            packer.push(this.result);
            packer.push(this.bssCode);
            packer.push(this.bssVersion);
            packer.push(this.bssMode);
            ProtocolMapWriter.writeStringMap(packer, this.configs);
            ProtocolMapWriter.writeStringMap(packer, this.deletes);
            ProtocolMapWriter.writeStringMap(packer, this.extendInfo);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // Pops in the same order toBytes pushed, with popUint32 matching the Uint32 that was
            // written.
            this.result = unpacker.popUint32();
            this.bssCode = unpacker.popString();
            this.bssVersion = unpacker.popInt64();
            this.bssMode = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, this.configs);
            ProtocolMapReader.readStringMap(unpacker, this.deletes);
            ProtocolMapReader.readStringMap(unpacker, this.extendInfo);
        }

        @Override
        public String toString() {
            return "MobConfigResponseMsg{" + "result=" + this.result + ", bssCode='" + this.bssCode + '\'' + ", bssVersion=" + this.bssVersion + ", bssMode='" + this.bssMode + '\'' + ", configs=" + this.configs + ", deletes=" + this.deletes + ", extendInfo=" + this.extendInfo + '}';
        }

        @Override
        @NotNull
        public String getCode() {
            // Returns the result's string form; a null result would make this call throw.
            return this.result.toString();
        }
    }

    /**
     * Sub-number 3 in family 3314 marks the broadcast, which carries only a code, a version and an
     * interval.
     */
    @YYPProtocol(maxMsg = 3314, minMsg = 3)
    public static class BroadcastMsg implements IEntProtocol {
        // 配置项keys
        public String bssCode;
        public Int64 bssVersion;

        public Uint32 interval;

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.push(this.bssCode);
            packer.push(this.bssVersion);
            // The interval follows the code and version and is popped back as a Uint32.
            packer.push(this.interval);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            this.bssCode = unpacker.popString();
            this.bssVersion = unpacker.popInt64();
            this.interval = unpacker.popUint32();
        }

        @Override
        public String toString() {
            return "MobConfigBroadcastMsg{" + "bssCode='" + this.bssCode + '\'' + ", bssVersion=" + this.bssVersion + ", interval=" + this.interval + '}';
        }
    }
}
