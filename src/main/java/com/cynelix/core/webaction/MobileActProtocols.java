/*
 * Defines the binary messages exchanged with YY_MOBILE_SRV for activity, competition and
 * pass-through features, each class tagged by @YYPProtocol with a maxMsg/minMsg pair. The classes
 * here are told apart by that pair, not by minMsg alone: minMsg 51, 52 and 56 each appear under
 * both 2013 and 8816. Request classes build their bytes in toString(ProtocolStream) by pushing
 * fields into a ProtocolPacker and handing the result to the stream. Response and broadcast
 * classes read theirs in unString by popping from a ProtocolUnpacker over the stream's data. Each
 * class fills in one of the two directions and leaves the other empty. The push or pop order is
 * the wire layout shared with the server, so reordering, adding or removing a step shifts every
 * later field.
 */
package com.cynelix.core.webaction;

import com.cynelix.core.metrics.IMetricsCode;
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

import org.jetbrains.annotations.NotNull;

/**
 * 运营活动(含新活动||老活动) 所有协议相关 统一
 */
public class MobileActProtocols {
    public static void init() {
        //空函数 不要删除;
    }

    /**
     * Outgoing request whose whole payload is the two maps, the Uint32-valued map first and the
     * String-valued map second. A freshly constructed instance sends two empty maps.
     */
    @YYPProtocol(minMsg = 1, serverName = "YY_MOBILE_SRV", maxMsg = 2013)
    public static class ActivityInfoReq implements IEntProtocol {
        public Map<String, Uint32> mIntInfo;
        public Map<String, String> mUrlMap;

        public ActivityInfoReq() {
            mIntInfo = new HashMap<>();
            mUrlMap = new HashMap<>();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {
            // Order matters: mIntInfo is written before mUrlMap, and the server reads them in that
            // sequence.
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeUint32Map(packer, mIntInfo);
            ProtocolMapWriter.writeStringMap(packer, mUrlMap);
            stringBuilder.setData(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream ps) {

        }
    }

    /**
     * Incoming layout: string, Uint32, Uint32-valued map, then two String-valued maps (mUrlMap
     * before mData). The classes at minMsg 1026 and 52 under 2013 decode the identical layout.
     */
    @YYPProtocol(minMsg = 2, serverName = "YY_MOBILE_SRV", maxMsg = 2013)
    public static class ActivityChannelInfoResp implements IEntProtocol {
        public String sChannelInfoStr; //信息
        public Uint32 isActOpen; //事件开关

        public Map<String, Uint32> mIntInfo;
        public Map<String, String> mUrlMap;
        public Map<String, String> mData;

        /**
         * Defaults keep every field non-null, so the debug toString() prints empty values rather
         * than null when no payload has been decoded yet.
         */
        public ActivityChannelInfoResp() {
            sChannelInfoStr = "";
            isActOpen = new Uint32(0);
            mIntInfo = new HashMap<>();
            mUrlMap = new HashMap<>();
            mData = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            // Each pop consumes bytes after the previous one, so the assignments below must stay
            // in wire order.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            sChannelInfoStr = unpacker.popString();
            isActOpen = unpacker.popUint32();
            // The reader is handed the map field itself as its target rather than assigning a new
            // map, so the constructor must have created it before unString runs.
            ProtocolMapReader.readUint32Map(unpacker, mIntInfo);
            ProtocolMapReader.readStringMap(unpacker, mUrlMap);
            ProtocolMapReader.readStringMap(unpacker, mData);
        }

        /**
         * Debug text only; it plays no part in the wire format, which goes through the
         * ProtocolStream overload.
         */
        @Override
        public String toString() {
            return "PActivityChannelInfoResp{" +
                    "sChannelInfoStr='" + sChannelInfoStr + '\'' +
                    ", isActOpen=" + isActOpen +
                    ", mIntInfo=" + mIntInfo +
                    ", mUrlMap=" + mUrlMap +
                    ", mData=" + mData +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Notice pushed under minMsg 1026 with exactly the same field layout and decode order as
     * ActivityChannelInfoResp.
     */
    @YYPProtocol(minMsg = 1026, serverName = "YY_MOBILE_SRV", maxMsg = 2013)
    public static class ActivityComTopLeftCornerNotice implements IEntProtocol {
        public String sChannelInfoStr; //信息
        public Uint32 isActOpen; //事件开关

        public Map<String, Uint32> mIntInfo;
        public Map<String, String> mUrlMap;
        public Map<String, String> mData;

        public ActivityComTopLeftCornerNotice() {
            sChannelInfoStr = "";
            isActOpen = new Uint32(0);
            mIntInfo = new HashMap<>();
            mUrlMap = new HashMap<>();
            mData = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            sChannelInfoStr = unpacker.popString();
            isActOpen = unpacker.popUint32();
            ProtocolMapReader.readUint32Map(unpacker, mIntInfo);
            ProtocolMapReader.readStringMap(unpacker, mUrlMap);
            ProtocolMapReader.readStringMap(unpacker, mData);
        }

        @Override
        public String toString() {
            return "PActivityComTopLeftCornerNotice{" +
                    "sChannelInfoStr='" + sChannelInfoStr + '\'' +
                    ", isActOpen=" + isActOpen +
                    ", mIntInfo=" + mIntInfo +
                    ", mUrlMap=" + mUrlMap +
                    ", mData=" + mData +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Outgoing pass-through request: one string followed by a String-valued map.
     */
    @YYPProtocol(minMsg = 40, serverName = "YY_MOBILE_SRV", maxMsg = 2013)
    public static class TouchuanMsgReq implements IEntProtocol {
        public String jsonStr;
        public Map<String, String> extendInfo;

        public TouchuanMsgReq() {
            jsonStr = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {
            // jsonStr goes first and extendInfo second, the same order the matching Rsp and BC
            // classes pop them.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(jsonStr);
            ProtocolMapWriter.writeStringMap(packer, extendInfo);
            stringBuilder.setData(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream ps) {

        }
    }

    /**
     * Response under minMsg 41, decoded as one string then one String-valued map.
     */
    @YYPProtocol(minMsg = 41, serverName = "YY_MOBILE_SRV", maxMsg = 2013)
    public static class TouchuanMsgRsp implements IEntProtocol {
        public String jsonStr;
        public Map<String, String> extendInfo;

        public TouchuanMsgRsp() {
            jsonStr = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            // A payload holding only the string still needs a map section after it, since the map
            // read follows directly.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            jsonStr = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return "PTouchuanMsgRsp{" +
                    "jsonStr='" + jsonStr + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Broadcast under minMsg 42, sharing the string-then-map layout of TouchuanMsgRsp.
     */
    @YYPProtocol(minMsg = 42, serverName = "YY_MOBILE_SRV", maxMsg = 2013)
    public static class TouchuanMsgBC implements IEntProtocol {
        public String jsonStr;
        public Map<String, String> extendInfo;

        public TouchuanMsgBC() {
            jsonStr = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            jsonStr = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return "PTouchuanMsgBC{" +
                    "jsonStr='" + jsonStr + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Broadcast under minMsg 53 with the same string-then-map layout as the other pass-through
     * messages.
     */
    @YYPProtocol(maxMsg = 2013, minMsg = 53, serverName = "YY_MOBILE_SRV")
    public static class TouchuanMsgNewActiveBC implements IEntProtocol {
        public String jsonStr;
        public Map<String, String> extendInfo;

        public TouchuanMsgNewActiveBC() {
            jsonStr = "";
            extendInfo = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            jsonStr = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return "PTouchuanMsgNewActiveBC{" +
                    "jsonStr='" + jsonStr + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Response under minMsg 51 and maxMsg 2013; the class at minMsg 51 under 8816 is a different
     * message with a different layout.
     */
    @YYPProtocol(maxMsg = 2013, minMsg = 51, serverName = "YY_MOBILE_SRV")
    public static class TouchuanMsgNewActiveRsp implements IEntProtocol {
        public String jsonStr;
        public Map<String, String> extendInfo;

        public TouchuanMsgNewActiveRsp() {
            jsonStr = "";
            extendInfo = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            jsonStr = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return "PTouchuanMsgNewAcitiveRsp{" +
                    "jsonStr='" + jsonStr + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * 官方比赛信息
     */
    @YYPProtocol(maxMsg = 8810, minMsg = 13, serverName = "YY_MOBILE_SRV")
    public static class MobCompetitionInfoReq implements IEntProtocol {
        /**
         * Packed in declaration order: type, then flag, then extData.
         */
        public Uint32 type;
        public Uint32 flag;
        public Map<String, String> extData;

        public MobCompetitionInfoReq() {
            type = new Uint32(0);
            flag = new Uint32(0);
            extData = new HashMap<>();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {
            // Two Uint32 values precede the map; swapping type and flag would silently exchange
            // their meanings on the server side.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(type);
            packer.pushUint32(flag);
            ProtocolMapWriter.writeStringMap(packer, extData);
            stringBuilder.setData(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream ps) {

        }
    }

    /**
     * Decoded as Uint32 isOpen, Uint32 leftTime, string url, string json, then a String-valued
     * map.
     */
    @YYPProtocol(maxMsg = 8810, minMsg = 14, serverName = "YY_MOBILE_SRV")
    public static class MobCompetitionInfoRsp implements IEntProtocol {
        public Uint32 isOpen;
        public Uint32 leftTime;
        public String url;
        public String json;
        public Map<String, String> extData;

        public MobCompetitionInfoRsp() {
            isOpen = new Uint32(0);
            leftTime = new Uint32(0);
            url = "";
            json = "";
            extData = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            // The two Uint32 fields are popped before the strings; reading url first would
            // misinterpret the numeric bytes as a string.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());

            isOpen = unpacker.popUint32();
            leftTime = unpacker.popUint32();
            url = unpacker.popString();
            json = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extData);
        }

        @Override
        public String toString() {
            return "PMobCompetitionInfoRsp{" +
                    "isopen=" + isOpen +
                    ", leftTime=" + leftTime +
                    ", url='" + url + '\'' +
                    ", json='" + json + '\'' +
                    ", extData=" + extData +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * 活动新模块 运营通用 TYPE值
     */
    @YYPProtocol(maxMsg = 8810, minMsg = 8, serverName = "YY_MOBILE_SRV")
    public static class MobileActMetricsRsp implements IMetricsCode, IEntProtocol {
        /**
         * Initialised at declaration rather than in a constructor; getCode reports this default
         * until unString replaces it.
         */
        public Uint32 code = new Uint32(0);
        public Map<String, String> extData = new HashMap<>();

        @Override
        public void unString(ProtocolStream ps) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            // The payload is only the code followed by a String-valued map.
            code = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extData);
        }

        /**
         * Satisfies IMetricsCode by returning the text form of the Uint32 code.
         */
        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Outgoing layout: string param, Uint32 type, Uint32 version, then a String-valued map.
     */
    @YYPProtocol(maxMsg = 8816, minMsg = 51, serverName = "YY_MOBILE_SRV")
    public static class MobTeamCompetitionInfoReq implements IEntProtocol {
        public String param;
        public Uint32 type;
        public Uint32 version;
        public Map<String, String> extData;

        public MobTeamCompetitionInfoReq() {
            param = "";
            type = new Uint32(0);
            version = new Uint32(0);
            extData = new HashMap<>();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {
            // The string is pushed before the two numbers here, unlike MobCompetitionInfoReq,
            // which starts with numbers.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(param);
            packer.pushUint32(type);
            packer.pushUint32(version);
            ProtocolMapWriter.writeStringMap(packer, extData);
            stringBuilder.setData(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream ps) {

        }
    }

    /**
     * Same field layout and decode order as MobCompetitionInfoRsp, under maxMsg 8816 and minMsg 52
     * instead of 8810 and 14.
     */
    @YYPProtocol(maxMsg = 8816, minMsg = 52, serverName = "YY_MOBILE_SRV")
    public static class MobTeamCompetitionInfoRsp implements IEntProtocol {
        public Uint32 isOpen;
        public Uint32 leftTime;
        public String url;
        public String json;
        public Map<String, String> extData;

        public MobTeamCompetitionInfoRsp() {
            isOpen = new Uint32(0);
            leftTime = new Uint32(0);
            url = "";
            json = "";
            extData = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            // Pop order mirrors MobCompetitionInfoRsp: isOpen, leftTime, url, json, extData.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());

            isOpen = unpacker.popUint32();
            leftTime = unpacker.popUint32();
            url = unpacker.popString();
            json = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extData);
        }

        @Override
        public String toString() {
            return "PMobTeamCompetitionInfoRsp{" +
                    "isopen=" + isOpen +
                    ", leftTime=" + leftTime +
                    ", url='" + url + '\'' +
                    ", json='" + json + '\'' +
                    ", extData=" + extData +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * 活动新模块 运营通用 TYPE值
     */
    @YYPProtocol(maxMsg = 8816, minMsg = 58, serverName = "YY_MOBILE_SRV")
    public static class MobileActMetricsMapRsp implements IMetricsCode, IEntProtocol {
        /**
         * Same code-plus-map layout and getCode behaviour as MobileActMetricsRsp, registered under
         * maxMsg 8816 and minMsg 58.
         */
        public Uint32 code = new Uint32(0);
        public Map<String, String> extData = new HashMap<>();

        @Override
        public void unString(ProtocolStream ps) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            // code is read before the map, so the code is available to getCode once unString
            // returns.
            code = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extData);
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Decoded as Uint32 code, Uint32 type, string message, Uint32 status, Uint32 version, string
     * json, then a String-valued map.
     */
    @YYPProtocol(maxMsg = 8816, minMsg = 56, serverName = "YY_MOBILE_SRV")
    public static class MobileActMetricsInfoRsp implements IMetricsCode, IEntProtocol {
        public Uint32 code = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public String message = "";
        public Uint32 status = new Uint32(0);
        public Uint32 version = new Uint32(0);
        public String json = "";
        public Map<String, String> extData = new HashMap<>();

        @Override
        public void unString(ProtocolStream ps) {
            // Numbers and strings alternate in this layout, so a single misplaced pop corrupts
            // every field after it.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            code = unpacker.popUint32();
            type = unpacker.popUint32();
            message = unpacker.popString();
            status = unpacker.popUint32();
            version = unpacker.popUint32();
            json = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extData);
        }

        /**
         * Exposes only code through IMetricsCode; status, type and the other fields are left to
         * callers that hold this class directly.
         */
        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Shares minMsg 56 with MobileActMetricsInfoRsp but sits under maxMsg 2013; its payload is two
     * strings then a String-valued map.
     */
    @YYPProtocol(maxMsg = 2013, minMsg = 56, serverName = "YY_MOBILE_SRV")
    public static class TouchuanMsgPairRsp implements IEntProtocol {
        public String name;
        public String value;
        public Map<String, String> extData;

        public TouchuanMsgPairRsp() {
            name = "";
            value = "";
            extData = new HashMap<>();
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }

        @Override
        public void unString(ProtocolStream ps) {
            // name is popped before value, matching the order the two strings arrive in.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            name = unpacker.popString();
            value = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extData);
        }
    }

    /**
     * Decoded as a Uint32 uid followed by a String-valued map stored in data.
     */
    @YYPProtocol(maxMsg = 2013, minMsg = 46, serverName = "YY_MOBILE_SRV")
    public static class ActivityQueryMedalResp implements IEntProtocol {
        public Uint32 uid;
        public Map<String, String> data;

        public ActivityQueryMedalResp() {
            uid = new Uint32(0);
            data = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            uid = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, data);
        }

        @Override
        public String toString() {
            return "PActivityQueryMedalResp{" +
                    "uid=" + uid +
                    ", data=" + data +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }

    /**
     * Identical layout to ActivityChannelInfoResp, registered under minMsg 52 of maxMsg 2013.
     */
    @YYPProtocol(minMsg = 52, serverName = "YY_MOBILE_SRV", maxMsg = 2013)
    public static class ActivityChannelInfoNewActiveResp implements IEntProtocol {
        public String sChannelInfoStr; //信息
        public Uint32 isActOpen; //事件开关

        public Map<String, Uint32> mIntInfo;
        public Map<String, String> mUrlMap;
        public Map<String, String> mData;

        public ActivityChannelInfoNewActiveResp() {
            sChannelInfoStr = "";
            isActOpen = new Uint32(0);
            mIntInfo = new HashMap<>();
            mUrlMap = new HashMap<>();
            mData = new HashMap<>();
        }

        @Override
        public void unString(ProtocolStream ps) {
            // Pop order matches ActivityChannelInfoResp exactly, so a layout change to one of
            // these messages should be checked against the other.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(ps.getData());
            sChannelInfoStr = unpacker.popString();
            isActOpen = unpacker.popUint32();
            ProtocolMapReader.readUint32Map(unpacker, mIntInfo);
            ProtocolMapReader.readStringMap(unpacker, mUrlMap);
            ProtocolMapReader.readStringMap(unpacker, mData);
        }

        @Override
        public String toString() {
            return "PActivityChannelInfoNewActiveResp{" +
                    "sChannelInfoStr='" + sChannelInfoStr + '\'' +
                    ", isActOpen=" + isActOpen +
                    ", mIntInfo=" + mIntInfo +
                    ", mUrlMap=" + mUrlMap +
                    ", mData=" + mData +
                    '}';
        }

        @Override
        public void toString(ProtocolStream stringBuilder) {

        }
    }
}
