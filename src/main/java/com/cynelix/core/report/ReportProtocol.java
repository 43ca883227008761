/*
 * Defines the live report wire messages and the key names used in their string maps. LiveReportReq
 * only encodes: it packs appId, then the maps and the list of maps, into one byte array in a fixed
 * order. LiveReportRes only decodes, reading result, message and extend in that order, and exposes
 * its result as a metrics code. Both messages carry the same maxMsg in their protocol annotation
 * and differ only in minMsg.
 */
package com.cynelix.core.report;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.protocol.YYPProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ReportProtocol {
    // Called only so that this class gets loaded.
    public static void init(){
    }

    /**
     * Profile key names; deviceId, phone, nickname and avatar are the same strings used in
     * ReportUserKeys.
     */
    public static class ReportProfileKeys {
        public static String KEY_DEVICE_ID = "deviceId";
        public static String KEY_PHONE = "phone";
        public static String KEY_NICKNAME = "nickname";
        public static String KEY_AVATAR = "avatar";
    }

    /**
     * User key names, which are the profile keys plus uid and location.
     */
    public static class ReportUserKeys {
        public static String KEY_UID = "uid";
        public static String KEY_NICKNAME = "nickname";
        public static String KEY_AVATAR = "avatar";
        public static String KEY_LOCATION = "location";
        public static String KEY_DEVICE_ID = "deviceId";
        public static String KEY_PHONE = "phone";
    }

    /**
     * Keys for describing the reported video, from its id and title to its capture URL, type and
     * online count.
     */
    public static class ReportVideoKeys {
        public static String KEY_VIDEO_ID = "videoId";
        public static String KEY_VIDEO_TITLE = "videoTitle";
        public static String KEY_CAPTURE_URL = "captureUrl";
        public static String KEY_TYPE = "type";
        public static String KEY_TYPE_NAME = "typeName";
        public static String KEY_ONLINE_COUNT = "onlineCount";
    }

    /**
     * Any field left unset is written as an empty map or list, and appId as 0.
     */
    @YYPProtocol(minMsg = 1, maxMsg = 7601)
    public static class LiveReportReq implements IEntProtocol {

        public Uint32 appId = new Uint32(0);
        public Map<String, String> submitUserInfo = new HashMap<>();
        public Map<String, String> reportedUserInfo = new HashMap<>();
        public List<Map<String, String>> lianmaiInfo = new ArrayList<>();
        public Map<String, String> reportedInfo = new HashMap<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Fields go into a separate packer and reach the stream as a single byte array, so
            // their order here fixes the layout the receiver must decode.
            ProtocolPacker packer = new ProtocolPacker();
            packer.writeUint32(appId);
            ProtocolMapWriter.writeStringMap(packer, submitUserInfo);
            ProtocolMapWriter.writeStringMap(packer, reportedUserInfo);
            // lianmaiInfo is written as a list of string maps, placed between reportedUserInfo and
            // reportedInfo.
            ProtocolMapWriter.writeListOfMaps(packer, lianmaiInfo);
            ProtocolMapWriter.writeStringMap(packer, reportedInfo);
            // extend is always written last, even when it is empty.
            ProtocolMapWriter.writeStringMap(packer, extend);
            stream.write(packer.toBytes());
        }

        /**
         * Left empty because this message is only encoded here.
         */
        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "LiveReportReq{" +
                    "appId=" + appId +
                    ", submitUserInfo=" + submitUserInfo +
                    ", reportedUserInfo=" + reportedUserInfo +
                    ", lianmaiInfo=" + lianmaiInfo +
                    ", reportedInfo=" + reportedInfo +
                    ", extend=" + extend +
                    '}';
        }
    }

    // 上报结果
    @YYPProtocol(minMsg = 2, maxMsg = 7601)
    public static class LiveReportRes implements IMetricsCode, IEntProtocol {
        /**
         * Defaults to 1, so a response whose result is never read counts as a failure in
         * showReportResult, which treats only 0 as success.
         */
        public Uint32 result = new Uint32(1);
        public String message = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(ProtocolStream stream) {
            // Fields are read in the same order the response is packed: result, message, then
            // extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.readUint32();
            message = unpacker.readString();
            // extend is filled through the map passed in rather than replaced.
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        /**
         * Left empty because this message is only decoded here.
         */
        @Override
        public void toString(ProtocolStream stream) {

        }

        @NotNull
        @Override
        public String getCode() {
            // The result value as text becomes the metrics code.
            return result.toString();
        }

        @Override
        public String toString() {
            return "LiveReportRes{" +
                    "result=" + result +
                    ", msg='" + message + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

}
