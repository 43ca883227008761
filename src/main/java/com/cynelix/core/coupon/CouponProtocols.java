/*
 * Defines the coupon and fan-task messages exchanged with a server over the YYP binary protocol.
 * Each message is a nested class tagged with a message id pair; maxMsg is 8090 throughout and
 * minMsg tells the messages apart. Outgoing requests hold public fields, filled directly or
 * through fromWrapper, and their toString(ProtocolStream) packs those fields in a fixed order,
 * usually followed by a string map. Incoming replies and broadcasts rebuild their fields in
 * unString by popping in the same fixed order. Each class implements one direction and leaves the
 * other method empty, and replies implementing IMetricsCode expose their status number as text
 * through getCode.
 */
package com.cynelix.core.coupon;

import androidx.annotation.NonNull;

import com.cynelix.core.coupon.bean.CouponCreateReq;
import com.cynelix.core.coupon.bean.CouponRecord;
import com.cynelix.core.coupon.bean.CouponTranRecord;
import com.cynelix.core.coupon.bean.CouponWrapper;
import com.cynelix.core.coupon.bean.FanTask;
import com.cynelix.core.coupon.bean.FanTaskCoupon;
import com.cynelix.core.coupon.bean.GrabCouponInfo;
import com.cynelix.core.coupon.bean.SendCouponWrapper;
import com.cynelix.core.coupon.bean.StoreCouponDef;
import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.common.yyp.Uint8;
import com.yy.onepiece.annotation.protocol.YYPProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Groups the message classes. Each one is a public static nested class, so callers can create it
 * without an instance of this outer class.
 */
public class CouponProtocols {
    public static void  noop(){}

    //优惠券相关
    @YYPProtocol(maxMsg = 8090, minMsg = 1)
    @Deprecated
    public static class UpdateCouponAmountReq implements IEntProtocol {

        /**
         * Written with pushLong as a plain Java long, not through a Uint64 wrapper as the later
         * requests do.
         */
        public long amount;
        public long effective;
        /**
         * Extra key-value pairs that are packed after the fixed fields. Callers add entries before
         * calling toString(ProtocolStream).
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // The order of these pushes is the wire layout: amount, then effective, then the map.
            // Reordering them changes which bytes the server reads as which field.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushLong(amount);
            packer.pushLong(effective);
            ProtocolMapWriter.pushStringMap(packer, extend);
            // Stores the finished byte array on the stream that the caller passed in.
            stream.setBytes(packer.toBytes());
        }

        /**
         * Left empty because this request is only packed. Calling it leaves every field unchanged.
         */
        @Override
        public void unString(ProtocolStream stream) {

        }

        /**
         * Readable text for logs only. The wire form comes from toString(ProtocolStream), not from
         * this method.
         */
        @Override
        public String toString() {
            return "UpdateCouponAmountReq{" +
                    "amount=" + amount +
                    ", effective=" + effective +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * Deprecated reply for minMsg 2. The code starts as a zero Uint32, so getCode and toString
     * have a value to report even before unString runs.
     */
    @Deprecated
    @YYPProtocol(maxMsg = 8090, minMsg = 2)
    public static class UpdateCouponAmountRes implements IMetricsCode, IEntProtocol {


        public Uint32 code = new Uint32(0);
        public String errorMsg = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            // Pops must follow the server's field order exactly: the code, the error message, then
            // the map. Reading them in any other order misreads every later field.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            errorMsg = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            // Reports the unsigned status as text through Uint32's own toString, which is the
            // value IMetricsCode consumers receive.
            return code.toString();
        }

        @Override
        public String toString() {
            return "UpdateCouponAmountRes{" +
                    "code=" + code +
                    ", errorMsg='" + errorMsg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Paged request for coupon transaction records. pageNum and pageSize stay at zero unless the
     * caller sets them before packing.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 3)
    public static class CouponTranRecordListReq implements IEntProtocol{

        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Pushes pageNum before pageSize. QueryRoomCouponRecordReq and
            // SellerQueryFanTaskAwardRecordReq instead send pageSize before pageNo, so each
            // message must follow its own order.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(pageNum);
            packer.pushUint32(pageSize);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "CouponTranRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 4)
    public static class CouponTranRecordListRes implements IMetricsCode, IEntProtocol{

        /**
         * Unlike most replies here, code, message and total start out null. getCode therefore
         * needs unString to have run first, and toString called before then prints null for them.
         */
        public Uint32 code;
        public String message;     //描述
        public Uint32 total;       //总数量
        public boolean hasNextpage;    //是否有下一页
        public List<CouponTranRecord> transactionRecords = new ArrayList<>();    //交易记录列表
        public HashMap<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            // Reads code, message, total and the next-page flag before the record list. Here the
            // boolean precedes the list, whereas QueryRoomCouponRecordRsp and
            // SellerQueryFanTaskAwardRecordRes read their list first.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            message = unpacker.popString();
            total = unpacker.popUint32();
            hasNextpage = unpacker.popBoolean();
            // Each list element is decoded as a CouponTranRecord into transactionRecords, and then
            // the trailing map follows.
            ProtocolMapReader.popList(unpacker, transactionRecords, CouponTranRecord.class);
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }

        @Override
        public String toString() {
            return "CouponTranRecordListRes{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", total=" + total +
                    ", hasNextpage=" + hasNextpage +
                    ", transactionRecords=" + transactionRecords +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Carries only the extension map, so the packed body consists of that map alone.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 5)
    public static class QueryAvailableCouponReq implements IEntProtocol  {


        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryAvailableCouponReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 6)
    public static class QueryAvailableCouponRsp implements IMetricsCode, IEntProtocol {

        /**
         * Defaults to a zero Uint32 and an empty message, so getCode works on a fresh instance.
         */
        public Uint32 code = new Uint32(0);
        public String message = "";
        public List<StoreCouponDef> storeCouponDefs = new ArrayList<>();

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Reads code and message, then the coupon definitions as StoreCouponDef items, and the
            // map last.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            message = unpacker.popString();
            ProtocolMapReader.popList(unpacker, storeCouponDefs, StoreCouponDef.class);
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }

        @Override
        public String toString() {
            return "QueryAvailableCouponRsp{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", storeCouponDefs=" + storeCouponDefs +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Request whose body is the couponDefSeq string followed by the map.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 7)
    public static class DistributeMemberCouponReq implements IEntProtocol {


        public String couponDefSeq = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            // couponDefSeq is packed as a length-prefixed string ahead of the map, exactly as the
            // caller left it.
            packer.pushString(couponDefSeq);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "DistributeMemberCouponReq{" +
                    "couponDefSeq='" + couponDefSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply with the same code, message and map layout as the other simple replies in this class.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 8)
    public static class DistributeMemberCouponRsp implements IMetricsCode, IEntProtocol {

        public Uint32 code = new Uint32(0);
        public String message = "";

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            message = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }

        @Override
        public String toString() {
            return "DistributeMemberCouponRsp{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Request carrying a coupon's terms: eight numeric fields packed in declaration order, then
     * the map. fromWrapper can fill all of them from a SendCouponWrapper.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 9)
    public static class DistributeRoomCouponReq implements IEntProtocol {

        public Uint32 couponType = new Uint32(0);
        public Uint64 limitAmount = new Uint64(0);
        public Uint64 amount = new Uint64(0);
        public Uint32 timeLimit = new Uint32(0);
        public Uint64 startTime = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        /**
         * Marked deprecated, but fromWrapper still sets it and toString(ProtocolStream) still
         * packs it between endTime and circulation. Removing it would shift circulation and the
         * map on the wire.
         */
        @Deprecated
        public Uint64 delay = new Uint64(0);
        public Uint64 circulation = new Uint64(0);      //发送数量
        public Map<String, String> extend = new HashMap<>();

        /**
         * Copies a SendCouponWrapper into this request and returns this for chaining. It
         * overwrites all eight numeric fields and puts four keys into extend without clearing
         * entries the caller added earlier; calling it twice replaces those four keys.
         */
        public DistributeRoomCouponReq fromWrapper(SendCouponWrapper coupon) {

            // The wire type is the number returned by the wrapper type's getValue.
            couponType = new Uint32(coupon.getType().getValue());
            // A DiscountRate coupon tied to specific products sends a threshold of 0. Every other
            // case, including a DiscountRate coupon with no product limit, sends the wrapper's
            // limitAmount.
            if (coupon.getType() == SendCouponWrapper.Type.DiscountRate && coupon.getHasProductLimit()){//折扣类优惠券且限定商品时,limitAmount设为0
                limitAmount = new Uint64(0);
            } else {
                limitAmount = new Uint64(coupon.getLimitAmount());
            }
            // For DiscountRate the amount field carries the maximum discount from getMaxAmount.
            // All other types send getAmount.
            if (coupon.getType() == SendCouponWrapper.Type.DiscountRate) {//折扣类优惠券,则优惠金额使用最大优惠金额maxAmount
                amount = new Uint64(coupon.getMaxAmount());
            } else {
                amount = new Uint64(coupon.getAmount());
            }
            // timeLimit is fixed at 1 whatever the wrapper holds, while startTime and endTime are
            // copied from it.
            timeLimit = new Uint32(1);
            startTime = new Uint64(coupon.getStartTime());
            endTime = new Uint64(coupon.getEndTime());
            delay = new Uint64(coupon.getDelay());
            circulation = new Uint64(coupon.getCirculation());

            // The product-limit flag is stored as the text "true" or "false", because extend holds
            // only strings.
            extend.put("hasProductLimit", String.valueOf(coupon.getHasProductLimit()));
            //拼接商品 seq list
            StringBuilder productSeqListBuilder = new StringBuilder();
            // Joins the product seqs with commas and no trailing comma. For example, [11, 22, 33]
            // becomes "11,22,33", a single item gets no comma, and an empty list gives an empty
            // value.
            for (int i = 0; i < coupon.getProductSeqList().size() ; i++) {
                productSeqListBuilder.append(coupon.getProductSeqList().get(i));
                // The separator is appended after every index except the last one, size() - 1.
                if (i != coupon.getProductSeqList().size() - 1) {
                    productSeqListBuilder.append(",");
                }
            }
            extend.put("productSeqList", productSeqListBuilder.toString());
            // Stores the discount rate times ten, truncated to an int. A rate of 7.5 gives "75",
            // and 7.55 also gives "75" because the fraction is dropped. This key is written for
            // every coupon type, not only DiscountRate.
            extend.put("percent", String.valueOf((int)(coupon.getDiscountRate() * 10)));
            // Only this request adds userLimit. DistributeRoomCouponToUserReq.fromWrapper puts the
            // other three keys but not this one.
            extend.put("userLimit", String.valueOf(coupon.getUserLimit().getValue()));
            return this;
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Wire layout: couponType, limitAmount, amount, timeLimit, startTime, endTime, delay,
            // circulation, then extend. The 32-bit and 64-bit pushes must match each field's width
            // on the server.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(couponType);
            packer.pushUint64(limitAmount);
            packer.pushUint64(amount);
            packer.pushUint32(timeLimit);
            packer.pushUint64(startTime);
            packer.pushUint64(endTime);
            packer.pushUint64(delay);
            packer.pushUint64(circulation);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "DistributeRoomCouponReq{" +
                    "couponType=" + couponType +
                    ", limitAmount=" + limitAmount +
                    ", amount=" + amount +
                    ", timeLimit=" + timeLimit +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", delay=" + delay +
                    ", circulation=" + circulation +
                    ", extend=" + extend +
                    '}';
        }

    }

    @YYPProtocol(maxMsg = 8090, minMsg = 10)
    public static class DistributeRoomCouponRsp implements IMetricsCode, IEntProtocol {
        /**
         * The status field is named result here rather than code, and getCode reports it.
         */
        public Uint32 result = new Uint32(0);
        /**
         * Stays null until unString runs, so toString before decoding prints null for it.
         */
        public String msg;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }

        @Override
        public String toString() {
            return "DistributeRoomCouponRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Paged query of room coupon records. type is sent first, then pageSize, then pageNo, then the
     * map.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 11)
    public static class QueryRoomCouponRecordReq implements IEntProtocol {


        public Uint32 type = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Uint32 pageNo = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(type);
            packer.pushUint32(pageSize);
            packer.pushUint32(pageNo);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryRoomCouponRecordReq{" +
                    "type=" + type +
                    ", pageSize=" + pageSize +
                    ", pageNo=" + pageNo +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 12)
    public static class QueryRoomCouponRecordRsp implements IMetricsCode, IEntProtocol {

        /**
         * Starts at zero, with hasNext false and an empty records list, until unString overwrites
         * these fields.
         */
        public Uint32 result = new Uint32(0);
        public String msg;
        public boolean hasNext = false;
        public List<CouponRecord> records = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            // The record list is read before hasNext. Swapping these two reads would decode the
            // list from the wrong bytes.
            ProtocolMapReader.popList(unpacker, records, CouponRecord.class);
            hasNext = unpacker.popBoolean();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }

        @Override
        public String toString() {
            return "QueryRoomCouponRecordRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", hasNext=" + hasNext +
                    ", records=" + records +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Same coupon fields and the same fromWrapper mapping as DistributeRoomCouponReq, plus a
     * target userId packed after circulation.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 13)
    public static class DistributeRoomCouponToUserReq implements IEntProtocol {


        public Uint32 couponType = new Uint32(0);
        public Uint64 limitAmount = new Uint64(0);
        public Uint64 amount = new Uint64(0);
        public Uint32 timeLimit = new Uint32(0);
        public Uint64 startTime = new Uint64(0);
        public Uint64 endTime = new Uint64(0);
        @Deprecated
        public Uint64 delay = new Uint64(0);
        public Uint64 circulation = new Uint64(0);      //发送数量
        public Uint64 userId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        /**
         * Leaves userId at zero until the caller sets it.
         */
        public DistributeRoomCouponToUserReq() {
            ;
        }

        /**
         * Sets the recipient. fromWrapper never touches userId, so an id given here survives a
         * later fromWrapper call.
         */
        public DistributeRoomCouponToUserReq(long uid) {
            userId = new Uint64(uid);
        }

        /**
         * Follows DistributeRoomCouponReq.fromWrapper step for step but puts three extend keys:
         * hasProductLimit, productSeqList and percent. It returns this.
         */
        public DistributeRoomCouponToUserReq fromWrapper(SendCouponWrapper coupon) {

            couponType = new Uint32(coupon.getType().getValue());
            // Discount coupons limited to products send a threshold of 0. All other cases send the
            // wrapper's limitAmount.
            if (coupon.getType() == SendCouponWrapper.Type.DiscountRate && coupon.getHasProductLimit()){//折扣类优惠券且限定商品时,limitAmount设为0
                limitAmount = new Uint64(0);
            } else {
                limitAmount = new Uint64(coupon.getLimitAmount());
            }
            // DiscountRate sends getMaxAmount as the amount, and other types send getAmount.
            if (coupon.getType() == SendCouponWrapper.Type.DiscountRate) {//折扣类优惠券,则优惠金额使用最大优惠金额maxAmount
                amount = new Uint64(coupon.getMaxAmount());
            } else {
                amount = new Uint64(coupon.getAmount());
            }
            timeLimit = new Uint32(1);
            startTime = new Uint64(coupon.getStartTime());
            endTime = new Uint64(coupon.getEndTime());
            delay = new Uint64(coupon.getDelay());
            circulation = new Uint64(coupon.getCirculation());

            extend.put("hasProductLimit", String.valueOf(coupon.getHasProductLimit()));
            //拼接商品 seq list
            StringBuilder productSeqListBuilder = new StringBuilder();
            // Builds the comma-joined seq list the same way: [5, 6] gives "5,6" and an empty list
            // gives an empty value.
            for (int i = 0; i < coupon.getProductSeqList().size() ; i++) {
                productSeqListBuilder.append(coupon.getProductSeqList().get(i));
                if (i != coupon.getProductSeqList().size() - 1) {
                    productSeqListBuilder.append(",");
                }
            }
            extend.put("productSeqList", productSeqListBuilder.toString());
            // Discount rate times ten, truncated. For example, 9.5 becomes "95".
            extend.put("percent", String.valueOf((int)(coupon.getDiscountRate() * 10)));
            return this;
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(couponType);
            packer.pushUint64(limitAmount);
            packer.pushUint64(amount);
            packer.pushUint32(timeLimit);
            packer.pushUint64(startTime);
            packer.pushUint64(endTime);
            packer.pushUint64(delay);
            packer.pushUint64(circulation);
            // userId is the ninth number, between circulation and the map.
            packer.pushUint64(userId);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "DistributeRoomCouponToUserReq{" +
                    "couponType=" + couponType +
                    ", limitAmount=" + limitAmount +
                    ", amount=" + amount +
                    ", timeLimit=" + timeLimit +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", delay=" + delay +
                    ", circulation=" + circulation +
                    ", userId=" + userId +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 14)
    public static class DistributeRoomCouponToUserRsp implements IMetricsCode, IEntProtocol {
        /**
         * Reply with result, msg and map in that order. getCode returns result.
         */
        public Uint32 result = new Uint32(0);
        public String msg;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }

        @Override
        public String toString() {
            return "DistributeRoomCouponToUserRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decoded-only message for minMsg 30. It ends with a nested GrabCouponInfo instead of a string
     * map and does not implement IMetricsCode.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 30)
    public static class ProvideLiveRoomCoupon implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg;
        public GrabCouponInfo grabCouponInfo = new GrabCouponInfo();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            // grabCouponInfo decodes its own fields from the same unpacker, picking up directly
            // after msg.
            grabCouponInfo.unmarshall(unpacker);
        }

        @Override
        public String toString() {
            return "ProvideLiveRoomCoupon{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", grabCouponInfo=" + grabCouponInfo +
                    '}';
        }
    }

    /**
     * Decoded-only message for minMsg 31. Its body ends in a CouponWrapper that is decoded in
     * place into coupons, and there is no trailing map.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 31)
    public static class DistributeRoomCouponToUserBc implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg;
        public CouponWrapper coupons = new CouponWrapper();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            // coupons is the instance created at construction. unmarshall fills it from the bytes
            // that follow msg.
            coupons.unmarshall(unpacker);
        }

        @Override
        public String toString() {
            return "DistributeRoomCouponToUserBc{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", coupons=" + coupons +
                    '}';
        }
    }

    /**
     * Asks about a seller's room coupons: a 64-bit sellerId, then a 32-bit type, then the map.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 16)
    public static class BuyerQueryInRoomExistCouponReq implements IEntProtocol {

        public Uint64 sellerId = new Uint64(0);
        public Uint32 type = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(sellerId);
            packer.pushUint32(type);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "BuyerQueryInRoomExistCouponReq{" +
                    "sellerId=" + sellerId +
                    ", type=" + type +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 17)
    public static class BuyerQueryInRoomExistCouponRsp implements IMetricsCode, IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg;
        public Uint64 sellerId = new Uint64(0);    //主播id
        /**
         * Carries the raw status read from the wire. isExist and isOut below are derived from it,
         * never read.
         */
        public Uint32 status = new Uint32(0);      //0 不存在 1有 2优惠券用完了
        public Map<String, String> extend = new HashMap<>();
        public boolean isExist = false;
        public boolean isOut = false;

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            sellerId = unpacker.popUint64();
            status = unpacker.popUint32();
            ProtocolMapReader.popStringMap(unpacker, extend);
            // The flags are set only after all reads. Status 1 sets isExist, status 2 sets isOut,
            // and 0 or any other value leaves both false.
            isExist = (status.intValue() == 1);
            isOut = (status.intValue() == 2);
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }

        @Override
        public String toString() {
            return "BuyerQueryInRoomExistCouponRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", sellerId=" + sellerId +
                    ", status=" + status +
                    ", extend=" + extend +
                    ", isExist=" + isExist +
                    ", isOut=" + isOut +
                    '}';
        }
    }

    /**
     * Fan-task query request; its body is taskType followed by the map.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 18)
    public static class SellerQueryFanTaskReq implements IEntProtocol {

        /**
         * taskType is a 32-bit field here, but the toggle, update and award-record requests pack
         * it as a single Uint8 byte. The width must match each message's layout.
         */
        public Uint32 taskType = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(taskType);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SellerQueryFanTaskReq{" +
                    "taskType=" + taskType +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply for minMsg 19. It does not implement IMetricsCode, so it has no getCode.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 19)
    public static class SellerQueryFanTaskRes implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg;
        public List<FanTask> records = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            // Tasks are decoded as FanTask items into records, between msg and the map.
            ProtocolMapReader.popList(unpacker, records, FanTask.class);
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "SellerQueryFanTaskRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", recoeds=" + records +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Packs a one-byte task type and the open flag as a boolean, then the map.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 20)
    public static class SellerToggleFanTaskReq implements IEntProtocol {

        public Uint8 taskType = new Uint8(0);
        /**
         * Defaults to false, so a request built without setting it packs false.
         */
        public boolean open;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint8(taskType);
            packer.pushBoolean(open);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "SellerToggleFanTaskReq{" +
                    "taskType=" + taskType +
                    ", open=" + open +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 21)
    public static class SellerToggleFanTaskRes implements IEntProtocol {

        /**
         * Reply with result, msg and map only, and no getCode.
         */
        public Uint32 result = new Uint32(0);
        public String msg;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "SellerToggleFanTaskRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 24)
    public static class SellerUpdateFanTaskCouponReq implements IEntProtocol {

        public Uint8 taskType = new Uint8(0);
        /**
         * Package-private, unlike the other fields, so only code in this package can reach it. Its
         * contents are packed between taskType and the map.
         */
        CouponCreateReq couponCreateReqVo = new CouponCreateReq();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint8(taskType);
            // marshall writes the nested request's fields into the same packer, so its bytes sit
            // directly after the taskType byte.
            couponCreateReqVo.marshall(packer);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "SellerUpdateFanTaskCouponReq{" +
                    "taskType=" + taskType +
                    ", couponCreateReqVo=" + couponCreateReqVo +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 25)
    public static class SellerUpdateFanTaskCouponRes implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg;
        /**
         * Created up front so that unString can decode into it in place.
         */
        public FanTaskCoupon fanTaskCouponVo = new FanTaskCoupon();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            // The nested FanTaskCoupon is read before the map, consuming exactly its own bytes so
            // the map that follows lines up.
            fanTaskCouponVo.unmarshall(unpacker);
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "SellerUpdateFanTaskCouponRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    ", fanTaskCouponVo=" + fanTaskCouponVo +
                    '}';
        }
    }

    /**
     * Award-record query: a one-byte taskType, then pageSize before pageNo, then the map.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 26)
    public static class SellerQueryFanTaskAwardRecordReq implements IEntProtocol {

        public Uint8 taskType = new Uint8(0);
        public Uint32 pageSize = new Uint32(0);
        public Uint32 pageNo = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint8(taskType);
            packer.pushUint32(pageSize);
            packer.pushUint32(pageNo);
            ProtocolMapWriter.pushStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SellerQueryFanTaskAwardRecordReq{" +
                    "taskType=" + taskType +
                    ", pageSize=" + pageSize +
                    ", pageNo=" + pageNo +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 27)
    public static class SellerQueryFanTaskAwardRecordRes implements IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg = "";
        /**
         * Award records are decoded as CouponRecord items, the same item type
         * QueryRoomCouponRecordRsp uses.
         */
        public List<CouponRecord> records = new ArrayList<>();
        public boolean hasNext;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            // As in QueryRoomCouponRecordRsp, the list comes before the hasNext boolean.
            ProtocolMapReader.popList(unpacker, records, CouponRecord.class);
            hasNext = unpacker.popBoolean();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "SellerQueryFanTaskAwardRecordRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", records=" + records +
                    ", hasNext=" + hasNext +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Deprecated reply for minMsg 28 with result, msg and map. The minMsg 29 class adds a status
     * byte after msg.
     */
    @YYPProtocol(maxMsg = 8090, minMsg = 28)
    @Deprecated
    public static class DeprecatedBuyerAskForFanTaskBroadcastRes implements IMetricsCode, IEntProtocol {

        public Uint32 result = new Uint32(0);
        public String msg;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }

        @Override
        public String toString() {
            return "BuyerAskForFanTaskBroadcastRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(maxMsg = 8090, minMsg = 29)
    public static class BuyerAskForFanTaskBroadcastRes implements IEntProtocol {

        /**
         * Has no getCode. The three fields start at zero or empty until unString replaces them.
         */
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public Uint8 status = new Uint8(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            // status is read as a single unsigned byte with popUint8. Reading a wider type here
            // would consume the first bytes of the map.
            status = unpacker.popUint8();
            ProtocolMapReader.popStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "BuyerAskForFanTaskBroadcastRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

}
