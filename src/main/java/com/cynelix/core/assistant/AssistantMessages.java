/*
 * Defines the wire messages a client exchanges about assistant roles, permissions, servants,
 * seller limits, refund rules and medals, each as a static nested IEntProtocol class tagged with
 * @YYPProtocol. A request is built by setting its public fields, then toString(ProtocolStream)
 * packs them with a ProtocolPacker in a fixed order, always finishing with the extend string map,
 * and stores the bytes on the stream. Each response, and the one broadcast, does the reverse in
 * unString, popping its fields from the stream's bytes in a fixed order and finishing with extend.
 * Every class works in one direction only, leaving the other half of IEntProtocol empty, and the
 * plain toString() just builds log text. Request and response pairs share a maxMsg of 7821, with
 * an odd minMsg on the request and the next even number on its response.
 */
package com.cynelix.core.assistant;

import androidx.annotation.NonNull;

import com.cynelix.core.assistant.bean.AssistantInfo;
import com.cynelix.core.assistant.bean.ChannelAssistantInfo;
import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.assistant.bean.SearchUser;
import com.cynelix.core.metrics.IMetricsCode;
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

/**
 * Holds no state of its own and only groups the message classes; because they are all static
 * nested classes, each one can be created as new AssistantMessages.X() without an outer instance.
 */
public class AssistantMessages {
    /**
     * 角色协议
     */

    /**
     * 申请成为或取消助教角色协议 Req
     */
    @YYPProtocol(minMsg = 1, maxMsg = 7821)
    public static class ApplyAssistantReq implements IEntProtocol {
        /**
         * 申请types
         */
        public static final Uint32 actionTypeOne = new Uint32(1);
        /**
         * These action constants are static, so every request refers to the same four Uint32
         * objects. The action field starts at 0, which matches none of them, so a caller must
         * assign one before packing or the request goes out with action 0.
         */
        public static final Uint32 actionTypeTwo = new Uint32(2);
        public static final Uint32 actionTypeThree = new Uint32(3);
        public static final Uint32 actionTypeFour = new Uint32(4);

        // 卖家id
        public Uint64 sellerId;
        // 用户id
        public Uint64 uid;
        /**
         * 1 申请 2 取消 3 强制踢出
         */
        public Uint32 action;
        /**
         * Created empty at declaration so toString(ProtocolStream) always passes a real map to
         * writeStringMap, even when the caller adds no entries; it is packed last, after action.
         */
        public Map<String, String> extend = new HashMap<>();

        /**
         * Gives the three numeric fields zero values so each pushed field has an object even if
         * the caller sets none; an untouched request packs sellerId 0, uid 0 and action 0.
         */
        public ApplyAssistantReq() {
            sellerId = new Uint64(0);
            uid = new Uint64(0);
            action = new Uint32(0);
        }

        /**
         * Left empty because this class is only ever sent. Calling it on received bytes would
         * leave every field at whatever the caller last set.
         */
        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public void toString(ProtocolStream stream) {
            // The packed bytes carry no field names, only the order of the pushes: sellerId, uid,
            // action, then extend. Moving, removing or inserting a push changes what each position
            // means to whoever reads these bytes, so any new field has to go in at the matching
            // position on both sides.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushUint64(sellerId);
            ser.pushUint64(uid);
            ser.pushUint32(action);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            // This no-argument overload only builds log text; the toString(ProtocolStream)
            // overload above is the one that produces wire bytes, so renaming or removing either
            // one affects very different callers.
            return "ApplyAssistantReq{" +
                    "sellerId=" + sellerId +
                    ", uid=" + uid +
                    ", action=" + action +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 申请成为或取消助教角色协议 Res
     */
    @YYPProtocol(minMsg = 2, maxMsg = 7821)
    public static class ApplyAssistantRes implements IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Starts as an empty string and is replaced by the popped message during unString.
         */
        public String resultMsg;
        // 卖家id
        public Uint64 sellerId;
        // 用户id
        public Uint64 uid;
        /**
         * 1 申请 2 取消 3 强制踢出
         */
        public Uint32 action;
        public Map<String, String> extend;

        /**
         * These defaults hold until unString runs: resultCode is 1, resultMsg is empty, the ids
         * and action are 0, and extend is the map that readStringMap later fills in place.
         */
        public ApplyAssistantRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            sellerId = new Uint64(0);
            uid = new Uint64(0);
            action = new Uint32(0);
            extend = new HashMap<String, String>();
        }


        @Override
        public void unString(ProtocolStream stream) {
            // Wraps the stream's bytes and pops strictly in sequence: resultCode, resultMsg,
            // sellerId, uid, action, extend. Because the layout is positional, popping a wrong
            // type or skipping one field shifts every field after it.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            sellerId = uns.popUint64();
            uid = uns.popUint64();
            action = uns.popUint32();
            // extend is passed in and filled rather than reassigned, so it must already be the
            // non-null map built by the constructor when unString is called.
            ProtocolMapReader.readStringMap(uns, extend);
        }

        /**
         * Left empty because this response is only received and decoded, never packed by this
         * side.
         */
        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "ApplyAssistantRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", sellerId=" + sellerId +
                    ", uid=" + uid +
                    ", action=" + action +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询用户是否成为某个卖家的助教和主播 Req
     */
    @YYPProtocol(minMsg = 3, maxMsg = 7821)
    public static class QueryUserPermissionReq implements IEntProtocol {
        /**
         * This is the request's only field, so any parameter the permission query needs has to
         * travel as an entry in this map.
         */
        public Map<String, String> extend = new HashMap<>();

        /**
         * The payload consists of the extend map alone; an empty map still produces a packed
         * payload rather than skipping the write.
         */
        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryUserPermissionReq{" +
                    "extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 查询用户是否成为某个卖家的助教和主播 Res
     */
    @YYPProtocol(minMsg = 4, maxMsg = 7821)
    public static class QueryUserPermissionRes implements IMetricsCode, IEntProtocol {
        /**
         * Replaced by the popped value in unString; getCode reports whatever value this field
         * holds at the time of the call.
         */
        public Uint32 resultCode;
        public String resultMsg;
        public List<String> roles;
        public Map<String, Boolean> permission;
        public Map<String, String> extend;

        /**
         * resultCode starts at 100 here, where several other responses start at 1, so before
         * unString runs getCode reports the string form of 100. The three collections are created
         * up front because unString fills them rather than replacing them.
         */
        public QueryUserPermissionRes() {
            this.resultCode = new Uint32(100);
            this.resultMsg = "";
            this.roles = new ArrayList<>();
            this.permission = new HashMap<String, Boolean>();
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Pops resultCode and resultMsg, then the roles string list, then the permission map
            // of boolean values, then extend. The list and both maps are filled into the instances
            // from the constructor, so they must not be set to null beforehand.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readStringList(uns, roles);
            ProtocolMapReader.readBooleanMap(uns, permission);
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            // Prints only permission and extend, so a log line for this message shows neither the
            // result code, the message nor the roles.
            return "QueryUserPermissionRes{" +
                    "permission=" + permission +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Supplies the IMetricsCode value by converting resultCode with its own toString; for
            // a response that was never decoded, this reflects the constructor's 100.
            return resultCode.toString();
        }
    }

    /**
     * 查询角色列表 Req
     */
    @YYPProtocol(minMsg = 5, maxMsg = 7821)
    public static class UserRoleReq implements IEntProtocol {

        /**
         * As with the other list requests, this map is the whole payload, so any input the role
         * query takes goes in here.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Packs nothing but extend, in the same way as the other requests that have no fields
            // of their own.
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "UserRoleReq{" +
                    "extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 查询角色列表 Res
     */
    @YYPProtocol(minMsg = 6, maxMsg = 7821)
    public static class UserRoleRsp implements IMetricsCode, IEntProtocol {

        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the message popped straight after resultCode.
         */
        public String resultMsg;
        public List<String> roles;
        // 仅仅给客户端使用 对应的用户的uid 即需要传的sellder uid
        public Uint64 relatedUid;
        // 仅仅给客户端使用 对应的用户的频道号
        public Uint64 relatedChannelSid;
        public Map<String, String> extend;

        /**
         * resultCode defaults to 100 and both related ids to 0; roles and extend are created here
         * because unString fills them in place.
         */
        public UserRoleRsp() {
            resultCode = new Uint32(100);
            resultMsg = "";
            roles = new ArrayList<>();
            relatedUid = new Uint64(0);
            relatedChannelSid = new Uint64(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // The order is resultCode, resultMsg, roles, relatedUid, relatedChannelSid, extend.
            // The two related ids sit between roles and extend in the bytes, so they are popped at
            // that point even though their field comments describe them as client-side values.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readStringList(uns, roles);
            relatedUid = uns.popUint64();
            relatedChannelSid = uns.popUint64();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            // Unlike the permission response, this log text includes every decoded field, which
            // helps when comparing roles against the related uid and channel.
            return "UserRoleRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", roles=" + roles +
                    ", relatedUid=" + relatedUid +
                    ", relatedChannelSid=" + relatedChannelSid +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Same conversion as the other IMetricsCode responses: the current resultCode as a
            // string, 100 if unString has not run.
            return resultCode.toString();
        }
    }


    /**
     * 获取频道下所有的助教  Req
     */
    @YYPProtocol(minMsg = 11, maxMsg = 7821)
    public static class ChannelAssistantListReq implements IEntProtocol {
        /**
         * The whole payload of this channel assistant request; the request has no other fields to
         * carry parameters.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "ChannelAssistantListReq{" +
                    "extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 获取频道下所有的助教  Res
     */
    @YYPProtocol(minMsg = 12, maxMsg = 7821)
    public static class ChannelAssistantListRsp implements IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Stays empty until unString, then holds the message popped right after resultCode.
         */
        public String resultMsg;
        public List<ChannelAssistantInfo> assistantInfos;
        public Map<String, String> extend;

        /**
         * Starts with resultCode 100, matching the other role queries, and an empty list that
         * readObjectList later appends to.
         */
        public ChannelAssistantListRsp() {
            resultCode = new Uint32(100);
            resultMsg = "";
            assistantInfos = new ArrayList<>();
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Pops resultCode and resultMsg, then the assistant list, then extend; the list must
            // be consumed completely before extend can be read.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            // readObjectList receives ChannelAssistantInfo.class as the element type for the
            // entries it adds to assistantInfos, which is the list object created in the
            // constructor.
            ProtocolMapReader.readObjectList(uns, assistantInfos, ChannelAssistantInfo.class);
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "ChannelAssistantListRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", assistanInfos=" + assistantInfos +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 通过用户号码查询用户 Req
     */
    @YYPProtocol(minMsg = 7, maxMsg = 7821)
    public static class QueryUserByNumReq implements IEntProtocol {
        // 用户号码
        public String num = "";
        /**
         * Created at declaration, like every request's extend, so the final write in
         * toString(ProtocolStream) never gets null.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // num is pushed as a string before extend; because it defaults to an empty string, an
            // unset request still packs a string value rather than a null.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushString(num);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryUserByNumReq{" +
                    "num='" + num + '\'' +
                    ", extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 通过用户号码查询用户 Res
     */
    @YYPProtocol(minMsg = 8, maxMsg = 7821)
    public static class QueryUserByNumRes implements IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded; holds the server's message after unString.
         */
        public String resultMsg;
        public List<SearchUser> users;
        public Map<String, String> extend;

        /**
         * Defaults to resultCode 1 with an empty users list and extend map, both of which unString
         * fills rather than replaces.
         */
        public QueryUserByNumRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            users = new ArrayList<SearchUser>();
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Pops resultCode, resultMsg, the SearchUser list, then extend; the user list has to
            // be read in full before the map that follows it.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readObjectList(uns, users, SearchUser.class);
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryUserByNumRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", users=" + users +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 删除助教  Req
     */
    @YYPProtocol(minMsg = 13, maxMsg = 7821)
    public static class RemoveAssistantReq implements IEntProtocol {
        // 用户uid
        public Uint64 uid;

        /**
         * Packed after uid, so it is the final item in this request's bytes.
         */
        public Map<String, String> extend = new HashMap<>();

        /**
         * Only uid needs a default here because extend is already initialised at its declaration;
         * an unset request removes uid 0.
         */
        public RemoveAssistantReq() {
            this.uid = new Uint64(0);
        }

        @Override
        public void toString(ProtocolStream stream) {
            // Packs the single uid ahead of extend; the order is the only thing that tells a
            // reader which bytes are the uid.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushUint64(uid);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "RemoveAssistantReq{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 删除助教  Res
     */
    @YYPProtocol(minMsg = 14, maxMsg = 7821)
    public static class RemoveAssistantRes implements IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the server's message text.
         */
        public String resultMsg;
        public Map<String, String> extend;

        /**
         * The only payload is the result itself, so the defaults resultCode 1 and an empty message
         * are what a caller sees if decoding never happens.
         */
        public RemoveAssistantRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Only resultCode, resultMsg and extend come back, so the outcome of the removal can
            // be judged from resultCode and the message alone.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "RemoveAssistantRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询该卖家有多少助教  Req
     */
    @YYPProtocol(minMsg = 15, maxMsg = 7821)
    public static class QueryAssistantCountReq implements IEntProtocol {

        /**
         * The only field of this count request, so any input it needs has to be carried as an
         * entry in this map.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Packs only extend, the same layout as the other parameterless requests in this
            // class.
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryAssistantCountReq{" +
                    "extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 查询该卖家有多少助教  Res
     */
    @YYPProtocol(minMsg = 16, maxMsg = 7821)
    public static class QueryAssistantCountRes implements IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded; the message popped after resultCode.
         */
        public String resultMsg;
        public Uint32 count;
        public Map<String, String> extend;

        /**
         * count starts at 0, so a caller that reads it before unString sees zero assistants rather
         * than a null.
         */
        public QueryAssistantCountRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            count = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // count is a Uint32 popped between resultMsg and extend; reading it with a different
            // width would misplace every byte of extend after it.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            count = uns.popUint32();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryAssistantCountRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", count=" + count +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询卖家提现限额 Req
     */
    @YYPProtocol(minMsg = 17, maxMsg = 7821)
    public static class QuerySellerWithDrawLimitReq implements IEntProtocol {
        /**
         * The entire payload of the withdrawal limit query, which has no other request fields.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Writes only the extend map into the stream's bytes.
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QuerySellerWithDrawLimitReq{" +
                    "extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 查询卖家提现限额 Res
     */
    @YYPProtocol(minMsg = 18, maxMsg = 7821)
    public static class QuerySellerWithDrawLimitRes implements IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the server message.
         */
        public String resultMsg;
        public Uint64 withDraw;
        public Map<String, String> extend;

        /**
         * withDraw starts at 0 and is a Uint64, so a value read before decoding is zero rather
         * than a missing object.
         */
        public QuerySellerWithDrawLimitRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            withDraw = new Uint64(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Pops resultCode, resultMsg, the 64-bit withDraw value, then extend; withDraw must be
            // popped as 64 bits for extend to start at the right byte.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            withDraw = uns.popUint64();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QuerySellerWithDrawLimitRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", withDraw=" + withDraw +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询退款规则 Req
     */
    @YYPProtocol(minMsg = 19, maxMsg = 7821)
    public static class QuerySellerRefundPolicyReq implements IEntProtocol {
        /**
         * The refund policy request carries nothing but this map.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Packs extend as the sole contents of the request.
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QuerySellerRefundPolicyReq{" +
                    "extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }


    /**
     * 查询退款规则 Res
     */
    @YYPProtocol(minMsg = 20, maxMsg = 7821)
    public static class QuerySellerRefundPolicyRsp implements IMetricsCode, IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the message following resultCode.
         */
        public String resultMsg;
        public Uint64 sellerId;
        public List<RefundPolicyInfo> refundPolicyInfos;
        public Map<String, String> extend;

        /**
         * Defaults to resultCode 1, sellerId 0 and empty collections; the collections are the
         * targets unString fills.
         */
        public QuerySellerRefundPolicyRsp() {
            resultCode = new Uint32(1);
            resultMsg = "";
            sellerId = new Uint64(0);
            refundPolicyInfos = new ArrayList<RefundPolicyInfo>();
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Order is resultCode, resultMsg, sellerId, the RefundPolicyInfo list, then extend;
            // the seller id precedes the list, so it is available as soon as the header is read.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            sellerId = uns.popUint64();
            // Passes RefundPolicyInfo.class as the element type so the decoded entries are
            // appended to refundPolicyInfos as that type.
            ProtocolMapReader.readObjectList(uns, refundPolicyInfos, RefundPolicyInfo.class);
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QuerySellerRefundPolicyRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", sellerId=" + sellerId +
                    ", refundPolicyInfos=" + refundPolicyInfos +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Reports the current resultCode for IMetricsCode; before decoding this is the
            // constructor's 1, not the 100 used by the role responses.
            return resultCode.toString();
        }
    }

    /**
     * 查询助教列表 Req
     */
    @YYPProtocol(minMsg = 9, maxMsg = 7821)
    public static class QueryAssistantListReq implements IEntProtocol {
        /**
         * This map is the only content of the assistant list request.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // Packs extend alone, as the other parameterless requests do.
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryAssistantListReq{" +
                    "extend=" + extend +
                    '}';
        }

        @Override
        public void unString(ProtocolStream stream) {

        }
    }

    /**
     * 查询助教列表 Res
     */
    @YYPProtocol(minMsg = 10, maxMsg = 7821)
    public static class QueryAssistantListRes implements IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the message popped after resultCode.
         */
        public String resultMsg;
        public List<AssistantInfo> assistants;
        // 卖家限制的助教上限数
        public Uint32 max;
        public Map<String, String> extend;

        /**
         * max starts at 0 and assistants empty, so before decoding the response looks like zero
         * assistants with a limit of 0.
         */
        public QueryAssistantListRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            assistants = new ArrayList<AssistantInfo>();
            max = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Pops resultCode, resultMsg, the AssistantInfo list, max, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readObjectList(uns, assistants, AssistantInfo.class);
            // max follows the whole assistants list in the bytes, so it can only be popped after
            // the list is fully consumed; placing it before the list would read list bytes as the
            // limit.
            max = uns.popUint32();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryAssistantListRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", assistants=" + assistants +
                    ", max=" + max +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 取消助教广播
     */
    @YYPProtocol(minMsg = 40, maxMsg = 7821)
    public static class CancelAssistantBroadCast implements IEntProtocol {
        // ownerid
        public Uint64 ownerId;
        // 助教id
        public Uint64 assistantId;

        /**
         * Created in the constructor rather than at declaration, because this class is decoded and
         * readStringMap fills this map in place.
         */
        public Map<String, String> extend;

        /**
         * Both ids start at 0, so a broadcast object that was never decoded reports owner 0 and
         * assistant 0.
         */
        public CancelAssistantBroadCast() {
            this.ownerId = new Uint64(0);
            this.assistantId = new Uint64(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Unlike the responses, the broadcast has no result code or message: it begins
            // directly with ownerId and assistantId, each a Uint64, and ends with extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            ownerId = uns.popUint64();
            assistantId = uns.popUint64();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        /**
         * Left empty because the broadcast is only received here, never packed.
         */
        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "CancelAssistantBroadCast{" +
                    "ownerId=" + ownerId +
                    ", assistantId=" + assistantId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询卖家是否开启销售推广权限
     */
    @YYPProtocol(minMsg = 45, maxMsg = 7821)
    public static class QuerySalesSwitchReq implements IEntProtocol {

        /**
         * 被查的卖家id
         */
        public Uint64 salesmanId;

        /**
         * Packed after salesmanId as the last item of the request.
         */
        public Map<String, String> extend = new HashMap<>();

        /**
         * salesmanId defaults to 0, so a caller must set it or the query goes out for id 0.
         */
        public QuerySalesSwitchReq() {
            salesmanId = new Uint64(0);
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Pushes salesmanId as an unsigned 64-bit value, then extend.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushUint64(salesmanId);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QuerySalesSwitchReq{" +
                    "salesmanId=" + salesmanId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询卖家是否开启销售推广权限
     */
    @YYPProtocol(minMsg = 46, maxMsg = 7821)
    public static class QuerySalesSwitchRes implements IEntProtocol {

        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until unString assigns the popped message.
         */
        public String resultMsg;
        public Uint64 uid;
        // 是否开启销售推广权限，0不开启，1开启，默认不开启
        public Uint32 isOpenSpread;
        public Map<String, String> extend;

        /**
         * isOpenSpread defaults to 0, so before decoding the response reads as the setting not
         * being on.
         */
        public QuerySalesSwitchRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            uid = new Uint64(0);
            isOpenSpread = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Order is resultCode, resultMsg, uid, isOpenSpread, extend; uid is a Uint64 and
            // isOpenSpread a Uint32, and both widths must match the bytes for extend to decode.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            uid = uns.popUint64();
            isOpenSpread = uns.popUint32();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QuerySalesSwitchRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", uid=" + uid +
                    ", isOpenSpread=" + isOpenSpread +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询卖家是否有servant
     */
    @YYPProtocol(minMsg = 53, maxMsg = 7821)
    public static class QueryHaveServantReq implements IEntProtocol {

        /**
         * servant
         */
        public Int64 currServantUid;

        /**
         * Written after currServantUid as the request's final item.
         */
        public Map<String, String> extend = new HashMap<>();

        public QueryHaveServantReq() {
            // Uses Int64 rather than Uint64; the servant messages all carry signed 64-bit ids, and
            // the matching pushInt64 and popInt64 calls depend on that type.
            this.currServantUid = new Int64(0L);
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Packs currServantUid as a signed 64-bit value, then extend.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushInt64(currServantUid);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryHaveServantReq{" +
                    "currServantUid=" + currServantUid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询卖家是否有servant
     */
    @YYPProtocol(minMsg = 54, maxMsg = 7821)
    public static class QueryHaveServantRsp implements IEntProtocol {


        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Not set in the constructor, so it holds null until unString assigns it.
         */
        public String resultMsg;

        /**
         * Also left unset by the constructor, so it is null until unString pops it; toString
         * prints null for it on an undecoded object.
         */
        public Int64 sellerUid;
        // 是否开启销售推广权限，是否有servant
        public boolean haveServant;
        public Map<String, String> extend;

        /**
         * Only resultCode (0), haveServant (false) and extend get defaults; extend must exist
         * because unString fills it in place.
         */
        public QueryHaveServantRsp() {
            this.resultCode = new Uint32(0);
            this.haveServant = false;
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg, sellerUid as a signed 64-bit value, haveServant as a
            // boolean, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            this.resultCode = uns.popUint32();
            this.resultMsg = uns.popString();
            this.sellerUid = uns.popInt64();
            // The boolean comes straight off the wire, so this flag is only meaningful after
            // unString has run; before that it is the constructor's false.
            this.haveServant = uns.popBoolean();
            ProtocolMapReader.readStringMap(uns, this.extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryHaveServantRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", sellerUid=" + sellerUid +
                    ", haveServant=" + haveServant +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询卖家的servant
     */
    @YYPProtocol(minMsg = 51, maxMsg = 7821)
    public static class QueryServantReq implements IEntProtocol {

        /**
         * 被查的卖家id
         */
        public Int64 sellerUid;

        /**
         * 如果 checkValid为true，那么会校验currServantUid是否仍然是sellerUid的servant，不是则会返回系统servant
         */
        public Int64 currServantUid;

        /**
         * Pushed as a boolean after the two ids; it defaults to false, so the check described on
         * currServantUid only applies when a caller sets this to true.
         */
        public boolean checkValid;

        /**
         * Packed last, after checkValid.
         */
        public Map<String, String> extend = new HashMap<>();

        /**
         * Both ids default to 0 and checkValid to false, so an untouched request asks about seller
         * 0 without validation.
         */
        public QueryServantReq() {
            this.sellerUid = new Int64(0L);
            this.currServantUid = new Int64(0L);
            this.checkValid = false;
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Pushes sellerUid, currServantUid, checkValid, then extend; the two Int64 values and
            // the boolean must stay in this order because nothing in the bytes labels them.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushInt64(sellerUid);
            ser.pushInt64(currServantUid);
            ser.pushBoolean(checkValid);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryServantReq{" +
                    "sellerUid=" + sellerUid +
                    ", currServantUid=" + currServantUid +
                    ", checkValid=" + checkValid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询卖家的servant
     */
    @YYPProtocol(minMsg = 52, maxMsg = 7821)
    public static class QueryServantRsp implements IEntProtocol {

        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Left null by the constructor until unString assigns the popped message.
         */
        public String resultMsg;
        public Int64 servantUid;
        public Map<String, String> extend;

        /**
         * Defaults to resultCode 0 and servantUid 0; resultMsg is not initialised here.
         */
        public QueryServantRsp() {
            this.resultCode = new Uint32(0);
            this.servantUid = new Int64(0L);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg, servantUid as a signed 64-bit value, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            this.resultCode = uns.popUint32();
            this.resultMsg = uns.popString();
            this.servantUid = uns.popInt64();
            ProtocolMapReader.readStringMap(uns, this.extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryServantRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", servantUid=" + servantUid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 设置卖家是否开启销售推广权限
     * 0不开启，1开启，默认不开启
     */
    @YYPProtocol(minMsg = 49, maxMsg = 7821)
    @Deprecated
    public static class SetEnableAssistantServantReq implements IEntProtocol {

        /**
         * 是否开启销售推广权限，0不开启，1开启，默认不开启
         */
        public Uint32 isOpen;

        /**
         * Packed after isOpen as the request's final item.
         */
        public Map<String, String> extend = new HashMap<>();

        /**
         * isOpen starts at 0, so sending this marked-deprecated request without setting it asks
         * for the setting to be off.
         */
        public SetEnableAssistantServantReq() {
            isOpen = new Uint32(0);
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Pushes isOpen as a Uint32, then extend.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushUint32(isOpen);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "SetEnableAssistantServantReq{" +
                    "isOpen=" + isOpen +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 设置卖家是否开启销售推广权限
     */
    @YYPProtocol(minMsg = 50, maxMsg = 7821)
    @Deprecated
    public static class SetEnableAssistantServantRsp implements IMetricsCode, IEntProtocol {
        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Not given a default, so it stays null until decoding assigns it.
         */
        public String resultMsg;
        public Map<String, String> extend;

        /**
         * Only resultCode (0) and extend are initialised; resultMsg remains null until unString
         * runs.
         */
        public SetEnableAssistantServantRsp() {
            resultCode = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg and extend; there is no other payload in this response.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "SetEnableAssistantServantRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Reports the current resultCode for IMetricsCode; before decoding this is the
            // constructor's 0.
            return resultCode.toString();
        }
    }

    /**
     * 查询卖家是否开启销售推广权限
     */
    @YYPProtocol(minMsg = 55, maxMsg = 7821)
    public static class QueryEnableAssistantServantReq implements IEntProtocol {

        /**
         * A signed 64-bit seller id, packed with pushInt64 like the other servant messages.
         */
        public Int64 sellerUid;

        public Map<String, String> extend = new HashMap<>();

        /**
         * sellerUid defaults to 0, so it must be set before sending or the query targets seller 0.
         */
        public QueryEnableAssistantServantReq() {
            this.sellerUid = new Int64(0L);
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Pushes sellerUid and then extend.
            ProtocolPacker ser = new ProtocolPacker();
            ser.pushInt64(sellerUid);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryEnableAssistantServantReq{" +
                    "sellerUid=" + sellerUid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询卖家是否开启销售推广权限
     */
    @YYPProtocol(minMsg = 56, maxMsg = 7821)
    public static class QueryEnableAssistantServantRsp implements IEntProtocol {

        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Null until decoded because the constructor does not set it.
         */
        public String resultMsg;
        // 是否开启销售推广权限，是否有servant
        public boolean haveOpenAssistant;
        public Map<String, String> extend;

        /**
         * Defaults to resultCode 0 and haveOpenAssistant false; the response carries no seller id,
         * so the flag is tied to a seller only by which request it answers.
         */
        public QueryEnableAssistantServantRsp() {
            this.resultCode = new Uint32(0);
            this.haveOpenAssistant = false;
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg, the boolean haveOpenAssistant, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            this.resultCode = uns.popUint32();
            this.resultMsg = uns.popString();
            this.haveOpenAssistant = uns.popBoolean();
            ProtocolMapReader.readStringMap(uns, this.extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryEnableAssistantServantRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", haveOpenAssistant=" + haveOpenAssistant +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 通过key查询用户的权限
     */
    @YYPProtocol(minMsg = 41, maxMsg = 7821)
    public static class QueryPermissionByKeyReq implements IEntProtocol {

        /**
         * The permission keys to look up, created empty in the constructor so the list write never
         * receives null.
         */
        public List<String> keys;

        public Map<String, String> extend = new HashMap<>();

        /**
         * Only keys needs a constructor default; extend is initialised at its declaration.
         */
        public QueryPermissionByKeyReq() {
            this.keys = new ArrayList<>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Writes the keys as a string list first and extend second; an empty keys list is
            // still written as an empty list.
            ProtocolPacker ser = new ProtocolPacker();
            ProtocolMapWriter.writeStringList(ser, keys);
            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryPermissionByKeyRequest{" +
                    "keys=" + keys +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * 通过key查询用户的权限
     */
    @YYPProtocol(minMsg = 42, maxMsg = 7821)
    public static class QueryPermissionByKeyRsp implements IEntProtocol {

        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the message after resultCode.
         */
        public String resultMsg;
        public Map<String, Boolean> permission;
        public Map<String, String> extend;

        /**
         * permission starts empty, so before unString any key lookup finds nothing.
         */
        public QueryPermissionByKeyRsp() {
            resultCode = new Uint32(0);
            resultMsg = "";
            permission = new HashMap<String, Boolean>();
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg, the permission map of boolean values, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            // permission is filled in place; looking up a key the response did not include returns
            // null from the HashMap, not false, so callers unboxing the value must check for null.
            ProtocolMapReader.readBooleanMap(uns, permission);
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryPermissionByKeyRsp{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", permission=" + permission +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 添加助教权限
     */
    @YYPProtocol(minMsg = 77, maxMsg = 7821)
    public static class AddAssistantPermissionReq implements IEntProtocol {
        /**
         * The assistant whose permission is added, as a signed 64-bit id.
         */
        public Int64 assistantUid;

        /**
         * The permission code being added, defaulted in the constructor.
         */
        public Uint32 permissionCode;

        public Map<String, String> extend = new HashMap<>();

        /**
         * permissionCode starts as PermissionDefaults.defaultPermissionCode, the shared static
         * Uint32 of 300, so every request built this way refers to that same object until the
         * field is reassigned.
         */
        public AddAssistantPermissionReq() {
            this.assistantUid = new Int64(0L);
            this.permissionCode = PermissionDefaults.defaultPermissionCode;
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Pushes assistantUid as Int64, then permissionCode as Uint32, then extend; the types
            // and order must stay as they are for the bytes to line up.
            ProtocolPacker ser = new ProtocolPacker();

            ser.pushInt64(assistantUid);
            ser.pushUint32(permissionCode);

            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "AddAssistantPermissionReq{" +
                    "assistantUid=" + assistantUid +
                    ", permissionCode=" + permissionCode +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * Holds the default code used by both the add and remove permission requests; it implements no
     * protocol methods and is never packed itself.
     */
    public static class PermissionDefaults {
        public static final Uint32 defaultPermissionCode = new Uint32(300);
    }

    /**
     * 添加助教权限
     */
    @YYPProtocol(minMsg = 78, maxMsg = 7821)
    public static class AddAssistantPermissionRsp implements IMetricsCode, IEntProtocol {

        /**
         * Replaced by the popped value in unString and reported by getCode.
         */
        public Uint32 resultCode;
        public String resultMsg;
        public Map<String, String> extend;

        /**
         * Defaults to resultCode 0, an empty message and an empty extend map that unString fills.
         */
        public AddAssistantPermissionRsp() {
            resultCode = new Uint32(0);
            resultMsg = "";
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg and extend, the full contents of this response.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "AddAssistantPermissionRsp{" +
                    "code=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            // Reports resultCode as a string for IMetricsCode; before decoding this is the
            // constructor's 0.
            return resultCode.toString();
        }
    }

    /**
     * 查询助教权限
     */
    @YYPProtocol(minMsg = 79, maxMsg = 7821)
    public static class QueryAssistantPermissionReq implements IEntProtocol {
        /**
         * The assistant whose permissions are queried, as a signed 64-bit id.
         */
        public Int64 assistantUid;

        public Map<String, String> extend = new HashMap<>();

        /**
         * assistantUid defaults to 0, so a caller must set it before sending.
         */
        public QueryAssistantPermissionReq() {
            this.assistantUid = new Int64(0L);
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Pushes assistantUid as Int64 and then extend.
            ProtocolPacker ser = new ProtocolPacker();

            ser.pushInt64(assistantUid);

            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryAssistantPermissionReq{" +
                    "assistantUid=" + assistantUid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询助教权限
     */
    @YYPProtocol(minMsg = 80, maxMsg = 7821)
    public static class QueryAssistantPermissionRsp implements IEntProtocol {

        /**
         * Replaced by the popped result code during unString.
         */
        public Uint32 resultCode;
        public String resultMsg;
        public List<Uint32> permissionList;
        public Map<String, String> extend;

        /**
         * permissionList starts empty and is filled in place by unString, so it must not be
         * replaced by null first.
         */
        public QueryAssistantPermissionRsp() {
            resultCode = new Uint32(0);
            resultMsg = "";
            permissionList = new ArrayList<>();

            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg, the permission list, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();

            // readUint32List fills permissionList with Uint32 entries, the same type the add and
            // remove requests carry in permissionCode.
            ProtocolMapReader.readUint32List(uns, permissionList);

            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryAssistantPermissionRsp{" +
                    "code=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", permissionList=" + permissionList +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 删除助教权限
     */
    @YYPProtocol(minMsg = 81, maxMsg = 7821)
    public static class RemoveAssistantPermissionReq implements IEntProtocol {
        /**
         * The assistant whose permission is removed, as a signed 64-bit id.
         */
        public Int64 assistantUid;

        /**
         * The permission code being removed, defaulted in the constructor.
         */
        public Uint32 permissionCode;

        public Map<String, String> extend = new HashMap<>();

        /**
         * Uses the same shared default of 300 as the add request, so an unset add and an unset
         * remove name the same code.
         */
        public RemoveAssistantPermissionReq() {
            this.assistantUid = new Int64(0L);
            this.permissionCode = PermissionDefaults.defaultPermissionCode;
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Same layout as the add request: assistantUid as Int64, permissionCode as Uint32,
            // then extend.
            ProtocolPacker ser = new ProtocolPacker();

            ser.pushInt64(assistantUid);
            ser.pushUint32(permissionCode);

            ProtocolMapWriter.writeStringMap(ser, extend);
            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "RemoveAssistantPermissionReq{" +
                    "assistantUid=" + assistantUid +
                    ", permissionCode=" + permissionCode +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 删除助教权限
     */
    @YYPProtocol(minMsg = 82, maxMsg = 7821)
    public static class RemoveAssistantPermissionRsp implements IEntProtocol {

        /**
         * Replaced by the popped value in unString.
         */
        public Uint32 resultCode;
        public String resultMsg;
        public Map<String, String> extend;

        /**
         * Defaults to resultCode 0 with an empty message and map.
         */
        public RemoveAssistantPermissionRsp() {
            resultCode = new Uint32(0);
            resultMsg = "";
            extend = new HashMap<String, String>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg and extend; there is no other payload.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());
            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "RemoveAssistantPermissionRsp{" +
                    "code=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }


    /**
     * 查询徽章 Req
     */
    @YYPProtocol(minMsg = 73, maxMsg = 7821)
    public static class QueryUserMedalReq implements IEntProtocol {

        /**
         * The only payload of the medal query.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Packs extend alone into the stream's bytes.
            ProtocolPacker ser = new ProtocolPacker();

            ProtocolMapWriter.writeStringMap(ser, extend);

            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryUserMedalReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询徽章 Res
     */
    @YYPProtocol(minMsg = 74, maxMsg = 7821)
    public static class QueryUserMedalRes implements IEntProtocol {

        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the message after resultCode.
         */
        public String resultMsg;
        public List<String> medals;
        public Map<String, String> extend;

        /**
         * medals starts empty and is filled in place by unString.
         */
        public QueryUserMedalRes() {
            resultCode = new Uint32(1);
            resultMsg = "";
            medals = new ArrayList<>();
            extend = new HashMap<>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg, the medals string list, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());

            resultCode = uns.popUint32();
            resultMsg = uns.popString();
            ProtocolMapReader.readStringList(uns, medals);
            ProtocolMapReader.readStringMap(uns, extend);

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryUserMedalRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", medals=" + medals +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 查询其他用户角色 Req
     */
    @Deprecated
    @YYPProtocol(minMsg = 47, maxMsg = 7821)
    public static class QueryOtherUserReq implements IEntProtocol {

        // 用户id
        public Uint64 uid;
        /**
         * Packed after uid as the final item.
         */
        public Map<String, String> extend = new HashMap<>();

        /**
         * uid defaults to 0, so this marked-deprecated request must have it set before sending.
         */
        public QueryOtherUserReq() {
            this.uid = new Uint64(0);
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {

        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {
            // Pushes uid as Uint64 and then extend.
            ProtocolPacker ser = new ProtocolPacker();

            ser.pushUint64(uid);
            ProtocolMapWriter.writeStringMap(ser, extend);

            stream.setBytes(ser.toBytes());
        }

        @Override
        public String toString() {
            return "QueryOtherUserReq{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 查询其他用户角色 Res
     */
    @Deprecated
    @YYPProtocol(minMsg = 48, maxMsg = 7821)
    public static class QueryOthUserRes implements IEntProtocol {

        /**
         * 结果：成功，失败
         */
        public Uint32 resultCode;
        /**
         * Empty until decoded, then the server message.
         */
        public String resultMsg;
        // 用户uid
        public Uint64 uid;
        /**
         * Popped right after uid and before roles.
         */
        public Uint64 ownerId;
        public List<String> roles;
        public Map<String, String> extend;

        /**
         * Both ids start at 0 and the collections empty; roles and extend are the targets unString
         * fills.
         */
        public QueryOthUserRes() {
            resultCode = new Uint32(1);
            resultMsg = "";

            uid = new Uint64(0);
            ownerId = new Uint64(0);

            roles = new ArrayList<>();
            extend = new HashMap<>();
        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            // Pops resultCode, resultMsg, uid, ownerId, roles, then extend.
            ProtocolUnpacker uns = new ProtocolUnpacker(stream.getBytes());

            resultCode = uns.popUint32();
            resultMsg = uns.popString();

            // The two Uint64 ids come before roles, so they must be popped first or roles would be
            // read from the bytes of the ids.
            uid = uns.popUint64();
            ownerId = uns.popUint64();

            ProtocolMapReader.readStringList(uns, roles);

            ProtocolMapReader.readStringMap(uns, extend);
        }

        @Override
        public void toString(@NonNull ProtocolStream stream) {

        }

        @Override
        public String toString() {
            // Prints every decoded field, including both ids and the roles list.
            return "QueryOthUserRes{" +
                    "result=" + resultCode +
                    ", msg='" + resultMsg + '\'' +
                    ", uid=" + uid +
                    ", ownerId=" + ownerId +
                    ", roles=" + roles +
                    ", extend=" + extend +
                    '}';
        }
    }


}
