/*
 * Declares the wire messages for one protocol family. Each nested class is bound by @YYPProtocol
 * to maxMsg 7821 and its own minMsg number. Request classes pack their fields into a
 * ProtocolPacker in field order and store the bytes in the outgoing stream; their unString does
 * nothing. Response and broadcast classes unpack the stream's bytes in the same fixed order and
 * fill their fields; their toString(ProtocolStream) does nothing. In every message the extend
 * string map comes last, so the pack or pop order must match the peer's layout field for field.
 */
package com.cynelix.core.vip;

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

public class StarMessages {
    /**
     * The body is empty, so a call only makes the JVM load and initialize StarMessages itself. The
     * nested message classes are separate classes and are not loaded by this call.
     */
    public static void initialize() {
    }

    /**
     * 类描述 主播因不诚实被取消广播 39 *39*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 39)
    public static class StarCancellByDishonstyBroadcast implements IEntProtocol {
        public Uint64 buyerId = new Uint64(0); // 买家 uid
        public Uint64 sellerId = new Uint64(0); // 卖家 uid
        public Uint64 dishonstyCount = new Uint64(0); // 不诚实次数
        public String publicMsg = ""; // 公屏消息
        /**
         * The map object is created once here and never reassigned. unString fills this same
         * instance rather than replacing it.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            // A fresh unpacker reads from the start of the stream's bytes. The pops below must run
            // in this exact order: buyerId, sellerId, dishonstyCount, publicMsg, extend. Swapping
            // any two would shift every later field onto the wrong bytes.
            ProtocolUnpacker unpack = new ProtocolUnpacker(in.getBytes());
            buyerId = unpack.popUint64();
            sellerId = unpack.popUint64();
            dishonstyCount = unpack.popUint64();
            publicMsg = unpack.popString();
            // The map is read only after all the fixed fields, so a sender that adds a fixed field
            // must put it before the map.
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        /**
         * Left empty because this message is only received. Calling it leaves the stream's bytes
         * as they were.
         */
        @Override
        public void toString(ProtocolStream out) {

        }

        /**
         * Builds the log text from all five fields in wire order. publicMsg is wrapped in single
         * quotes.
         */
        @Override
        public String toString() {
            return "StarCancellByDishonstyBroadcast{" +
                    "buyerId=" + buyerId +
                    ", sellerId=" + sellerId +
                    ", dishonstyCount=" + dishonstyCount +
                    ", publicMsg='" + publicMsg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 类描述 成为主播公屏通知广播 38 *38*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 38)
    public static class BeStarPublicNotifyBroadcast implements IEntProtocol {
        /**
         * Decoded from the stream before publicMsg, so it is the first value on the wire.
         */
        public Uint64 uid = new Uint64(0);
        public String publicMsg =  "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            // Reads uid, then publicMsg, then extend, and no other fields.
            ProtocolUnpacker unpack = new ProtocolUnpacker(in.getBytes());
            uid = unpack.popUint64();
            publicMsg = unpack.popString();
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            // Only publicMsg and extend appear in this text.
            return "BeStarPublicNotifyBroadcast{" +
                    "publicMsg='" + publicMsg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 查询买家主播 37 *37*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 37)
    public static class QuerySellerStarUidByBuyerRes implements IEntProtocol {
        /**
         * Starts at 1 before decoding. unString overwrites it with the value sent by the peer.
         */
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Uint64 sellerId = new Uint64(0); // 卖家uid
        /**
         * Filled by unmarshalUint64List. That call receives this list instance and adds to it, so
         * the field keeps pointing at the same list.
         */
        public List<Uint64> starUids = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            ProtocolUnpacker unpack = new ProtocolUnpacker(in.getBytes());
            // The order on the wire is result, msg, sellerId, the uid list, then extend. The list
            // sits between two fixed-size or string fields, so its encoded length decides where
            // extend begins.
            result = unpack.popUint32();
            msg = unpack.popString();
            sellerId = unpack.popUint64();
            ProtocolMapReader.unmarshalUint64List(unpack, starUids);
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            return "QuerySellerStarUidByBuyerRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", sellerId=" + sellerId +
                    ", starUids=" + starUids +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 买家请求查询主播信息 36 *36*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 36)
    public static class QuerySellerStarUidByBuyerReq implements IEntProtocol {
        /**
         * Pushed first, ahead of the extend map, and it is the only fixed field in this request.
         */
        public Uint64 sellerId = new Uint64(0); // 卖家uid
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {

        }

        @Override
        public void toString(ProtocolStream out) {
            // Each call builds a new packer, so repeated calls encode only the current field
            // values. Setting sellerId to 42 and leaving extend empty gives a 64-bit 42 followed
            // by an empty map.
            ProtocolPacker pack = new ProtocolPacker();
            pack.pushUint64(sellerId);
            ProtocolMapWriter.marshalStringMap(pack, extend);
            // Replaces the outgoing stream's bytes with the packed result. Without this step the
            // packing above would have no effect on the stream.
            out.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "QuerySellerStarUidByBuyerReq{" +
                    "sellerId=" + sellerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 查询主播推荐状态 32 *32*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 32)
    public static class QueryStarRecommendRes implements IEntProtocol {
        /**
         * Starts at 1, like most responses here, until decoding overwrites it.
         */
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public boolean isOpenStarRecommend = false; // 是否开启主播推荐
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            // Reads result, msg, one boolean and then extend. The boolean must be popped between
            // msg and the map to stay aligned.
            ProtocolUnpacker unpack =new ProtocolUnpacker(in.getBytes());
            result = unpack.popUint32();
            msg = unpack.popString();
            isOpenStarRecommend = unpack.popBoolean();
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            return "QueryStarRecommendRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", isOpenStarRecommend=" + isOpenStarRecommend +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 查询主播推荐状态 31 *31*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 31)
    public static class QueryStarRecommendReq implements IEntProtocol {
        /**
         * Has the same layout as QuerySellerStarUidByBuyerReq: one 64-bit id and then the map.
         * Only the minMsg values tell the two requests apart.
         */
        public Uint64 sellerId = new Uint64(0); // 卖家uid
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {

        }

        @Override
        public void toString(ProtocolStream out) {
            // Packs sellerId and then extend, mirroring the order a peer would read them back.
            ProtocolPacker pack = new ProtocolPacker();
            pack.pushUint64(sellerId);
            ProtocolMapWriter.marshalStringMap(pack, extend);
            out.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "QueryStarRecommendReq{" +
                    "sellerId=" + sellerId +
                    ", extend=" + extend +
                    '}';
        }
    }
    

    /**
     * 类描述 卖家开启主播推荐 30 *30*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 30)
    public static class OpenStarRecommendBySellerRes implements IEntProtocol {
        /**
         * Same default and decode order as QueryStarRecommendRes, under minMsg 30.
         */
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public boolean isOpenStarRecommend = false; // 是否开启主播推荐
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            // The boolean is read third, after result and msg, with extend last.
            ProtocolUnpacker unpack =new ProtocolUnpacker(in.getBytes());
            result = unpack.popUint32();
            msg = unpack.popString();
            isOpenStarRecommend = unpack.popBoolean();
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            return "OpenStarRecommendBySellerRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", isOpenStarRecommend=" + isOpenStarRecommend +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家开启主播推荐 29 *29*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 29)
    public static class StarRecommendBySellerReq implements IEntProtocol {
        /**
         * A primitive boolean with no initializer, so it encodes as false unless the caller sets
         * it.
         */
        public boolean isOpenRecommend; // 是否开启推荐
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {

        }

        @Override
        public void toString(ProtocolStream out) {
            ProtocolPacker pack = new ProtocolPacker();
            // The boolean is the first and only fixed value, followed by the map.
            pack.pushBoolean(isOpenRecommend);
            ProtocolMapWriter.marshalStringMap(pack, extend);
            out.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "StarRecommendBySellerReq{" +
                    "isOpenRecommend=" + isOpenRecommend +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家请求主播列表 28 *28*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 28)
    public static class QueryStarListBySellerRes implements IEntProtocol {
        /**
         * Unlike the other responses in this set, this one starts at 0 before unString runs.
         */
        public Uint32 result = new Uint32(0);
        public String msg =  "";
        /**
         * Holds one page of entries. Its size can differ from total, which counts all entries.
         */
        public List<StarInfoVo> starInfoVos = new ArrayList<>(); // 我的主播列表
        /**
         * Decoded after the list, so a wrong element layout inside the list corrupts this flag and
         * everything after it.
         */
        public boolean hasNextPage = false; // 是否有下一页
        public Uint64 total = new Uint64(0); // 总的条数
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            ProtocolUnpacker unpack = new ProtocolUnpacker(in.getBytes());
            result = unpack.popUint32();
            msg = unpack.popString();
            // unmarshalList is given StarInfoVo.class so the reader can build each element; the
            // list's entries are added to the existing starInfoVos instance. Decoding then
            // continues with hasNextPage, total and extend, in that order.
            ProtocolMapReader.unmarshalList(unpack, starInfoVos, StarInfoVo.class);
            hasNextPage = unpack.popBoolean();
            total = unpack.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            return "QueryStarListBySellerRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", starInfoVos=" + starInfoVos +
                    ", hasNextPage=" + hasNextPage +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家请求主播列表 27 *27*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 27)
    public static class QueryStarListBySellerReq implements IEntProtocol {
        /**
         * Both paging fields default to 0 and are sent exactly as set; nothing here checks or
         * adjusts them.
         */
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {

        }

        @Override
        public void toString(ProtocolStream out) {
            // pageNum goes before pageSize. A peer reading them in the other order would swap the
            // two values.
            ProtocolPacker pack = new ProtocolPacker();
            pack.pushUint32(pageNum);
            pack.pushUint32(pageSize);
            ProtocolMapWriter.marshalStringMap(pack, extend);
            out.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "QueryStarListBySellerReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家开启主播服务 26 *26*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 26)
    public static class StarOpenBySellerRes implements IMetricsCode, IEntProtocol {
        /**
         * Also implements IMetricsCode, which makes result readable as a code string through
         * getCode.
         */
        public Uint32 result = new Uint32(1);
        public String msg =  "";
        public boolean isStarOpen = false; // 是否开启
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            ProtocolUnpacker unpack = new ProtocolUnpacker(in.getBytes());
            result = unpack.popUint32();
            msg = unpack.popString();
            isStarOpen = unpack.popBoolean();
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            return "StarOpenBySellerRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", isStarOpen=" + isStarOpen +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    /**
     * 类描述 卖家开启主播服务 25 *25*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 25)
    public static class StarOpenBySellerReq implements IEntProtocol {
        /**
         * Primitive with no initializer, so the request carries false unless the caller sets it.
         */
        public boolean isStarOpen; // 是否开启
        /**
         * Has no access modifier, unlike the same field in the other messages, so only code in
         * this package can fill it before packing.
         */
        Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {

        }

        @Override
        public void toString(ProtocolStream out) {
            ProtocolPacker pack = new ProtocolPacker();
            // Same layout as StarRecommendBySellerReq: one boolean, then the map.
            pack.pushBoolean(isStarOpen);
            ProtocolMapWriter.marshalStringMap(pack, extend);
            out.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "StarOpenBySellerReq{" +
                    "isStarOpen=" + isStarOpen +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家查询自己的主播数量 24 *24*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 24)
    public static class QueryStarCountBySellerRes implements IEntProtocol {
        /**
         * Defaults to 1 and is overwritten by the first pop in unString.
         */
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Uint64 starNum = new Uint64(0); // 主播数量
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            ProtocolUnpacker unpack = new ProtocolUnpacker(in.getBytes());
            result = unpack.popUint32();
            msg = unpack.popString();
            // The count is a 64-bit value read third, between msg and extend.
            starNum = unpack.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            return "QueryStarCountBySellerRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", starNum=" + starNum +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家查询自己的主播数量 23 *23*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 23)
    public static class QueryStarCountBySellerReq implements IEntProtocol {
        /**
         * This request's only field, so the packed bytes hold the map alone. An empty map still
         * produces the map's encoding rather than zero bytes.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {

        }

        @Override
        public void toString(ProtocolStream out) {
            // With no fixed fields, the map's encoding is the entire request body.
            ProtocolPacker pack = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(pack, extend);
            out.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "QueryStarCountBySellerReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家查询自己的成为主播的信息 22 *22*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 22)
    public static class QuerySellerStarSetsRes implements IEntProtocol {
        /**
         * Starts at 1 until unString overwrites it with the peer's value.
         */
        public Uint32 result = new Uint32(1);
        public String msg =  "";
        public Uint64 starNum = new Uint64(0); // 总共开启的主播数量
        public boolean isOpenStar = false; // 主播功能是否开启
        public Uint64 starPrice = new Uint64(0); // 主播价格
        public Uint64 starExpiry = new Uint64(0); // 主播过期时间
        public String couponPlan = ""; // 折扣方案
        public String couponDegree = ""; // 折扣力度
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {
            // Eight values are popped before the map, in this order: result, msg, starNum,
            // isOpenStar, starPrice, starExpiry, couponPlan, couponDegree. The two 64-bit values
            // starPrice and starExpiry sit next to each other, so swapping them would not fail to
            // decode but would silently exchange their values.
            ProtocolUnpacker unpack = new ProtocolUnpacker(in.getBytes());
            result = unpack.popUint32();
            msg = unpack.popString();
            starNum = unpack.popUint64();
            isOpenStar = unpack.popBoolean();
            starPrice = unpack.popUint64();
            starExpiry = unpack.popUint64();
            couponPlan = unpack.popString();
            couponDegree = unpack.popString();
            ProtocolMapReader.unmarshalStringMap(unpack, extend);
        }

        @Override
        public void toString(ProtocolStream out) {

        }

        @Override
        public String toString() {
            return "QuerySellerStarSetsRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", starNum=" + starNum +
                    ", isOpenStar=" + isOpenStar +
                    ", starPrice=" + starPrice +
                    ", starExpiry=" + starExpiry +
                    ", couponPlan='" + couponPlan + '\'' +
                    ", couponDegree='" + couponDegree + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 类描述 卖家查询自己的成为主播的信息 21 *21*
     */
    @YYPProtocol(maxMsg = 7821, minMsg = 21)
    public static class QuerySellerStarSetsReq implements IEntProtocol {
        /**
         * The only field, so this request has the same body as QueryStarCountBySellerReq. The two
         * differ only in their minMsg values.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream in) {

        }

        @Override
        public void toString(ProtocolStream out) {
            // Encodes just the map into a fresh packer and stores the bytes in the outgoing
            // stream.
            ProtocolPacker pack = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(pack, extend);
            out.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "QuerySellerStarSetsReq{" +
                    "extend=" + extend +
                    '}';
        }
    }
}
