/*
 * Defines the product, auction, certificate and showcase messages as nested IEntProtocol classes,
 * one class per message. A sending class packs its public fields with ProtocolPacker inside
 * toString(ProtocolStream) and stores the bytes with setData. A receiving class reads
 * stream.getData() back in unString with a ProtocolUnpacker, popping values strictly in the order
 * they were written, and each class fills only one of these two methods. The argument-free
 * toString() only builds log text and plays no part in the wire format. Almost every message ends
 * with a string map named extend for optional keys, and a few classes copy such keys into typed
 * fields after decoding. Classes split into two groups by maxMsg, 7113 and 8081, and within a
 * group a request's minMsg is usually one below that of its reply.
 */
package com.cynelix.core.product;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.product.bean.AuctionProductBean;
import com.cynelix.core.product.bean.AuctionProductInfo;
import com.cynelix.core.product.bean.CutPriceProductInfo;
import com.cynelix.core.product.bean.ExplainProductInfo;
import com.cynelix.core.product.bean.HotAuctionProductInfo;
import com.cynelix.core.product.bean.ProductCertificate;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductRecord;
import com.cynelix.core.product.bean.ShelvesAuctionProductInfo;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NumberParser;
import com.yy.common.yyp.Int64;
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
import org.json.JSONArray;

/**
 * Description: 协议管理
 */
public class ProductProtocols {
    /**
     * Has an empty body, so a call only makes the JVM load and initialise ProductProtocols. The
     * outer class holds no static state, and the nested message classes are separate classes that
     * this call does not load.
     */
    public static void init() {

    }

    /**
     * Broadcast whose entire payload belongs to ExplainProductInfo. There is no result or msg
     * header in front of it, so the unpacker is handed straight to unmarshall. It shares that
     * layout with GetExplainProductRsp, and only the minMsg value, 601 against 93, separates them.
     */
    @YYPProtocol(minMsg = 601, maxMsg = 7113)
    public static class ExplainProductBc implements IEntProtocol {
        /**
         * Stays null until unString runs. Each decode builds a fresh ExplainProductInfo instead of
         * refilling the old one, so a reference taken from an earlier decode keeps its old
         * contents.
         */
        public ExplainProductInfo explainProductInfo;

        /**
         * Everything after the stream header is interpreted by ExplainProductInfo.unmarshall.
         * Nothing else is popped here, so any bytes that unmarshall leaves unread are not looked
         * at by this class.
         */
        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            explainProductInfo = new ExplainProductInfo();
            explainProductInfo.unmarshall(p);
        }

        /**
         * Left empty because this class only decodes. Packing it through this method leaves the
         * stream's data as it was.
         */
        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "ExplainProductBc{" +
                    "mExplainProductInfo=" + explainProductInfo +
                    '}';
        }
    }

    /**
     * Reply to GetExplainProductReq, whose minMsg 92 is one below this 93. The body is a bare
     * ExplainProductInfo with no result code in front, so success or failure cannot be read from a
     * status field in this class.
     */
    @YYPProtocol(minMsg = 93, maxMsg = 7113)
    public static class GetExplainProductRsp implements IEntProtocol {
        /**
         * Replaced with a new instance on every unString call, like the field in ExplainProductBc.
         * It is null before the first decode.
         */
        public ExplainProductInfo explainProductInfo;

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            explainProductInfo = new ExplainProductInfo();
            explainProductInfo.unmarshall(p);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "GetExplainProductRsp{" +
                    "mExplainProductInfo=" + explainProductInfo +
                    '}';
        }
    }

    /**
     * Request for the explain data of one owner. The layout is ownerId as a uint64 followed by the
     * extend map, with nothing in between.
     */
    @YYPProtocol(minMsg = 92, maxMsg = 7113)
    public static class GetExplainProductReq implements IEntProtocol {
        /**
         * Defaults to 1, whereas every other ownerId in this file starts at 0. A request packed
         * without setting it therefore carries 1.
         */
        public Uint64 ownerId = new Uint64(1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // ownerId is written before the map. The reply is decoded by GetExplainProductRsp.
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "GetExplainProductReq{" +
                    "ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Broadcast that fills a ProductInfo field by field instead of calling an unmarshall method.
     * The pop sequence is identical to HotProductBroadcast, and IntroduceProductBroadcast uses it
     * too with one extra SKU_NUM step, so a layout change has to be made in all three readers.
     */
    @YYPProtocol(minMsg = 91, maxMsg = 7113)
    public static class CpsOnePieceHotBroadcast implements IEntProtocol {
        /**
         * Holds 100 only until unString overwrites it with the popped status. The same default
         * appears on the other ProductInfo broadcasts and on ProductDetailRsp.
         */
        public Uint32 result = new Uint32(100);
        public String msg = "";
        /**
         * Created with the message object and written into in place rather than replaced. unString
         * assigns its scalar fields and passes its pic list and extend map to the
         * ProtocolMapReader helpers to fill.
         */
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // Wire order after the header: productSeq, skuSeq, the pic string list, productName,
            // three uint64 values for price, express fee and owner, and finally extend.
            productInfo.productSeq = p.popString();
            productInfo.skuSeq = p.popString();
            ProtocolMapReader.popStringList(p, productInfo.pic);
            productInfo.productName = p.popString();
            // longValue() turns each unsigned wrapper into the plain long that ProductInfo stores.
            productInfo.productPrice = p.popUint64().longValue();
            productInfo.expressFee = p.popUint64().longValue();
            productInfo.ownerId = p.popUint64().longValue();
            ProtocolMapReader.popStringMap(p, productInfo.extend);
            // ACTION_COMMAND is the only extend key copied into a typed field here, and it goes to
            // gotoUri. If the key is absent, gotoUri keeps the value ProductInfo already held.
            if (productInfo.extend != null && productInfo.extend.containsKey("ACTION_COMMAND")) {
                productInfo.gotoUri = productInfo.extend.get("ACTION_COMMAND");
            }
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "CpsOnePieceHotBroadCast{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * Same field order and ACTION_COMMAND handling as CpsOnePieceHotBroadcast, decoded into the
     * same ProductInfo shape but tagged with minMsg 90 instead of 91.
     */
    @YYPProtocol(minMsg = 90, maxMsg = 7113)
    public static class HotProductBroadcast implements IEntProtocol {
        public Uint32 result = new Uint32(100);
        public String msg = "";
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            // result and msg come first, as in the other broadcasts that carry a status, and the
            // product fields follow directly.
            result = p.popUint32();
            msg = p.popString();
            productInfo.productSeq = p.popString();
            productInfo.skuSeq = p.popString();
            ProtocolMapReader.popStringList(p, productInfo.pic);
            productInfo.productName = p.popString();
            productInfo.productPrice = p.popUint64().longValue();
            productInfo.expressFee = p.popUint64().longValue();
            productInfo.ownerId = p.popUint64().longValue();
            ProtocolMapReader.popStringMap(p, productInfo.extend);
            if (productInfo.extend != null && productInfo.extend.containsKey("ACTION_COMMAND")) {
                productInfo.gotoUri = productInfo.extend.get("ACTION_COMMAND");
            }
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "HotProductBroadCast{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * Decoded as ownerId, uid, productSeq and extend, with no result or msg header at the front.
     * Its minMsg 67 is one above GetInLiveCutPriceProductRes rather than one above a request.
     */
    @YYPProtocol(minMsg = 67, maxMsg = 7113)
    public static class InviteSuccessInCutPriceProductRes implements IEntProtocol {
        /**
         * ownerId and uid are kept in their Uint64 wrapper form, unlike the ProductInfo readers
         * that convert to long.
         */
        public Uint64 ownerId = new Uint64(0);
        public Uint64 uid = new Uint64(0);
        public String productSeq = "";
        public Map<String, String> extend = new HashMap<>();

        /**
         * Four pops in a row with no branching, so a short or reordered payload shifts every value
         * after the first mismatch.
         */
        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            ownerId = p.popUint64();
            uid = p.popUint64();
            productSeq = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "InviteSuccessInCutPriceProductRes{" +
                    "ownerId=" + ownerId +
                    ", uid=" + uid +
                    ", productSeq='" + productSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply to GetInLiveCutPriceProductReq (65). It carries result, msg, a resType uint32, and
     * then a CutPriceProductInfo that reads itself from the same unpacker.
     */
    @YYPProtocol(minMsg = 66, maxMsg = 7113)
    public static class GetInLiveCutPriceProductRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        /**
         * Decoded but not interpreted in this class. Callers decide what each value means.
         */
        public Uint32 resType = new Uint32(0);
        public CutPriceProductInfo cutPriceProductInfo = new CutPriceProductInfo();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            resType = p.popUint32();
            // Must come after resType because CutPriceProductInfo continues from wherever the
            // unpacker stands. The object is filled in place rather than recreated.
            cutPriceProductInfo.unmarshall(p);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "GetInLiveCutPriceProductRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", resType=" + resType +
                    ", cutPriceProductInfo=" + cutPriceProductInfo +
                    '}';
        }
    }

    /**
     * Cut-price lookup request: reqType as uint32, then ownerId as uint64, then extend.
     */
    @YYPProtocol(minMsg = 65, maxMsg = 7113)
    public static class GetInLiveCutPriceProductReq implements IEntProtocol {
        /**
         * Sent exactly as set, default 0. No range check is done before packing.
         */
        public Uint32 reqType = new Uint32(0);
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            // reqType leads the layout, ahead of ownerId, which differs from most requests here
            // where ownerId comes first.
            p.pushUint32(reqType);
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "GetInLiveCutPriceProductReq{" +
                    "reqType=" + reqType +
                    ", ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Count reply laid out as result, msg, productNum, ownerId and extend. This matches
     * QueryProductCountRsp in the 8081 group byte for byte.
     */
    @YYPProtocol(minMsg = 64, maxMsg = 7113)
    public static class BuyerInLiveTotalProductNumRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        /**
         * Kept as a Uint64 wrapper. Convert it with longValue() when a primitive is needed.
         */
        public Uint64 productNum = new Uint64(0);
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            productNum = p.popUint64();
            ownerId = p.popUint64();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "BuyerInLiveTotalProductNumRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productNum=" + productNum +
                    ", ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Sends only ownerId and extend. The count returns in BuyerInLiveTotalProductNumRes, one
     * minMsg higher.
     */
    @YYPProtocol(minMsg = 63, maxMsg = 7113)
    public static class BuyerInLiveTotalProductNumReq implements IEntProtocol {
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "BuyerInLiveTotalProductNumReq{" +
                    "ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply layout: result, msg, returnType and extend. returnType is read here as its own uint32
     * field, whereas RecommendProductRsp pulls its returnType out of extend instead.
     */
    @YYPProtocol(minMsg = 58, maxMsg = 7113)
    public static class UpdateAuctionProductRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Uint32 returnType = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            returnType = p.popUint32();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "UpdateAuctuinProductRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", returnType=" + returnType +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Writes productSeq and skuSeq ahead of whatever auctionProductInfo.marshall writes.
     * CreateAndShelfAuctionProductReq hands the packer straight to marshall, so the two auction
     * requests differ in their leading fields.
     */
    @YYPProtocol(minMsg = 57, maxMsg = 7113)
    public static class UpdateAuctionProductReq implements IEntProtocol {
        /**
         * Callers fill this object in place. The request has no other fields of its own, so extra
         * keys must travel inside AuctionProductInfo.
         */
        public AuctionProductInfo auctionProductInfo = new AuctionProductInfo();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            // These two strings come before the marshalled body. Their position is fixed by this
            // method, not by AuctionProductInfo.
            p.pushString(auctionProductInfo.productSeq);
            p.pushString(auctionProductInfo.skuSeq);
            auctionProductInfo.marshall(p);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "UpdateAuctionProductReq{" +
                    "auctionProductInfo=" + auctionProductInfo +
                    '}';
        }
    }

    /**
     * Start-auction reply: result, msg and extend, with no typed payload.
     */
    @YYPProtocol(minMsg = 60, maxMsg = 7113)
    public static class AuctionProductStartRes implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        /**
         * Declared as HashMap rather than Map, like the other auction start and list messages.
         * ProtocolMapReader fills it the same way either way.
         */
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "AuctionProductStartRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Identifies the auction by productSeq and the owner by ownerId, then appends extend.
     */
    @YYPProtocol(minMsg = 59, maxMsg = 7113)
    public static class AuctionProductStartReq implements IEntProtocol {
        public String productSeq = "";
        public Uint64 ownerId = new Uint64(0);
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            // productSeq is pushed as a string before the uint64 ownerId. This is the same shape
            // as ShelvesProductReq and RecommendProductReq in the other group.
            p.pushString(productSeq);
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "AuctionProductStartReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Whole payload is a HotAuctionProductInfo. BuyerInLiveHotAuctionProductRsp reads the same
     * type, but only after a result and msg header that this broadcast lacks.
     */
    @YYPProtocol(minMsg = 50, maxMsg = 7113)
    public static class HotAuctionProductBc implements IEntProtocol {
        /**
         * Package-private with no accessor, so only code in com.cynelix.core.product can read the
         * decoded value directly. It is filled in place on each decode.
         */
        HotAuctionProductInfo info = new HotAuctionProductInfo();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            info.unmarshall(p);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "HotAuctionProductBc{" +
                    "info=" + info +
                    '}';
        }
    }

    /**
     * Paged auction list reply: result, msg, a list of ShelvesAuctionProductInfo, hasNextPage,
     * total and extend.
     */
    @YYPProtocol(minMsg = 56, maxMsg = 7113)
    public static class QueryAuctionProductNotShowcaseListRes implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public List<ShelvesAuctionProductInfo> productList = new ArrayList<>();
        public boolean hasNextPage = false;
        public Uint64 total = new Uint64(0);
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // popList is given the element class so it can create each ShelvesAuctionProductInfo
            // and unmarshall it. The entries go into productList, which starts empty on a new
            // object.
            ProtocolMapReader.popList(p, productList, ShelvesAuctionProductInfo.class);
            // hasNextPage and total follow the list, so the list must be read completely before
            // they can be popped.
            hasNextPage = p.popBool();
            total = p.popUint64();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryAuctionProductNotShowcaseListRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productList=" + productList +
                    ", hasNextPage=" + hasNextPage +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Paging request with a time window: ownerId, startTime and endTime as uint64, pageNum and
     * pageSize as uint32, then extend. QueryAuctionShowcaseListReq has exactly the same layout, so
     * only minMsg separates the two.
     */
    @YYPProtocol(minMsg = 55, maxMsg = 7113)
    public static class QueryAuctionProductNotShowcaseListReq implements IEntProtocol {
        public Uint64 ownerId = new Uint64(0);
        public Uint64 startTime = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        /**
         * All five numeric fields default to 0 and are sent unchanged. Nothing here checks that
         * endTime follows startTime or that pageSize is above zero.
         */
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            p.pushUint64(startTime);
            p.pushUint64(endTime);
            p.pushUint32(pageNum);
            p.pushUint32(pageSize);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryAuctionProductNotShowcaseListReq{" +
                    "ownerId=" + ownerId +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Same as QueryAuctionProductNotShowcaseListRes except that one ShelvesAuctionProductInfo is
     * read into productInfo before the list. The two replies therefore cannot share a decoder.
     */
    @YYPProtocol(minMsg = 49, maxMsg = 7113)
    public static class QueryAuctionShowcaseListRes implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        /**
         * Decoded in place from the bytes between msg and the list. It is held apart from
         * productList.
         */
        public ShelvesAuctionProductInfo productInfo = new ShelvesAuctionProductInfo();
        public List<ShelvesAuctionProductInfo> productList = new ArrayList<>();
        public boolean hasNextPage = false;
        public Uint64 total = new Uint64(0);
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // Reading this single entry first is what lets the following popList start at the
            // list's own header.
            productInfo.unmarshall(p);
            ProtocolMapReader.popList(p, productList, ShelvesAuctionProductInfo.class);
            hasNextPage = p.popBool();
            total = p.popUint64();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryAuctionShowcaseListRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    ", productList=" + productList +
                    ", hasNextPage=" + hasNextPage +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Request paired with QueryAuctionShowcaseListRes. Its field layout is identical to
     * QueryAuctionProductNotShowcaseListReq.
     */
    @YYPProtocol(minMsg = 48, maxMsg = 7113)
    public static class QueryAuctionShowcaseListReq implements IEntProtocol {
        public Uint64 ownerId = new Uint64(0);
        public Uint64 startTime = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            p.pushUint64(startTime);
            p.pushUint64(endTime);
            p.pushUint32(pageNum);
            p.pushUint32(pageSize);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryAuctionShowcaseListReq{" +
                    "ownerId=" + ownerId +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply to BuyerInLiveHotAuctionProductReq: result and msg, after which
     * HotAuctionProductInfo.unmarshall consumes the rest of the stream.
     */
    @YYPProtocol(minMsg = 62, maxMsg = 7113)
    public static class BuyerInLiveHotAuctionProductRsp implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        /**
         * Filled in place, so the same instance keeps receiving data across repeated decodes of
         * this object.
         */
        public HotAuctionProductInfo info = new HotAuctionProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            info.unmarshall(p);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "BuyerInLiveHotAuctionProductRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", info='" + info +
                    '}';
        }
    }

    /**
     * Asks for an owner's current hot auction item. ownerId is the only one in this file declared
     * as a signed Int64 and written with pushInt64; the others use Uint64 or a primitive long.
     */
    @YYPProtocol(minMsg = 61, maxMsg = 7113)
    public static class BuyerInLiveHotAuctionProductReq implements IEntProtocol {
        public Int64 ownerId = new Int64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            // pushInt64 pairs with the Int64 field type. Switching the field to Uint64 would also
            // require switching this call.
            p.pushInt64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "BuyerInLiveHotAuctionProductReq{" +
                    "ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply to CreateAndShelfAuctionProductReq with only result, msg and extend. The fields are
     * package-private.
     */
    @YYPProtocol(minMsg = 52, maxMsg = 7113)
    public static class CreateAndShelfAuctionProductRes implements IEntProtocol {
        /**
         * Starts as Uint32(-1) and is overwritten by unString. The default is seen only if the
         * object is printed before it is decoded.
         */
        Uint32 result = new Uint32(-1);
        String msg = "";
        Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "CreateAndShelfAuctionProductRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Delegates the whole body to AuctionProductInfo.marshall. This class writes no extend map of
     * its own, so any extra keys have to be carried inside AuctionProductInfo.
     */
    @YYPProtocol(minMsg = 51, maxMsg = 7113)
    public static class CreateAndShelfAuctionProductReq implements IEntProtocol {
        /**
         * Package-private, so callers outside com.cynelix.core.product cannot fill it directly.
         */
        AuctionProductInfo auctionProductInfo = new AuctionProductInfo();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            auctionProductInfo.marshall(p);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "CreateAndShelfAuctionProductReq{" +
                    "auctionProductInfo=" + auctionProductInfo +
                    '}';
        }
    }

    /**
     * Plain status reply to ReportProductCategoryReq: result, msg and extend.
     */
    @YYPProtocol(minMsg = 47, maxMsg = 7113)
    public static class ReportProductCategoryRsp implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "ReportProductCategoryRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Sends one free-text categoryName followed by extend. The name is not checked for emptiness,
     * so an empty string goes out as it is.
     */
    @YYPProtocol(minMsg = 46, maxMsg = 7113)
    public static class ReportProductCategoryReq implements IEntProtocol {
        public String categoryName = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(categoryName);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "ReportProductCategoryReq{" +
                    "categoryName='" + categoryName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to SetDefaultProductCertificateReq.
     */
    @YYPProtocol(minMsg = 43, maxMsg = 7113)
    public static class SetDefaultProductCertificateRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SetDefaultProductCertificateRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Selects a default certificate by id. The layout is certificateId as uint64, then extend.
     */
    @YYPProtocol(minMsg = 42, maxMsg = 7113)
    public static class SetDefaultProductCertificateReq implements IEntProtocol {
        /**
         * Defaults to 0 and is sent as 0 if left unset.
         */
        public Uint64 certificateId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(certificateId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "SetDefaultProductCertificateReq{" +
                    "certificateId=" + certificateId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply carrying one ProductCertificate between msg and extend.
     */
    @YYPProtocol(minMsg = 41, maxMsg = 7113)
    public static class GetDefaultProductCertificateRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public ProductCertificate certificate = new ProductCertificate();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // ProductCertificate.unmarshall reads its own part first. extend is popped only after
            // it returns, so the certificate's layout decides where extend begins.
            certificate.unmarshall(p);
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "GetDefaultProductCertificateRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", certificate=" + certificate +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Request whose body is only the extend map. The certificate itself returns in
     * GetDefaultProductCertificateRes.
     */
    @YYPProtocol(minMsg = 40, maxMsg = 7113)
    public static class GetDefaultProductCertificateReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "GetDefaultProductCertificateReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to ProductCertificateDelReq.
     */
    @YYPProtocol(minMsg = 37, maxMsg = 7113)
    public static class ProductCertificateDelRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "ProductCertificateDelRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Deletes one certificate, identified by a uint64 id followed by extend.
     */
    @YYPProtocol(minMsg = 36, maxMsg = 7113)
    public static class ProductCertificateDelReq implements IEntProtocol {
        public Uint64 certificateId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(certificateId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "ProductCertificateDelReq{" +
                    "certificateId=" + certificateId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply that carries the new ProductCertificate, read the same way as in
     * GetDefaultProductCertificateRes. Its toString leaves certificate out of the text, so inspect
     * the field itself to see it.
     */
    @YYPProtocol(minMsg = 35, maxMsg = 7113)
    public static class ProductCertificateAddRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public ProductCertificate certificate = new ProductCertificate();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // Filled in place into the certificate created with this object.
            certificate.unmarshall(p);
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "ProductCertificateAddRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Creates a certificate from a price alone. The resulting ProductCertificate is decoded by
     * ProductCertificateAddRes.
     */
    @YYPProtocol(minMsg = 34, maxMsg = 7113)
    public static class ProductCertificateAddReq implements IEntProtocol {
        /**
         * Defaults to 0. It is sent as given, with no lower bound checked here.
         */
        public Uint64 certificatePrice = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(certificatePrice);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "ProductCertificateAddReq{" +
                    "certificatePrice=" + certificatePrice +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Certificate list reply: result, msg, a list of ProductCertificate and extend.
     */
    @YYPProtocol(minMsg = 33, maxMsg = 7113)
    public static class QueryProductCertificateRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public List<ProductCertificate> list = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // The class token lets popList build and unmarshall each ProductCertificate. The list
            // sits between msg and extend.
            ProtocolMapReader.popList(p, list, ProductCertificate.class);
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryProductCertificateRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", list=" + list +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Body is only the extend map. The list comes back in QueryProductCertificateRes.
     */
    @YYPProtocol(minMsg = 32, maxMsg = 7113)
    public static class QueryProductCertificateReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryProductCertificateReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Category data arrives as one string, categoryList, not as a list of objects, and turning it
     * into structure is left to callers.
     */
    @YYPProtocol(minMsg = 31, maxMsg = 7113)
    public static class GetProductCategoryV2Res implements IEntProtocol {
        /**
         * msg and categoryList have no initial value, so both are null until unString assigns
         * them.
         */
        public String msg;
        public String categoryList;
        public Uint32 result = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            categoryList = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        /**
         * Prints only categoryList.length(), so it reads categoryList and needs to run after
         * unString has assigned it.
         */
        @Override
        public String toString() {
            return "GetProductCategoryV2Res{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", categoryList.length='" + categoryList.length() + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Body is only the extend map, the same shape as GetProductCategoryReq in the 8081 group.
     */
    @YYPProtocol(minMsg = 30, maxMsg = 7113)
    public static class GetProductCategoryV2Req implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "GetProductCategoryV2Req{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to PushChatMsgReq.
     */
    @YYPProtocol(minMsg = 29, maxMsg = 7113)
    public static class PushChatMsgRes implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "PushChatMsgRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Sends productSeq, then skuSeq, then extend. IntroduceProductReq uses the same layout.
     */
    @YYPProtocol(minMsg = 28, maxMsg = 7113)
    public static class PushChatMsgReq implements IEntProtocol {
        public String productSeq = "";
        public String skuSeq = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushString(skuSeq);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "PushChatMsgReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", skuSeq='" + skuSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to RemoveSelectedProductReq.
     */
    @YYPProtocol(minMsg = 27, maxMsg = 7113)
    public static class RemoveSelectedProductRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "RemoveSelectedProductRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * One product identifier plus extend.
     */
    @YYPProtocol(minMsg = 26, maxMsg = 7113)
    public static class RemoveSelectedProductReq implements IEntProtocol {
        public String productSeq = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "RemoveSelectedProductReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to SelectedProductReq.
     */
    @YYPProtocol(minMsg = 25, maxMsg = 7113)
    public static class SelectedProductRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SelectedProductRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Same one-string-plus-map layout as RemoveSelectedProductReq. Only minMsg distinguishes them.
     */
    @YYPProtocol(minMsg = 24, maxMsg = 7113)
    public static class SelectedProductReq implements IEntProtocol {
        public String productSeq = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "SelectedProductReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to QuickUpdateProductReq, read as result, msg and extend.
     */
    @YYPProtocol(minMsg = 543, maxMsg = 8081)
    public static class QuickUpdateProductRsp implements IEntProtocol {

        public Uint32 result = new Uint32(-1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QuickUpdateProductRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Edits price, express fee and stock of one SKU without resending the rest of the product. The
     * order is productSeq, skuSeq, three uint64 values, then extend.
     */
    @YYPProtocol(minMsg = 542, maxMsg = 8081)
    public static class QuickUpdateProductReq implements IEntProtocol {
        /**
         * productSeq and skuSeq start as null, unlike the empty-string defaults elsewhere. What
         * pushString does with null is decided by ProtocolPacker.
         */
        public String productSeq;
        public String skuSeq;
        /**
         * Each Uint64 defaults to 0 and is sent as 0 if left unset, so an unset field cannot be
         * told apart from an explicit zero.
         */
        public Uint64 productPrice = new Uint64(0);
        public Uint64 expressFee = new Uint64(0);
        public Uint64 stock = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushString(skuSeq);
            p.pushUint64(productPrice);
            p.pushUint64(expressFee);
            p.pushUint64(stock);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QuickUpdateProductReq{" +
                    "productSeq=" + productSeq +
                    ", skuSeq=" + skuSeq +
                    ", productPrice=" + productPrice +
                    ", expressFee=" + expressFee +
                    ", stock=" + stock +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Paired by number with QueryProductListByDayReq (540). Besides the list, hasNextPage and
     * total, it also carries ownerId and pageNum before extend.
     */
    @YYPProtocol(minMsg = 541, maxMsg = 8081)
    public static class QueryProductListWithPageRes implements IEntProtocol {
        public Uint32 result = new Uint32(2);
        public String msg = "";
        public List<ProductRecord> productList = new ArrayList<>();
        /**
         * Has no initializer, so it is false until unString pops the real value.
         */
        public boolean hasNextPage;
        public Uint64 total = new Uint64(0);
        public Uint64 ownerId = new Uint64(0);
        public Uint32 pageNum = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();
        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // List elements are ProductRecord instances built by popList from the class token.
            ProtocolMapReader.popList(p, productList, ProductRecord.class);
            hasNextPage = p.popBool();
            total = p.popUint64();
            ownerId = p.popUint64();
            // pageNum is read after ownerId and before extend. Moving either pop would misread
            // every later value.
            pageNum = p.popUint32();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryProductListRes{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", productList=" + productList +
                ", hasNextPage=" + hasNextPage +
                ", total=" + total +
                ", ownerId=" + ownerId +
                ", pageNum=" + pageNum +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Same layout as QueryProductShowcaseListReq and QueryProductNotShowcaseListReq: ownerId, day,
     * endTime, pageNum, pageSize, then extend.
     */
    @YYPProtocol(minMsg = 540, maxMsg = 8081)
    public static class QueryProductListByDayReq implements IEntProtocol {
        public Uint64 ownerId = new Uint64(0);
        /**
         * Occupies the second uint64 slot, the same position startTime takes in the auction list
         * requests.
         */
        public Uint64 day = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            p.pushUint64(day);
            p.pushUint64(endTime);
            p.pushUint32(pageNum);
            p.pushUint32(pageSize);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryProductListReq{" +
                    ", ownerId=" + ownerId +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to RemoveRecommendProductReq.
     */
    @YYPProtocol(minMsg = 539, maxMsg = 8081)
    public static class RemoveRecommendProductRes implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "RemoveRecommendProductRes{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Identifies the product by productSeq and the owner by uint64 ownerId, then extend.
     */
    @YYPProtocol(minMsg = 538, maxMsg = 8081)
    public static class RemoveRecommendProductReq implements IEntProtocol {
        public String productSeq = "";
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "RemoveRecommendProductReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Same list layout as QueryAuctionProductNotShowcaseListRes, but the elements are
     * ProductRecord.
     */
    @YYPProtocol(minMsg = 537, maxMsg = 8081)
    public static class QueryProductNotShowcaseListRes implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public List<ProductRecord> productList = new ArrayList<>();
        public boolean hasNextPage = false;
        public Uint64 total = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // The list is read before hasNextPage and total, as in the other paged replies.
            ProtocolMapReader.popList(p, productList, ProductRecord.class);
            hasNextPage = p.popBool();
            total = p.popUint64();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryProductNotShowcaseListRes{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", productList=" + productList +
                ", hasNextPage=" + hasNextPage +
                ", total=" + total +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Paging request identical in layout to QueryProductShowcaseListReq. It is paired with
     * QueryProductNotShowcaseListRes.
     */
    @YYPProtocol(minMsg = 536, maxMsg = 8081)
    public static class QueryProductNotShowcaseListReq implements IEntProtocol {
        public Uint64 ownerId = new Uint64(0);
        public Uint64 day = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            p.pushUint64(day);
            p.pushUint64(endTime);
            p.pushUint32(pageNum);
            p.pushUint32(pageSize);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryProductNotShowcaseListReq{" +
                    "ownerId=" + ownerId +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Product detail reply that fills ProductInfo by hand in a longer order than the broadcasts.
     * No extend key is copied into a typed field afterwards.
     */
    @YYPProtocol(minMsg = 531, maxMsg = 8081)
    public static class ProductDetailRsp implements IEntProtocol {

        public Uint32 result = new Uint32(100);
        public String msg = "";
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            // Order: productSeq, skuSeq, productName, stock, pic, video, price, express fee,
            // refundPolicy, ownerId, productDesc, extend. Stock comes before the pictures here,
            // while the broadcasts have no stock at all.
            productInfo.productSeq = p.popString();
            productInfo.skuSeq = p.popString();
            productInfo.productName = p.popString();
            productInfo.stock = p.popUint64().longValue();
            ProtocolMapReader.popStringList(p, productInfo.pic);
            productInfo.video = p.popString();
            productInfo.productPrice = p.popUint64().longValue();
            productInfo.expressFee = p.popUint64().longValue();
            // refundPolicy travels as uint32 and is narrowed to int with intValue().
            productInfo.refundPolicy = p.popUint32().intValue();
            productInfo.ownerId = p.popUint64().longValue();
            productInfo.productDesc = p.popString();
            ProtocolMapReader.popStringMap(p, productInfo.extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "ProductDetailRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * 查询商品详情
     */
    @YYPProtocol(minMsg = 530, maxMsg = 8081)
    public static class ProductDetailReq implements IEntProtocol {
        /**
         * Only skuSeq identifies the product, and productSeq is not sent. QueryProductDetailReq
         * uses the same layout under minMsg 509.
         */
        public String skuSeq = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(skuSeq);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "ProductDetailReq{" +
                    ", skuSeq='" + skuSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decoded like HotProductBroadcast, then additionally turns SKU_NUM from extend into skuNum.
     */
    @YYPProtocol(minMsg = 529, maxMsg = 8081)
    public static class IntroduceProductBroadcast implements IEntProtocol {

        public Uint32 result = new Uint32(100);
        public String msg = "";
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            productInfo.productSeq = p.popString();
            productInfo.skuSeq = p.popString();
            ProtocolMapReader.popStringList(p, productInfo.pic);
            productInfo.productName = p.popString();
            productInfo.productPrice = p.popUint64().longValue();
            productInfo.expressFee = p.popUint64().longValue();
            productInfo.ownerId = p.popUint64().longValue();
            ProtocolMapReader.popStringMap(p, productInfo.extend);
            if (productInfo.extend != null && productInfo.extend.containsKey("ACTION_COMMAND")) {
                productInfo.gotoUri = productInfo.extend.get("ACTION_COMMAND");
            }
            // SKU_NUM arrives as text and is parsed with NumberParser.parseInt, so "3" gives
            // skuNum 3. How a non-numeric value is handled is up to NumberParser.
            if (productInfo.extend != null && productInfo.extend.containsKey("SKU_NUM")) {
                productInfo.skuNum = NumberParser.parseInt(productInfo.extend.get("SKU_NUM"));
            }
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "IntroduceProductBroadCast{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * Status-only reply to SortProductShowcaseListReq. Its extend field is package-private.
     */
    @YYPProtocol(minMsg = 535, maxMsg = 8081)
    public static class SortProductShowcaseListRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SortProductShowcaseListRes{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * 橱窗商品排序
     */
    @YYPProtocol(minMsg = 534, maxMsg = 8081)
    public static class SortProductShowcaseListReq implements IEntProtocol {
        /**
         * ownerId goes first, then the product sequence list in the order given, then extend.
         */
        public Uint64 ownerId = new Uint64(0);
        /**
         * The list order is the requested sort order. Nothing here removes duplicates or rejects
         * an empty list.
         */
        public List<String> productSeqs = new ArrayList<>();
        public HashMap<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringList(p, productSeqs);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "SortProductShowcaseListReq{" +
                "ownerId=" + ownerId +
                ", productSeqs=" + productSeqs +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Uses code instead of result for its status. The pop order is the broadcast layout with
     * refundPolicy inserted between ownerId and extend.
     */
    @YYPProtocol(minMsg = 502, maxMsg = 8081)
    public static class QueryProductRecommendRsp implements IEntProtocol {

        public Uint32 code = new Uint32(-1);
        public String msg = "";
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            code = p.popUint32();
            msg = p.popString();
            productInfo.productSeq = p.popString();
            productInfo.skuSeq = p.popString();
            ProtocolMapReader.popStringList(p, productInfo.pic);
            productInfo.productName = p.popString();
            productInfo.productPrice = p.popUint64().longValue();
            productInfo.expressFee = p.popUint64().longValue();
            productInfo.ownerId = p.popUint64().longValue();
            // refundPolicy sits after ownerId here, while ProductDetailRsp reads it before
            // ownerId. Each reader follows its own message.
            productInfo.refundPolicy = p.popUint32().intValue();
            ProtocolMapReader.popStringMap(p, productInfo.extend);
            if (productInfo.extend != null && productInfo.extend.containsKey("ACTION_COMMAND")) {
                productInfo.gotoUri = productInfo.extend.get("ACTION_COMMAND");
            }
            // Both ACTION_COMMAND and SKU_NUM are copied out, as in IntroduceProductBroadcast.
            if (productInfo.extend != null && productInfo.extend.containsKey("SKU_NUM")) {
                productInfo.skuNum = NumberParser.parseInt(productInfo.extend.get("SKU_NUM"));
            }
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryProductRecommendRsp{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * 商品推荐
     */
    @YYPProtocol(minMsg = 501, maxMsg = 8081)
    public static class QueryProductRecommendReq implements IEntProtocol {
        /**
         * The asker is identified by uid rather than ownerId, sent as uint64 and followed by
         * extend.
         */
        public Uint64 uid = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(uid);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());

        }

        @Override
        public String toString() {
            return "QueryProductRecommend{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }
    /**
     * Status-only reply to RemoveShowcaseReq.
     */
    @YYPProtocol(minMsg = 526, maxMsg = 8081)
    public static class RemoveShowcaseRes implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "RemoveShowcaseRes{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", extend=" + extend +
                '}';
        }
    }

    @YYPProtocol(minMsg = 525, maxMsg = 8081)
    public static class RemoveShowcaseReq implements IEntProtocol {
        /**
         * A primitive long with default 0, written by pushLong rather than wrapped in Uint64.
         */
        public long ownerId;
        public List<String> productSeqs = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            // The string list goes first and ownerId second, the reverse of
            // SortProductShowcaseListReq, which puts ownerId ahead of its list.
            ProtocolPacker p = new ProtocolPacker();
            ProtocolMapWriter.pushStringList(p, productSeqs);
            p.pushLong(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "RemoveShowcaseReq{" +
                "productSeqs=" + productSeqs +
                ", ownerId=" + ownerId +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Showcase list reply: result, msg, one ProductRecord, the ProductRecord list, hasNextPage,
     * total and extend, plus an explainProduct value taken out of extend.
     */
    @YYPProtocol(minMsg = 533, maxMsg = 8081)
    public static class QueryProductShowcaseListRes implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg = "";
        /**
         * A single record read between msg and the list, like productInfo in
         * QueryAuctionShowcaseListRes.
         */
        public ProductRecord productRecord = new ProductRecord();
        /**
         * Not part of the binary layout. It is rebuilt from JSON text under the explainProduct key
         * in extend, and stays null when that key is absent or parsing throws before the
         * assignment.
         */
        public @Nullable ProductRecord explainProduct;
        public List<ProductRecord> productList = new ArrayList<>();
        public boolean hasNextPage;
        public Uint64 total = new Uint64(0);
        Map<String, String> extend = new HashMap<>();
        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            productRecord.unmarshall(p);
            ProtocolMapReader.popList(p, productList, ProductRecord.class);
            hasNextPage = p.popBool();
            total = p.popUint64();
            ProtocolMapReader.popStringMap(p, extend);
            // The JSON step is wrapped in a catch of Throwable, so a malformed explainProduct
            // value is only logged. The record, list, total and extend decoded before it stay in
            // place.
            try {
                if (extend.containsKey("explainProduct")) {
                    // Gson maps the JSON object onto ProductRecord by field name. A null value
                    // under the key makes Gson return null, which the next check covers.
                    explainProduct = new com.google.gson.Gson().fromJson(extend.get("explainProduct"), ProductRecord.class);
                    if (explainProduct != null) {
                        // parseExtend runs only on a non-null result. If it throws, explainProduct
                        // keeps the object Gson produced.
                        explainProduct.parseExtend();
                    }
                }
            } catch (Throwable t) {
                LogHelper.logError("ProductProtocol", "parse explainProduct", t);
            }
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        /**
         * Prints neither productRecord nor explainProduct, so log output shows only the list and
         * counts.
         */
        @Override
        public String toString() {
            return "QueryProductShowcaseListRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productList=" + productList +
                    ", hasNextpage=" + hasNextPage +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Paging request paired with QueryProductShowcaseListRes. Its layout matches
     * QueryProductNotShowcaseListReq.
     */
    @YYPProtocol(minMsg = 532, maxMsg = 8081)
    public static class QueryProductShowcaseListReq implements IEntProtocol {
        public Uint64 ownerId = new Uint64(0);
        public Uint64 day = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            p.pushUint64(day);
            p.pushUint64(endTime);
            p.pushUint32(pageNum);
            p.pushUint32(pageSize);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryProductShowcaseListReq{" +
                    "ownerId=" + ownerId +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }
    /**
     * Showcase-add reply that also implements IMetricsCode. getCode returns the text of result, so
     * it reports the Uint32(0) default before unString runs and the decoded status afterwards.
     */
    @YYPProtocol(minMsg = 524, maxMsg = 8081)
    public static class AddShowcaseRes implements IMetricsCode, IEntProtocol {@Override
        public @NotNull String getCode() {
            return result.toString();
        }

        /**
         * Shared by unString and getCode, which is why decoding must happen before metrics read
         * the code.
         */
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "AddShowcaseRes{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", extend=" + extend +
                '}';
        }
    }
    /**
     * Adds products to the showcase. It writes the string list first, then ownerId as a raw long,
     * then extend, the same order as RemoveShowcaseReq.
     */
    @YYPProtocol(minMsg = 523, maxMsg = 8081)
    public static class AddShowcaseReq implements IEntProtocol {
        public List<String> productSeqs = new ArrayList<>();
        public long ownerId = 0;
        /**
         * When true, toString(stream) puts productType=4 into extend just before packing. The flag
         * itself is never sent as a separate field.
         */
        public boolean productTypeFlag = false;
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker p = new ProtocolPacker();
            ProtocolMapWriter.pushStringList(p, productSeqs);
            p.pushLong(ownerId);
            // The key is written into the same map that is packed next, and it stays in extend
            // afterwards, so setting the flag back to false later does not take it out.
            if (productTypeFlag)
                extend.put("productType", "4");
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "AddShowcaseReq{" +
                "productSeqs=" + productSeqs +
                ", ownerId=" + ownerId +
                ", extend=" + extend +
                '}';
        }
    }
    /**
     * Status-only reply to SoldoutProductReq.
     */
    @YYPProtocol(minMsg = 518, maxMsg = 8081)
    public static class SoldoutProductRsp implements IEntProtocol {
        public Uint32 result = new Uint32(100);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SoldoutProductRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 下架商品
     */
    @YYPProtocol(minMsg = 517, maxMsg = 8081)
    public static class SoldoutProductReq implements IEntProtocol {
        /**
         * The product to take down, followed on the wire by ownerId and extend.
         */
        public String productSeq = "";
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        /**
         * Adds productType=4 to extend only when cpsProduct is true. Passing false leaves any
         * existing productType key in place, and the call has to come before packing to affect the
         * request.
         */
        public void putProductType(boolean cpsProduct) {
            if (cpsProduct) {
                extend.put("productType", "4");
            }
        }@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());

        }

        @Override
        public String toString() {
            return "SoldoutProductReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", ownId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }

    }
    /**
     * Status-only reply to ShelvesProductReq.
     */
    @YYPProtocol(minMsg = 516, maxMsg = 8081)
    public static class ShelvesProductRsp implements IEntProtocol {
        public Uint32 result = new Uint32(100);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "ShelvesProductRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * 上架商品
     */
    @YYPProtocol(minMsg = 515, maxMsg = 8081)
    public static class ShelvesProductReq implements IEntProtocol {
        /**
         * Same layout as SoldoutProductReq and RecommendProductReq, but with no productType
         * helper, so callers set extend themselves.
         */
        public String productSeq = "";
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "ShelvesProductReq{" +
                "productSeq='" + productSeq + '\'' +
                ", ownId=" + ownerId +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Recommend reply whose status field is named code. After the map is read, a returnType value
     * is parsed out of it.
     */
    @YYPProtocol(minMsg = 522, maxMsg = 8081)
    public static class RecommendProductRsp implements IEntProtocol {
        public Uint32 code = new Uint32(-1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();
        /**
         * Not on the wire as its own field. parseReturnType fills it from extend at the end of
         * unString, and toString leaves it out of its text.
         */
        public int returnType = 0;
        @Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            code = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p,extend);
            // Must follow popStringMap because the value comes from extend.
            parseReturnType();
        }

        /**
         * Reads the string under returnType and parses it with NumberParser.parseInt, so "2" gives
         * 2. There is no containsKey check, so for a missing key NumberParser receives null and
         * decides the result.
         */
        private void parseReturnType () {
            returnType = NumberParser.parseInt(extend.get("returnType"));
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "RecommendProductRsp{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 推荐商品
     */
    @YYPProtocol(minMsg = 521, maxMsg = 8081)
    public static class RecommendProductReq implements IEntProtocol {
        /**
         * Marks one product as recommended: productSeq, uint64 ownerId, then extend.
         */
        public String productSeq = "";
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "RecommendProductReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Count reply read as result, msg, productCount, ownerId and extend, the same layout as
     * BuyerInLiveTotalProductNumRes.
     */
    @YYPProtocol(minMsg = 504, maxMsg = 8081)
    public static class QueryProductCountRsp implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Uint64 productCount = new Uint64(0);
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            productCount = p.popUint64();
            ownerId = p.popUint64();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryProductCountRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productCount='" + productCount + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * 查询商品数量
     */
    @YYPProtocol(minMsg = 503, maxMsg = 8081)
    public static class QueryProductCountReq implements IEntProtocol {
        /**
         * Sends only ownerId and extend.
         */
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryProductCountReq{" +
                    "ownerId='" + ownerId + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * Longest hand-written ProductInfo reader here. Compared with ProductDetailRsp it adds
     * isRecommend after refundPolicy, isUpShelve after ownerId, and isShowCase and categoryId
     * after productDesc.
     */
    @YYPProtocol(minMsg = 510, maxMsg = 8081)
    public static class QueryProductDetailRsp implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public ProductInfo productInfo = new ProductInfo();
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            productInfo.productSeq = p.popString();
            productInfo.skuSeq = p.popString();
            productInfo.productName = p.popString();
            productInfo.stock = p.popUint64().longValue();
            ProtocolMapReader.popStringList(p, productInfo.pic);
            productInfo.video = p.popString();
            productInfo.productPrice = p.popUint64().longValue();
            productInfo.expressFee = p.popUint64().longValue();
            productInfo.refundPolicy = p.popUint32().intValue();
            // The three boolean flags are spread through the layout rather than grouped, so each
            // must stay exactly in its slot.
            productInfo.isRecommend = p.popBool();
            productInfo.ownerId = p.popUint64().longValue();
            productInfo.isUpShelve =p.popBool();
            productInfo.productDesc = p.popString();
            productInfo.isShowCase = p.popBool();
            productInfo.categoryId = p.popUint64().longValue();
            // The map pops into productInfo.extend, and the two counters below are read from that
            // map.
            ProtocolMapReader.popStringMap(p, productInfo.extend);
            // COLLECTCOUNT and RESALECOUNT are read without a containsKey check, so for an absent
            // key NumberParser.parseLong receives null and its handling sets the count.
            productInfo.collectCount = NumberParser.parseLong(productInfo.extend.get("COLLECTCOUNT"));
            productInfo.resaleCount = NumberParser.parseLong(productInfo.extend.get("RESALECOUNT"));
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryProductDetailRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo='" + productInfo + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * 查询商品详情
     */
    @YYPProtocol(minMsg = 509, maxMsg = 8081)
    public static class QueryProductDetailReq implements IEntProtocol {
        /**
         * Detail lookup by skuSeq only, followed by extend.
         */
        public String skuSeq = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(skuSeq);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryProductDetailReq{" +
                    ", skuSeq='" + skuSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Status-only reply to IntroduceProductReq.
     */
    @YYPProtocol(minMsg = 508, maxMsg = 8081)
    public static class IntroduceProductRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "IntroduceProductRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * 主播介绍商品
     */
    @YYPProtocol(minMsg = 507, maxMsg = 8081)
    public static class IntroduceProductReq implements IEntProtocol {
        /**
         * Names the product to introduce by productSeq and skuSeq, then extend, the same layout as
         * PushChatMsgReq.
         */
        public String productSeq = "";
        public String skuSeq = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushString(skuSeq);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "IntroduceProductReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", skuSeq='" + skuSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * Delete reply that reports its status as code.
     */
    @YYPProtocol(minMsg = 520, maxMsg = 8081)
    public static class DeleteProductRsp implements IEntProtocol {
        public Uint32 code = new Uint32(-1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            code = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "DeleteProductRsp{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 删除商品
     */
    @YYPProtocol(minMsg = 519, maxMsg = 8081)
    public static class DeleteProductReq implements IEntProtocol {
        /**
         * The product to delete, sent with a uint64 ownerId and extend.
         */
        public String productSeq = "";
        public Uint64 ownerId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        /**
         * Same productType=4 rule as SoldoutProductReq.putProductType: only true adds the key, and
         * it must be called before packing.
         */
        public void putProductType(boolean cpsProduct) {
            if (cpsProduct) {
                extend.put("productType", "4");
            }
        }@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushString(productSeq);
            p.pushUint64(ownerId);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());

        }

        @Override
        public String toString() {
            return "DeleteProductReq{" +
                    "productSeq='" + productSeq + '\'' +
                    ", ownerId=" + ownerId +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * Status reply to UpdateProductReq, read as code, msg and extend.
     */
    @YYPProtocol(minMsg = 514, maxMsg = 8081)
    public static class UpdateProductRsp implements IEntProtocol {
        public Uint32 code = new Uint32(-1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            code = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "UpdateProductReq{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 更新商品
     */
    @YYPProtocol(minMsg = 513, maxMsg = 8081)
    public static class UpdateProductReq implements IEntProtocol {
        /**
         * Callers fill this ProductInfo. toString(stream) reads it and also writes DESC_PIC into
         * its extend map.
         */
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            // Wire order: productSeq, skuSeq, name, price as uint64, categoryId as a plain long,
            // stock, pics, description, refundPolicy as uint32, express fee, video, isRecommend,
            // isShowCase, then extend.
            p.pushString(productInfo.productSeq);
            p.pushString(productInfo.skuSeq);
            p.pushString(productInfo.productName);
            p.pushUint64(new Uint64(productInfo.productPrice));
            // categoryId goes through pushLong while the neighbouring numbers are wrapped in
            // Uint64. SaveAndShelvesProductReq does the same, so the two must change together.
            p.pushLong(productInfo.categoryId);
            p.pushUint64(new Uint64(productInfo.stock));
            ProtocolMapWriter.pushStringList(p, productInfo.pic);
            p.pushString(productInfo.productDesc);
            p.pushUint32(new Uint32(productInfo.refundPolicy));
            p.pushUint64(new Uint64(productInfo.expressFee));
            p.pushString(productInfo.video);
            p.pushBool(productInfo.isRecommend);
            p.pushBool(productInfo.isShowCase);
            // descPic is turned into a JSON array string under DESC_PIC in the map packed next, so
            // pictures "a" and "b" become ["a","b"]. This replaces any earlier DESC_PIC and leaves
            // the key in productInfo.extend after packing.
            productInfo.extend.put("DESC_PIC", new JSONArray(productInfo.descPic).toString());
            ProtocolMapWriter.pushStringMap(p, productInfo.extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "UpdateProductReq{" +
                    "productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * 查询商品列表
     */
    @YYPProtocol(minMsg = 506, maxMsg = 8081)
    public static class QueryProductListRes implements IEntProtocol {
        /**
         * Reply to QueryProductListReq (505): result, msg, a ProductRecord list, hasNextPage,
         * total and extend. Unlike QueryProductListWithPageRes it carries no ownerId or pageNum.
         */
        public Uint32 result = new Uint32(2);
        public String msg = "";
        public List<ProductRecord> productList = new ArrayList<>();
        /**
         * False until unString pops it, because it has no initializer.
         */
        public boolean hasNextPage;
        public Uint64 total = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popList(p, productList, ProductRecord.class);
            hasNextPage = p.popBool();
            total = p.popUint64();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryProductListRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productList=" + productList +
                    ", hasNextPage=" + hasNextPage +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }


    }

    /**
     * Puts a leading stockType uint32 in front of the paging fields. Everything after it matches
     * QueryProductShowcaseListReq.
     */
    @YYPProtocol(minMsg = 505, maxMsg = 8081)
    public static class QueryProductListReq implements IEntProtocol {
        /**
         * Sent first and unchanged, default 0. Its values are not interpreted in this class.
         */
        public Uint32 stockType = new Uint32(0);
        public Uint64 ownerId = new Uint64(0);
        public Uint64 day = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            p.pushUint32(stockType);
            p.pushUint64(ownerId);
            p.pushUint64(day);
            p.pushUint64(endTime);
            p.pushUint32(pageNum);
            p.pushUint32(pageSize);
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "QueryProductListReq{" +
                    "stockType=" + stockType +
                    ", ownerId=" + ownerId +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Category reply carrying the whole category tree as one JSON string in categoryJson.
     */
    @YYPProtocol(minMsg = 528, maxMsg = 8081)
    public static class GetProductCategoryRes implements IEntProtocol {
        public Uint32 result = new Uint32(1);
        public String msg = "";
        /**
         * Starts as an empty string rather than null, unlike categoryList in
         * GetProductCategoryV2Res, so printing it before decode works.
         */
        public String categoryJson="";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            final ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            result = p.popUint32();
            msg = p.popString();
            categoryJson = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "GetProductCategoryRes{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", categoryJson='" + categoryJson + '\'' +
                ", extend=" + extend +
                '}';
        }

    }

    /**
     * Body is only extend, and the answer comes back in GetProductCategoryRes.
     */
    @YYPProtocol(minMsg = 527, maxMsg = 8081)
    public static class GetProductCategoryReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            ProtocolMapWriter.pushStringMap(p, extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "GetProductCategoryReq{" +
                "extend=" + extend +
                '}';
        }
    }
    /**
     * Create-and-shelve reply that reports its status as code.
     */
    @YYPProtocol(minMsg = 512, maxMsg = 8081)
    public static class SaveAndShelvesProductRsp implements IEntProtocol {
        public Uint32 code = new Uint32(-1);
        public String msg = "";
        public Map<String, String> extend = new HashMap<>();@Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker p = new ProtocolUnpacker(stream.getData());
            code = p.popUint32();
            msg = p.popString();
            ProtocolMapReader.popStringMap(p, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SaveAndShelvesProductRsp{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 添加并且上架商品
     */
    @YYPProtocol(minMsg = 511, maxMsg = 8081)
    public static class SaveAndShelvesProductReq implements IEntProtocol {
        /**
         * Compared with UpdateProductReq, this sends no productSeq, skuSeq or isRecommend, and
         * appends ownerId as uint64 after isShowCase. DESC_PIC is added to extend the same way.
         */
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public void toString(ProtocolStream stream) {
            final ProtocolPacker p = new ProtocolPacker();
            // The name leads the layout because a new product has no sequence yet to send.
            p.pushString(productInfo.productName);
            p.pushUint64(new Uint64(productInfo.productPrice));
            p.pushLong(productInfo.categoryId);
            p.pushUint64(new Uint64(productInfo.stock));
            ProtocolMapWriter.pushStringList(p, productInfo.pic);
            p.pushString(productInfo.productDesc);
            p.pushUint32(new Uint32(productInfo.refundPolicy));
            p.pushUint64(new Uint64(productInfo.expressFee));
            p.pushString(productInfo.video);
            p.pushBool(productInfo.isShowCase);
            p.pushUint64(new Uint64(productInfo.ownerId));
            // Same DESC_PIC step as UpdateProductReq: it overwrites any earlier value and stays in
            // the caller's extend map after packing.
            productInfo.extend.put("DESC_PIC", new JSONArray(productInfo.descPic).toString());
            ProtocolMapWriter.pushStringMap(p, productInfo.extend);
            stream.setData(p.toBytes());
        }

        @Override
        public String toString() {
            return "SaveAndShelvesProductReq{" +
                    "productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * Reply to SaveAuctionProductReq (53): result, msg, returnType, and the saved productSeq
     * before extend.
     */
    @YYPProtocol(minMsg = 54, maxMsg = 7113)
    public static class SaveAuctionProductRsp implements  IEntProtocol {

        public Uint32 result = new Uint32(-1);

        public String msg = "";

        /**
         * Read as its own uint32 field, as in UpdateAuctionProductRes.
         */
        public Uint32 returnType = new Uint32(-1);

        /**
         * Filled from the reply, so a caller can refer to the auction product it just saved.
         */
        public String productSeq = "";


        public Map<String, String> extend = new HashMap<>();

        @Override
        public String toString() {
            return "SaveAuctionProductRsp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", returnType=" + returnType +
                ", productSeq='" + productSeq + '\'' +
                ", extend=" + extend +
                '}';
        }

        @Override
        public void unString(@NonNull ProtocolStream protocol) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(protocol.getData());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            returnType = unpacker.popUint32();
            productSeq = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream protocol) {

        }
    }

    /**
     * Packs an AuctionProductBean by hand in fifteen pushes rather than calling a marshall method,
     * so a change to the bean's wire form has to be made here.
     */
    @YYPProtocol(minMsg = 53, maxMsg = 7113)
    public static class SaveAuctionProductReq implements IEntProtocol {

        public AuctionProductBean auctionProductBean = new AuctionProductBean();

        @Override
        public void unString(@NonNull ProtocolStream protocol) {

        }

        @Override
        public void toString(@NonNull ProtocolStream protocol) {
            ProtocolPacker packer = new ProtocolPacker();
            // isRecommend leads this layout, whereas UpdateProductReq sends it near the end.
            // categoryId is wrapped in Uint64 here instead of going through pushLong.
            packer.pushBool(auctionProductBean.isRecommend);
            packer.pushString(auctionProductBean.productName);
            packer.pushUint64(new Uint64(auctionProductBean.productPrice));
            packer.pushUint64(new Uint64(auctionProductBean.categoryId));
            ProtocolMapWriter.pushStringList(packer, auctionProductBean.pics);
            packer.pushUint32(new Uint32(auctionProductBean.refundPolicy));
            packer.pushUint64(new Uint64(auctionProductBean.expressFee));
            packer.pushUint64(new Uint64(auctionProductBean.ownerId));
            // The certificate id, amount and type follow the owner, the first two as uint64 and
            // the type as uint32.
            packer.pushUint64(new Uint64(auctionProductBean.certificateId));
            packer.pushUint64(new Uint64(auctionProductBean.certificateAmount));
            packer.pushUint32(new Uint32(auctionProductBean.certificateType));
            // deposit, increasePrice and timeDelayScond close the numeric run, each wrapped in
            // Uint64 from the bean's value.
            packer.pushUint64(new Uint64(auctionProductBean.deposit));
            packer.pushUint64(new Uint64(auctionProductBean.increasePrice));
            packer.pushUint64(new Uint64(auctionProductBean.timeDelayScond));

            // extend is written last, as in every other message, and nothing is added to it here.
            ProtocolMapWriter.pushStringMap(packer,auctionProductBean.extend);
            protocol.setData(packer.toBytes());
        }

        @Override
        public String toString() {
            return "SaveAuctionProductReq{" +
                "auctionBean=" + auctionProductBean +
                '}';
        }
    }
}
