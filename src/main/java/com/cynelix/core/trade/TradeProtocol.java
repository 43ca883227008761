/*
 * Defines the wire messages for the trade module: two request/response pairs that share maxMsg
 * 8082 and are told apart by minMsg 101 to 104. Requests write their fields in a fixed order with
 * ProtocolPacker, followed by a string map. Responses read their fields back in a fixed order with
 * ProtocolUnpacker. Each class implements only the direction it is used in and leaves the other
 * method empty. Responses report result as their metrics code.
 */
package com.cynelix.core.trade;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.util.DateFormatter;
import com.cynelix.core.yyp.base.IEntProtocol;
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

public class TradeProtocol {

    /**
     * 交易记录详情
     */
    @YYPProtocol(minMsg = 101, maxMsg = 8082)
    public static class TranDetailReq implements IEntProtocol {

        /**
         * Bounds of the summary window, written as signed 64-bit values. toString also formats
         * them through DateFormatter.formatTime for readable logs.
         */
        public Int64 startTime = new Int64(0);
        public Int64 endTime = new Int64(0);

        /**
         * Packet protocol to data stream
         */
        @Override
        public void toString(ProtocolStream bos) {
            // The push order is the wire layout: startTime, endTime, then the extra map. The
            // receiver reads in this order, so reordering the pushes breaks decoding.
            ProtocolPacker os = new ProtocolPacker();
            os.push(startTime);
            os.push(endTime);
            ProtocolMapWriter.pushStringMap(os, extra);
            bos.setBytes(os.toBytes());
        }

        /**
         * This map is always written, even when empty. getTranDetail in TradeCore adds no entries
         * to it.
         */
        public Map<String, String> extra = new HashMap<String, String>();

        /**
         * This request is only sent, so decoding is left empty.
         */
        @Override
        public void unString(ProtocolStream bis) {
        }

        @Override
        public String toString() {
            return "TranDetailReq{" +
                    "startTime=" + startTime +
                    ", startTimeYm=" +  DateFormatter.formatTime(startTime.longValue()) +
                    ", endTime=" + endTime +
                    ", endTime=" +  DateFormatter.formatTime(endTime.longValue()) +

                    ", extend=" + extra +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 102, maxMsg = 8082)
    public static class TranDetailRes implements IMetricsCode, IEntProtocol {

        /**
         * Starts as Uint32(-1) until unString overwrites it with the decoded value; getCode
         * reports it.
         */
        public Uint32 result = new Uint32(-1);
        public String resultMsg = "";
        /**
         * 总支付金额
         */
        public Uint64 payAmount = new Uint64(0);
        /**
         * 统计时间段内支付的订单数量
         */
        public Uint32 payOrderQuantity = new Uint32(-1);
        /**
         * 总交易完成金额
         */
        public Uint64 tradeFinishAmount = new Uint64(0);

        /**
         * 统计时间段内交易完成的订单数量
         */
        public Uint32 tradeFinishOrderQuantity = new Uint32(-1);

        /**
         * 总退款金额
         */
        public Uint64 refundAmount = new Uint64(0);

        /**
         * The number of refunded orders in the window, paired with refundAmount.
         */
        public Uint32 refundOrderQuantity = new Uint32(-1);
       /**
         * 可提现金额
         */
        public Uint64 withdrawableAmount = new Uint64(0);
        /**
         * 手续费
         */
        public Uint64 serviceCharge = new Uint64(0);
        /**
         * 统计开始时间
         */
        public Int64 startTime = new Int64(0);
        /**
         * 统计结束时间
         */
        public Int64 endTime = new Int64(0);

        public Map<String, String> extra = new HashMap<String, String>();

        @Override
        public void unString(ProtocolStream bis) {
            // Reads fields in the packed order: result and message; then amount/count pairs for
            // paid, finished and refunded orders; then withdrawable amount, service charge, the
            // window bounds, and finally the extra map. Changing the order or the type of any read
            // shifts every later field.
            ProtocolUnpacker unPacker = new ProtocolUnpacker(bis.getBytes());
            result = unPacker.popUint32();
            resultMsg = unPacker.popString();
            payAmount = unPacker.popUint64();
            payOrderQuantity = unPacker.popUint32();
            tradeFinishAmount = unPacker.popUint64();
            tradeFinishOrderQuantity = unPacker.popUint32();
            refundAmount = unPacker.popUint64();
            refundOrderQuantity = unPacker.popUint32();
            withdrawableAmount = unPacker.popUint64();
            serviceCharge = unPacker.popUint64();
            startTime = unPacker.popInt64();
            endTime = unPacker.popInt64();
            // Fills the existing extra map in place instead of assigning a new one.
            ProtocolMapReader.popStringMap(unPacker, extra);
        }

        @Override
        public String toString() {
            return "TranDetailRes{" +
                    "result=" + result +
                    ", resultMsg='" + resultMsg + '\'' +
                    ", payAmount=" + payAmount +
                    ", payOrderQuantity=" + payOrderQuantity +
                    ", tradeFinishAmount=" + tradeFinishAmount +
                    ", tradeFinishOrderQuantity=" + tradeFinishOrderQuantity +
                    ", refundAmount=" + refundAmount +
                    ", refundOrderQuantity=" + refundOrderQuantity +
                    ", withdrawableAmount=" + withdrawableAmount +
                    ", serviceCharge=" + serviceCharge +
                    ", startTime=" + startTime +
                    ", startTimeYm=" + DateFormatter.formatTime(startTime.longValue()) +
                    ", endTime=" + endTime +
                    ", endTime=" + DateFormatter.formatTime(endTime.longValue()) +
                    ", extend=" + extra +
                    '}';
        }

        @Override
        @NotNull
        public String getCode() {
            // The metrics code is the string form of result.
            return result.toString();
        }

        /**
         * Responses are only decoded, so serialization does nothing.
         */
        @Override
        public void toString(ProtocolStream bos) {

        }
    }

    @YYPProtocol(minMsg = 103, maxMsg = 8082)
    public static class TranRecordListReq implements IEntProtocol {

        /**
         * Every field defaults to zero. TradeCore.getRecordList overwrites each one before
         * sending.
         */
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Uint64 time =  new Uint64(0);
        public Uint32 operateFlag =  new Uint32(0);
        public Uint32 tranType = new Uint32(0);
        /**
         * When the request is built by TradeCore.getRecordList, this map carries the user type
         * under the key "userType".
         */
        public Map<String, String> extra = new HashMap<String, String>();

        /**
         * Packet protocol to data stream
         */
        @Override
        public void toString(ProtocolStream bos) {
            // Wire layout: pageNum, pageSize, time, operateFlag, tranType, then extra. The
            // receiver depends on this exact order.
            ProtocolPacker os = new ProtocolPacker();
            os.push(pageNum);
            os.push(pageSize);
            os.push(time);
            os.push(operateFlag);
            os.push(tranType);
            ProtocolMapWriter.pushStringMap(os, extra);
            bos.setBytes(os.toBytes());
        }


        /**
         * This request is only sent, so decoding is left empty.
         */
        @Override
        public void unString(ProtocolStream bis) {
        }

        @Override
        public String toString() {
            return "TranRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", time=" + time +
                    ",timeymd=" + DateFormatter.formatTime(time.longValue()) +
                    ", operateFlag=" + operateFlag +
                    ", tranType=" + tranType +
                    ", extend=" + extra +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 104, maxMsg = 8082)
    public static class TranRecordListRes implements IMetricsCode, IEntProtocol {

        /**
         * Starts as Uint32(-1) until decoded. TradeCore passes its intValue to observers.
         */
        public Uint32 result = new Uint32(-1);
        public Uint64 total  = new Uint64(0);
        /**
         * A boxed Boolean, handed to ITradeNotify as it is.
         */
        public Boolean hasNextPage = false;
        public Uint32 pageNum = new Uint32(0);

        /**
         * Filled in place by unString, with each element decoded as a TranRecordInfo.
         */
        public List<TranRecordInfo> tranRecordInfos = new ArrayList<TranRecordInfo>();
        public Map<String, String> extra = new HashMap<String, String>();

        @Override
        public void unString(ProtocolStream bis) {
            // Decode order: result, total, hasNextPage, pageNum, the record list, then extra. It
            // must mirror the sender's packing order.
            ProtocolUnpacker unPacker = new ProtocolUnpacker(bis.getBytes());
            result = unPacker.popUint32();
            total = unPacker.popUint64();
            hasNextPage = unPacker.popBoolean();
            pageNum = unPacker.popUint32();
            ProtocolMapReader.popList(unPacker, tranRecordInfos,TranRecordInfo.class);
            ProtocolMapReader.popStringMap(unPacker, extra);

        }

        @Override
        public String toString() {
            return "TranRecordListRes{" +
                    "result=" + result +
                    ", total=" + total +
                    ", hasNextPage=" + hasNextPage +
                    ", tranRecordInfos=" + tranRecordInfos +
                    ", extend=" + extra +
                    '}';
        }

        @Override
        @NotNull
        public String getCode() {
            // The metrics code is the string form of result.
            return result.toString();
        }

        /**
         * Responses are only decoded, so serialization does nothing.
         */
        @Override
        public void toString(ProtocolStream bos) {

        }
    }

}
