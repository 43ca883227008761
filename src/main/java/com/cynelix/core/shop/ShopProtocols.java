/*
 * Defines the shop messages exchanged over the yyp binary protocol, each a static nested class
 * tagged with @YYPProtocol that shares maxMsg 7422 and has its own minMsg. Request classes encode
 * in toString(ProtocolStream): they push fields into a ProtocolPacker and store the packed bytes
 * on the stream, and their unString is empty. Response and broadcast classes do the reverse in
 * unString: they pop fields from a ProtocolUnpacker built over the stream bytes, and their
 * toString(ProtocolStream) is empty. Every message ends on the wire with a string map, and the
 * push or pop order of fields is the wire layout, so moving a line changes the format the peer
 * sees. The no-argument toString() overloads only build text for logs.
 */
package com.cynelix.core.shop;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.protocol.YYPProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state of its own and serves as the enclosing namespace for the message classes and
 * init().
 */
public class ShopProtocols {

    /**
     * Encoding only: the packed layout is the filename string followed by the extend map.
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 1)
    public static class GetBs2TokenReq implements IEntProtocol {
        /**
         * Defaults to an empty string and an empty map, so packing an untouched instance still has
         * values for both fields.
         */
        public String filename = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(filename);
            ProtocolMapWriter.writeStringMap(packer, extend);
            // The stream receives a fresh byte array built from the packer, so later changes to
            // the fields do not alter bytes already set.
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "GetBs2TokenReq{" +
                    "filename='" + filename + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 2)
    public static class GetBs2TokenRes implements IEntProtocol {
        /**
         * Starts at Uint32(-1) and keeps that value until unString replaces it with the decoded
         * one.
         */
        public Uint32 result = new Uint32(-1);
        public Uint32 len = new Uint32(-1);
        public String token = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Each pop consumes the next field from the byte buffer, so this sequence must match
            // the order the sender packed: result, len, token, then extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            len = unpacker.popUint32();
            token = unpacker.popString();
            // readStringMap fills the map object created at field initialisation; the extend
            // reference itself is never replaced.
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "GetBs2TokenRes{" +
                    "result=" + result +
                    ", len=" + len +
                    ", token='" + token + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 3)
    public static class GetAnchorLivingInfoReq implements IEntProtocol {
        /**
         * Starts at zero, so a request packed without setting it carries a zero anchor id.
         */
        public Uint64 anchorId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // anchorId goes first and extend second; the decoding side expects exactly this order.
            packer.pushUint64(anchorId);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "GetAnchorLivingInfoReq{" +
                    "anchorId=" + anchorId +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 4)
    public static class GetAnchorLivingInfoRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public boolean isLiving = false;
        public Uint64 anchorId = new Uint64(0);
        public String anchorAvatar = "";
        public String nickname = "";
        public Uint64 sid = new Uint64(0);
        public Uint64 ssid = new Uint64(0);
        public String channelName = "";
        public String livingCover = "";
        public Uint32 userCount = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Eleven fields are popped in a fixed sequence; inserting, removing or reordering any
            // pop shifts every later field and decodes garbage into them.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            // A boolean sits between result and anchorId in the layout, so it must be popped here
            // and not later.
            isLiving = unpacker.popBool();
            anchorId = unpacker.popUint64();
            anchorAvatar = unpacker.popString();
            nickname = unpacker.popString();
            // sid is popped before ssid; both are 64-bit values, so swapping the two lines would
            // still decode without error but put each value into the wrong field.
            sid = unpacker.popUint64();
            ssid = unpacker.popUint64();
            channelName = unpacker.popString();
            livingCover = unpacker.popString();
            // userCount is the last fixed field; the extend map follows it.
            userCount = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "GetAnchorLivingInfoRes{" +
                    "result=" + result +
                    ", isLiving=" + isLiving +
                    ", anchorId=" + anchorId +
                    ", anchorAvatar='" + anchorAvatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sid=" + sid +
                    ", ssid=" + ssid +
                    ", channelName='" + channelName + '\'' +
                    ", livingCover='" + livingCover + '\'' +
                    ", userCount=" + userCount +
                    ", extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 5)
    public static class SendVerifyCodeReq implements IEntProtocol {

        /**
         * With no other fields, everything this request carries travels in extend, which is still
         * written even when empty.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "SendVerifyCodeReq{" +
                    "extend=" + extend +
                    '}';
        }
    }


    /**
     * A generic reply holding only a result code and an extend map; it has no toString() override,
     * so logging it shows the default Object text.
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 6)
    public static class ExtendRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        /**
         * Declared as HashMap rather than Map, unlike its siblings; readStringMap fills it the
         * same way.
         */
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // result is read first and the map second, matching the two-field layout.
            result = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 7)
    public static class GetUserPhoneNumberReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Like SendVerifyCodeReq, the packed body is just the extend map.
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "GetUserPhoneNumberReq{" +
                    "extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 8)
    public static class GetUserPhoneNumberRes implements IEntProtocol {

        public Uint32 result = new Uint32(-1);
        public String phone = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            // phone is popped between result and extend; it stays an empty string until decoding
            // runs.
            phone = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "GetUserPhoneNumberRes{" +
                    "result=" + result +
                    ", phone='" + phone + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 验证码验证请求
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 9)
    public static class VerifyCodeReq implements IEntProtocol {

        public String code = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // The code string is pushed before extend.
            packer.pushString(code);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "VerifyCodeReq{" +
                    "code='" + code + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 验证码验证返回
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 10)
    public static class VerifyCodeRes2 implements IEntProtocol {

        public Uint32 result = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // Same two-field layout as ExtendRes: result, then extend.
            result = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "VerifyCodeRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }







    /**
     * 批量查询用户是否绑定手机号和实名状态请求
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 19)
    public static class QueryUserBindPhoneRealNameStatusReq implements IEntProtocol {
        /**
         * 要查询的uid列表
         */
        public java.util.List<Uint64> uids = new ArrayList<>();

        /**
         * Both flags default to true and are packed after the uid list, checkPhone before
         * checkRealName.
         */
        public boolean checkPhone = true;
        
        public boolean checkRealName = true;
        
        /**
         * 扩展字段
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // The uid list is packed first; an empty list is still written, so the two flags
            // always land at the same relative position after it.
            ProtocolMapWriter.writeUint64List(packer, uids);
            packer.pushBool(checkPhone);
            packer.pushBool(checkRealName);
            // extend closes the payload after the two booleans.
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "QueryUserBindPhoneRealNameStatusReq{" +
                    "uids=" + uids +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 批量查询用户是否绑定手机号和实名状态响应
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 20)
    public static class QueryUserBindPhoneRealNameStatusRsp implements IEntProtocol {
        public Uint32 result = new Uint32(-1);

        /**
         * uid -> 手机号和实名信息
         */
        public Map<Uint64, BindPhoneAndRealNameStatus> infos = new HashMap<>();

        /**
         * 扩展字段
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            // readMap decodes each value as a BindPhoneAndRealNameStatus and keys it by a Uint64;
            // it sits between result and extend in the layout.
            ProtocolMapReader.readMap(unpacker, infos, BindPhoneAndRealNameStatus.class);
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryUserBindPhoneRealNameStatusRsp{" +
                    "result=" + result +
                    ", infos=" + infos +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询主播与代播信息请求
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 21)
    public static class QuerySellerLevelReq implements IEntProtocol {

        public Uint64 anchorUid;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // The layout is anchorUid followed by extend.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(anchorUid);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "QuerySellerLevelReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询主播与代播信息返回
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 22)
    public static class QuerySellerLevelRsp implements IEntProtocol {

        public Uint32 result = new Uint32(-1);
        public Uint64 sellerId = new Uint64(0);
        public Uint32 credentials = new Uint32(0);
        public String levelCode = "";
        public String levelName = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // The decode order is result, sellerId, credentials, levelCode, levelName, then
            // extend; the two Uint32 and two string fields must not be swapped among themselves.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            sellerId = unpacker.popUint64();
            credentials = unpacker.popUint32();
            levelCode = unpacker.popString();
            levelName = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QuerySellerLevelRsp{" +
                    "result=" + result +
                    ", sellerId=" + sellerId +
                    ", credentials=" + credentials +
                    ", levelCode='" + levelCode + '\'' +
                    ", levelName='" + levelName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询直播间信息（主播专用）
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 23)
    public static class QueryChannelOwnerReq implements IEntProtocol {

        /**
         * sid and asid both start at zero and are packed in that order, sid first.
         */
        public Uint64 sid = new Uint64(0);
        public Uint64 asid = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(sid);
            packer.pushUint64(asid);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "QueryChannelOwnerReq{" +
                    "sid=" + sid +
                    ", asid=" + asid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询直播间信息返回
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 24)
    public static class QueryChannelOwnerRsp implements IEntProtocol {

        /**
         * Defaults to 100 rather than -1 as in several other responses; that value remains if
         * unString is never called.
         */
        public Uint32 result = new Uint32(100);
        public Uint64 ownerId = new Uint64(0);
        public Uint64 sid = new Uint64(0);
        public Uint64 asid = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            // ownerId precedes sid and asid here, the reverse of what a reader might expect from
            // the request, which carries sid and asid only.
            ownerId = unpacker.popUint64();
            sid = unpacker.popUint64();
            asid = unpacker.popUint64();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryChannelOwnerRsp{" +
                    "result=" + result +
                    ", ownerId=" + ownerId +
                    ", sid=" + sid +
                    ", asid=" + asid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询直播间话题
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 25)
    public static class QueryChannelTopicReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "QueryChannelTopicReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询直播间话题返回
     */
    @YYPProtocol(maxMsg = 7422, minMsg = 26)
    public static class QueryChannelTopicRsp implements IEntProtocol {

        public Uint32 result = new Uint32(100);
        /**
         * Filled by readList during unString; each element is decoded through Topic.unmarshall.
         */
        public List<Topic> topics = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            // Decodes the topic list into the existing list, building each element as a Topic.
            ProtocolMapReader.readList(unpacker, topics, Topic.class);
            ProtocolMapReader.readStringMap(unpacker, extend);
            // Must run after readStringMap, because it reads the svgaurl entry from the freshly
            // filled extend map.
            applySvgaUrl();
        }

        /**
         * Copies one URL from extend onto every topic. For example, with extend {"svgaurl":"u"}
         * and three decoded topics, all three end with svgaUrl "u"; if the key is absent or blank,
         * each topic keeps its own svgaUrl, which Topic leaves null.
         */
        private void applySvgaUrl() {
            // 扩展字段中统一返回动画的url，同步到每个话题
            String svgaUrl = extend.get("svgaurl");
            // isEmpty treats both a missing key (null) and an empty string as absent, so no topic
            // is overwritten with an empty value.
            if (!TextUtils.isEmpty(svgaUrl)) {
                for (Topic extendEnity : topics) {
                    extendEnity.svgaUrl = svgaUrl;
                }
            }
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryChannelTopicRsp{" +
                    "result=" + result +
                    ", topics=" + topics +
                    ", extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 27)
    public static class QueryDishonestyPageReq implements IEntProtocol {

        /**
         * Both paging values default to zero and are packed in order, pageNum then pageSize.
         */
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(pageNum);
            packer.pushUint32(pageSize);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "QueryDishonestyReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 28)
    public static class QueryDishonestyPageRes implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg = "";
        public List<DishonestyInfo> infos = new ArrayList<>();
        public boolean hasNext = false;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // The layout is result, msg, the DishonestyInfo list, the hasNext flag, then extend.
            result = unpacker.popUint32();
            msg = unpacker.popString();
            ProtocolMapReader.readList(unpacker, infos, DishonestyInfo.class);
            // hasNext is read after the whole list and before extend, so it is only at the right
            // offset once readList has consumed every list element.
            hasNext = unpacker.popBool();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryDishonestyPageRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", infos=" + infos +
                    ", hasNext=" + hasNext +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 29)
    public static class QueryDishonestyReq implements IEntProtocol {

        /**
         * Packed as a Uint64 list ahead of extend; an empty list is still written.
         */
        public List<Uint64> buyerIds = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeUint64List(packer, buyerIds);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "QueryDishonestyReq{" +
                    "buyerIds=" + buyerIds +
                    ", extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 30)
    public static class QueryDishonestyRes implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg = "";
        public List<DishonestyInfo> infos = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Same layout as the paged response minus the hasNext flag: result, msg, list, extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            ProtocolMapReader.readList(unpacker, infos, DishonestyInfo.class);
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryDishonestyRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", infos=" + infos +
                    ", extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 33)
    public static class DishonestyBroadcastMsg implements IEntProtocol {
        /**
         * Created at field initialisation; unString writes into this instance's fields instead of
         * replacing it.
         */
        public DishonestyInfo dishonestyInfo = new DishonestyInfo();
        public boolean dishonesty;


        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // Both 64-bit values are converted with longValue() before being stored, uid first and
            // then the count.
            dishonestyInfo.uid = unpacker.popUint64().longValue();
            dishonestyInfo.dishonestyCount = unpacker.popUint64().longValue();
            // The dishonesty flag is read between the count and the map.
            dishonesty = unpacker.popBool();
            // The trailing map goes into the nested info's own extend, so this message has no
            // separate extend field.
            ProtocolMapReader.readStringMap(unpacker, dishonestyInfo.extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "DishonestyBroadcastMsg{" +
                    "dishonesty=" + dishonesty +
                    ", dishonestyInfo=" + dishonestyInfo +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 34)
    public static class EnterChannelBroadcast2 implements IEntProtocol {

        public Uint64 uid = new Uint64(0);
        /**
         * Has no default, so it stays null, and toString() prints "null", until unString assigns
         * it.
         */
        public String nickName;
        public Map<String, String> extend = new HashMap<>();


        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // The layout is uid, nickName, then extend.
            uid = unpacker.popUint64();
            nickName = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "EnterChannelBroadcast{" +
                    "uid=" + uid +
                    ", nickName='" + nickName + '\'' +
                    ", extend=" + extend +
                    '}';
        }


    }


    /**
     * 主播在此场直播对应的用户母单ID的主播专用批量查询接口
     */

    @YYPProtocol(maxMsg = 7422, minMsg = 35)
    public static class BatchQueryPurchaseAmountByAnchorReq implements IEntProtocol {

        public List<Uint64> buyerIds = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();


        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // The buyer ids are packed as a Uint64 list before extend, the same layout as
            // QueryDishonestyReq.
            ProtocolMapWriter.writeUint64List(packer, buyerIds);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "BatchQueryPurchaseAmountByAnchorReq{" +
                    "buyerIds=" + buyerIds +
                    ", extend=" + extend +
                    '}';
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 36)
    public static class BatchQueryPurchaseAmountByAnchorRes implements IMetricsCode, IEntProtocol {

        /**
         * Defaults to 1, so getCode reports the text of 1 when called before decoding.
         */
        public Uint32 result = new Uint32(1);
        public Uint64 anchorId = new Uint64(0);
        public Map<Uint64, Uint64> countMap = new HashMap<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            anchorId = unpacker.popUint64();
            // readUint64Map fills countMap with Uint64 keys and Uint64 values; it follows anchorId
            // and precedes extend.
            ProtocolMapReader.readUint64Map(unpacker, countMap);
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "BatchQueryPurchaseAmountByAnchorRes{" +
                    "result=" + result +
                    ", anchorId=" + anchorId +
                    ", countMap=" + countMap +
                    ", extend=" + extend +
                    '}';
        }

        /**
         * Exposes the result field as a string code for the metrics interface, taken from the
         * current value of result, whether decoded or still the default.
         */
        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }


    @YYPProtocol(maxMsg = 7422, minMsg = 45)
    public static class QueryLocationReq implements IEntProtocol {

        public Uint64 anchorUid = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // anchorUid is pushed before extend; it defaults to zero if the caller never sets it.
            packer.pushUint64(anchorUid);
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public String toString() {
            return "QueryLocationReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 7422, minMsg = 46)
    public static class QueryLocationRsp implements IEntProtocol {

        public Uint32 result = new Uint32(1);
        public String location = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // The layout is result, location, then extend; location stays an empty string until
            // decoded.
            result = unpacker.popUint32();
            location = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryLocationRsp{" +
                    "result=" + result +
                    ", location='" + location + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }
    /**
     * Has no body; calling it only triggers loading and initialisation of ShopProtocols itself,
     * not of its nested classes.
     */
    public static void init() {
    }
}
