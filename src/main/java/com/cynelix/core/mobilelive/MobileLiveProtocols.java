/*
 * Binary request and response messages for the anchor live flow. All share maxMsg 7412 and are
 * told apart by minMsg. Requests pack their fields into the stream in toString(ProtocolStream);
 * responses and notifications read them back in unString. Fields carry no tags on the wire, so
 * their order is the layout, and the direction a class does not use has an empty body.
 */
package com.cynelix.core.mobilelive;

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

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MobileLiveProtocols {

    /**
     * Authorization request. It packs cover, title, sid and then the extend map.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 1)
    public static class AuthReq implements IEntProtocol {
        public String cover="";
        public String title="";
        /**
         * Defaults give an empty cover, an empty title and sid 0 when the caller sets nothing.
         */
        public Uint64 sid=new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream os) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(cover);
            packer.pushString(title);
            packer.pushUint64(sid);
            ProtocolMapWriter.writeStringMap(packer, extend);

            // The stream receives the whole packed buffer.
            os.setBuffer(packer.toBuffer());
        }

        /**
         * This message is only sent, so unpacking does nothing.
         */
        @Override
        public void unString(ProtocolStream is) {

        }

        @Override
        public String toString() {
            return "MobileLiveAuthReq{" +
                    "cover='" + cover + '\'' +
                    ", title='" + title + '\'' +
                    ", sid=" + sid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Authorization response. It reads result, message, sid, candidates and extend, in that order.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 2)
    public static class AuthRsp implements IMetricsCode, IEntProtocol {
        /**
         * result holds Uint32(-1) until unString overwrites it.
         */
        public Uint32 result = new Uint32(-1);
        public String message = "";
        public Uint64 sid = new Uint64(0);
        public Map<Uint64, String> candidates = new HashMap<>(); // cid  name
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream os) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getBuffer());
            result = unpacker.popUint32();
            message = unpacker.popString();
            sid = unpacker.popUint64();
            // Fills the pre-created candidates map with cid-to-name pairs. It has the same
            // Map<Uint64, String> type as AnchorAuthResult.chooseCidMap.
            ProtocolMapReader.readUint64StringMap(unpacker, candidates);
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "MobileLiveAuthRsp{" +
                    "result=" + result +
                    ", message='" + message + '\'' +
                    ", sid=" + sid +
                    ", candidates=" + candidates +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Exposes the result code as text for metrics.
            return result.toString();
        }
    }

    /**
     * Heartbeat request. Its only payload is the extend map.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 3)
    public static class AnchorHeartBeatReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream os) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setBuffer(packer.toBuffer());
        }

        @Override
        public void unString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "MobileLiveAnchorHeartBeatReq{" +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Heartbeat response. It reads result, then extend.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 4)
    public static class HeartBeatRsp implements IMetricsCode, IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();


        @Override
        public void unString(ProtocolStream os) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getBuffer());
            result = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "MobileLiveHeartBeatRsp{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Exposes the result code as text for metrics.
            return result.toString();
        }
    }

    /**
     * Stop-live request. Like the heartbeat, it sends only the extend map.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 5)
    public static class StopLiveReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream os) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(packer, extend);

            os.setBuffer(packer.toBuffer());
        }

        @Override
        public void unString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "MobileLiveStopLiveReq{" +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Stop-live response. It reads result, the three counters and then extend.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 6)
    public static class StopLiveRsp implements IMetricsCode, IEntProtocol {
        public Uint32 result = new Uint32(-1);
        // 本次直播的收益
        public Uint32 inComeAmount = new Uint32(0);
        //本次的下单数量
        public Uint32 orderCount = new Uint32(0);
        //本次的成单数量
        public Uint32 payCount = new Uint32(0);
        public Map<String,String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream os) {
            // The four Uint32 values must be popped in this order before the map.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getBuffer());
            result = unpacker.popUint32();
            inComeAmount = unpacker.popUint32();
            orderCount = unpacker.popUint32();
            payCount = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "MobileLiveStopLiveRsp{" +
                    "result=" + result +
                    "inComeAmount=" + inComeAmount +
                    "orderCount=" + orderCount +
                    "payCount=" + payCount +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Exposes the result code as text for metrics.
            return result.toString();
        }
    }

    /**
     * Stop-live broadcast result. It does not implement IMetricsCode, so it reports no metrics
     * code.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 7)
    public static class StopLiveBroadCastResult implements IEntProtocol{
        public Uint32 result = new Uint32(-1);
        //server给的提示文本
        public String message;
        //扩展字段
        public Map<String,String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream os) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getBuffer());
            result = unpacker.popUint32();
            message = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "MobileLiveStopLiveBroadCast{" +
                    "result=" + result +
                    "message=" + message +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Warning notification, minMsg 48. Its type is what IMobileLiveNotify.onPopWarningUnicast
     * receives.
     */
    @YYPProtocol(maxMsg = 7412,minMsg = 48)
    public static class StopLiveBroadCastNotify implements IEntProtocol{
        public Uint32 result = new Uint32(-1);
        //server给的提示文本
        public String message;
        //提示框上是否需要直接执行停止直播
        public boolean needStopLiving = false;
        //备注字段
        public String remainder;
        public String violateCode;
        public String buttonText;//提示框按钮文本
        public String buttonCommand;//提示框按钮执行的命令
        //扩展字段
        public Map<String,String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream os) {
            // Reads result, message, a boolean, four strings and then the map. Dropping or
            // reordering any pop would shift every later field.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getBuffer());
            result = unpacker.popUint32();
            message = unpacker.popString();
            needStopLiving = unpacker.popBoolean();
            remainder = unpacker.popString();
            violateCode = unpacker.popString();
            buttonText = unpacker.popString();
            buttonCommand = unpacker.popString();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "MobileLiveStopLiveBroadCast{" +
                    "result=" + result +
                    "message=" + message +
                    "needStopLiving=" + needStopLiving +
                    "remainder=" + remainder +
                    "violateCode=" + violateCode +
                    "buttonText=" + buttonText +
                    "buttonCommand=" + buttonCommand +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The body is empty, so a call only initializes MobileLiveProtocols itself, not its nested
     * classes.
     */
    public static void init(){

    }
}
