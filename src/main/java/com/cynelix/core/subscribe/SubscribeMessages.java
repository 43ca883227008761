/*
 * Defines the wire messages for following, unfollowing and querying follow relations and counts,
 * with each message as a nested class. Request classes only encode: toString(ProtocolStream)
 * pushes their fields into a ProtocolPacker in a fixed order and hands the packed bytes to the
 * stream as its payload, while their unString is empty. Response classes only decode: unString
 * pops fields from the payload in that same kind of fixed order, and their
 * toString(ProtocolStream) is empty. Each constructor sets every field to zero or an empty
 * collection, so any message can be encoded or printed before all of its fields are set. The two
 * key classes at the end hold only Uint32 constants.
 */
package com.cynelix.core.subscribe;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.json.JsonParser;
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
 * Subscribe protocol message definitions.
 */

public class SubscribeMessages {

    /**
     * 客户端 -> 服务器 添加或者取消关注
     *
     */
    @YYPProtocol(minMsg = 207, maxMsg = 7417)
    public static class AttentionActionReq implements IEntProtocol {

        /**
         * These are the allowed values for action. The constructor's default of 0 matches none of
         * them, so a caller must assign one of these before encoding if the request is to carry a
         * real action.
         */
        public static final Uint32 ACTION_SUBSCRIBE = new Uint32(1);
        public static final Uint32 ACTION_UNSUBSCRIBE = new Uint32(2);
        public static final Uint32 ACTION_QUERY_SUBSCRIBED = new Uint32(3);
        public static final Uint32 ACTION_QUERY_FANS = new Uint32(4);

        public Uint32 action;               //关注动作
        public Uint64 objectUid;
        public Map<String, String> extend;  //扩展字段

        /**
         * Starting every field at zero or empty means toString(ProtocolStream) can run immediately
         * without a null reaching the packer calls.
         */
        public AttentionActionReq() {
            this.action = new Uint32(0);
            this.objectUid = new Uint64(0);
            this.extend = new HashMap<String, String>();
        }

        /**
         * This method is empty because the message is only sent, so decoding into it leaves every
         * field as it was.
         */
        @Override
        public void unString(ProtocolStream os) {
        }

        @Override
        public void toString(ProtocolStream os) {
            // The push order defines the payload layout: uint32 action, then uint64 objectUid,
            // then the string map, and any reader has to pop the fields in exactly this order. For
            // example, ACTION_SUBSCRIBE with objectUid 42 and no extras packs as the uint32 1, the
            // uint64 42 and an empty map.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(action);
            packer.pushUint64(objectUid);
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setPayload(packer.pack());
        }

        /**
         * This produces debug text only. It is the no-argument Object override and is separate
         * from the toString(ProtocolStream) encoder above.
         */
        @Override
        public String toString() {
            return "AttentionActionReq{" +
                    "action=" + action +
                    ", objectUid=" + objectUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 服务器 -> 客户端 添加或者取消关注返回
     *
     */
    @YYPProtocol(minMsg = 208, maxMsg = 7417)
    public static class AttentionActionRsp implements IMetricsCode, IEntProtocol {

        /**
         * Result code constants with the values 0 through 5. The result field holds STATE_0's
         * value until unString overwrites it.
         */
        public static final Uint32 STATE_0  = new Uint32(0);
        public static final Uint32 STATE_1  = new Uint32(1);
        public static final Uint32 STATE_2  = new Uint32(2);
        public static final Uint32 STATE_3  = new Uint32(3);
        public static final Uint32 STATE_4  = new Uint32(4);
        public static final Uint32 STATE_5  = new Uint32(5);

        public Uint32 result;               //返回码
        public Uint32 action;               //请求是什么动作
        public Uint64 objectUid;
        public Map<String, String> extend;  //扩展字段

        /**
         * The collections are created here because unString fills them in place rather than
         * assigning new ones.
         */
        public AttentionActionRsp() {
            this.result = new Uint32(0);
            this.action = new Uint32(0);
            this.objectUid = new Uint64(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // Fields are popped in the order the payload carries them: uint32 result, uint32
            // action, uint64 objectUid, then the string map. Popping in any other order would
            // misread every later field.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.action = unpacker.popUint32();
            this.objectUid = unpacker.popUint64();
            // Entries are added into the map created by the constructor, because the reader takes
            // that map as an argument instead of returning a new one.
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        /**
         * This method is empty because the message is only received, so calling it leaves the
         * stream untouched.
         */
        @Override
        public void toString(ProtocolStream os) {
        }

        @Override
        public String toString() {
            return "AttentionActionRsp{" +
                    "result=" + result +
                    ", action=" + action +
                    ", objectUid=" + objectUid +
                    ", extend=" + extend +
                    '}';
        }

        /**
         * Supplies the IMetricsCode value from the result field. The code therefore reflects
         * whatever unString decoded, or the constructor's 0 if nothing has been decoded yet.
         */
        @Override
        @NotNull
        public String getCode() {
            return result.toString();
        }
    }

    //客户端 -> 服务器，获取某人的直播关注人数 请求
    @YYPProtocol(minMsg = 217, maxMsg = 7417)
    public static class FollowedLivingCountReq implements IEntProtocol {

        /**
         * The payload consists of this map alone. There is no uid field, so any parameter this
         * request needs has to be put into the map.
         */
        public Map<String, String> extend;           //用于扩展的字段

        public FollowedLivingCountReq() {
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {

        }

        @Override
        public void toString(ProtocolStream os) {
            // Only the map is packed, and an empty extend still produces a payload that holds an
            // empty map.
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setPayload(packer.pack());
        }

        @Override
        public String toString() {
            return "GetFollowedLivingCountReq{" +
                    ", extend=" + extend +
                    '}';
        }
    }

    //服务器 -> 客户端，获取某人关注的直播主数量 返回
    @YYPProtocol(minMsg = 218, maxMsg = 7417)
    public static class FollowedLivingCountRsp implements IEntProtocol {

        public Uint32 result;               //返回码
        public Uint64 uid;                  //获取uid的关注列表
        public Uint32 count;                //关注个人的数量
        public Map<String, String> extend;  //用于扩展的字段

        public FollowedLivingCountRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint64(0);
            this.count = new Uint32(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // The payload layout is uint32 result, uint64 uid, uint32 count, then the string map.
            // The anchor ids that getAnchorIds returns arrive only inside that map.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint64();
            this.count = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "GetFollowedLivingCountRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", count=" + count +
                    ", extend=" + extend +
                    '}';
        }

        /**
         * Parses the JSON list stored under the ANCHOR_IDS key of extend into Long values. Because
         * the list is parsed again on every call, changing the returned list does not change the
         * message. If the parser throws, for example on malformed JSON, the exception is logged
         * and the empty list created beforehand is returned, so callers get an empty list instead
         * of an exception.
         */
        public List<Long> getAnchorIds() {
            List<Long> ids = new ArrayList<>();

            try {
                // When parsing succeeds, ids is replaced by the parser's result; only a thrown
                // exception leaves the empty fallback in place.
                ids = JsonParser.fromJsonList(extend.get("ANCHOR_IDS"), Long.class);
            } catch (Exception e) {
                LogHelper.logError(this, "GetFollowedLivingCountRsp.getAnchorIds error! ", e);
            }

            return ids;
        }
    }



    //客户端 -> 服务器，获取某人的关注直播列表 请求
    @YYPProtocol(minMsg = 221, maxMsg = 7417)
    public static class FollowedLivingInfoReq implements IEntProtocol {

        public Map<String, String> extend;           //用于扩展的字段

        public FollowedLivingInfoReq() {
            // The payload layout matches FollowedLivingCountReq exactly, since both pack only the
            // extend map.
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {

        }

        @Override
        public void toString(ProtocolStream os) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setPayload(packer.pack());
        }

        @Override
        public String toString() {
            return "GetFollowedLivingInfoReq{" +
                    " extend=" + extend +
                    '}';
        }
    }

    //服务器 -> 客户端，获取某人关注的直播信息 返回
    @YYPProtocol(minMsg = 222, maxMsg = 7417)
    public static class FollowedLivingInfoRsp implements IEntProtocol {

        /**
         * These fields have package access and there are no getters, so only code in this package
         * can read the decoded data.
         */
        Uint32 result;                           //返回码
        Uint64 uid;                              //获取uid的关注列表
        /**
         * Holds one map per listed entry, each keyed by Uint32 field codes with string values.
         */
        List<Map<Uint32,String>> datas;           //关注主播信息的列表

        Map<String, String> extend;              //用于扩展的字段

        public FollowedLivingInfoRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint64(0);
            this.datas = new ArrayList<Map<Uint32, String>>();
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // The payload layout is uint32 result, uint64 uid, a list of Uint32-to-string maps,
            // then the string map. The list reader must consume exactly its own entries, or extend
            // is read from the wrong position.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint64();
            ProtocolMapReader.readUint32StringMapList(unpacker, datas);
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {

        }

        @Override
        public String toString() {
            return "GetFollowedLivingInfoRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", datas=" + datas +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 判断是否关注请求
     *
     */
    @YYPProtocol(minMsg = 219, maxMsg = 7417)
    public static class AttentionRelationReq implements IEntProtocol {

        public Uint64 uid;
        /**
         * objectUids is written as a uint64 list directly after uid. An empty list is still
         * written, so leaving it unfilled sends zero targets rather than failing.
         */
        public List<Uint64> objectUids;
        public Map<String, String> extend;  //扩展字段

        public AttentionRelationReq() {
            this.uid = new Uint64(0);
            this.objectUids = new ArrayList<Uint64>();
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
        }

        @Override
        public void toString(ProtocolStream os) {
            // The payload layout is uint64 uid, the uint64 list of objectUids, then the string
            // map.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(uid);
            ProtocolMapWriter.writeUint64List(packer, objectUids);
            ProtocolMapWriter.writeStringMap(packer, extend);

            os.setPayload(packer.pack());
        }

        @Override
        public String toString() {
            return "QueryAttentionRelationReq{" +
                    "uid=" + uid +
                    ", objectUids=" + objectUids +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 服务器 -> 客户端 判断是否关注返回
     *
     */
    @YYPProtocol(minMsg = 220, maxMsg = 7417)
    public static class AttentionRelationRsp implements IEntProtocol {

        public Uint32 result;               //返回码
        public Uint64 uid;
        /**
         * Filled in place by readUint64BooleanMap, with one Boolean per Uint64 key found in the
         * payload.
         */
        public Map<Uint64, Boolean> relations;

        //用于扩展的字段
        public Map<String, String> extend;

        public AttentionRelationRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint64(0);
            this.relations = new HashMap<Uint64, Boolean>();
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // The payload layout is uint32 result, uint64 uid, the Uint64-to-Boolean map, then the
            // string map, in that order.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint64();
            ProtocolMapReader.readUint64BooleanMap(unpacker, relations);
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {
        }

        @Override
        public String toString() {
            return "QueryAttentionRelationRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", relations=" + relations +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 客户端 -> 服务器 获取粉丝数请求
     *
     */
    @YYPProtocol(minMsg = 211, maxMsg = 7417)
    public static class FansCountReq implements IEntProtocol {

        public Uint64 uid;                  //用户ID
        public Map<String, String> extend;  //用于扩展的字段

        public FansCountReq() {
            // uid defaults to 0 and is packed as is, so a request whose uid is never set sends 0.
            this.uid = new Uint64(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
        }

        @Override
        public void toString(ProtocolStream os) {
            // The payload layout is uint64 uid followed by the string map.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(uid);
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setPayload(packer.pack());
        }

        @Override
        public String toString() {
            return "GetFansCountRequestMsg{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 服务器 -> 客户端 获取粉丝数返回
     *
     */
    @YYPProtocol(minMsg = 212, maxMsg = 7417)
    public static class FansCountResponse implements IEntProtocol {

        public Uint32 result;               //返回码
        public Uint64 uid;                  //用户ID
        public Uint32 count;                //粉丝数
        /**
         * extend has package access only, so code outside this package cannot read the extras
         * decoded into it.
         */
        Map<String, String> extend;         //用于扩展的字段

        public FansCountResponse() {
            this.result = new Uint32(0);
            this.uid = new Uint64(0);
            this.count = new Uint32(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // Uses the same layout as FollowedCountRsp and FollowedLivingCountRsp: uint32 result,
            // uint64 uid, uint32 count, then the string map.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint64();
            this.count = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {
        }

        @Override
        public String toString() {
            return "GetFansCountRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", count=" + count +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 客户端 -> 服务器 获取关注人数请求
     *
     */
    @YYPProtocol(minMsg = 209, maxMsg = 7417)
    public static class FollowedCountReq implements IEntProtocol {

        public Uint64 uid;                  //用户ID
        public Map<String, String> extend;  //用于扩展的字段

        public FollowedCountReq() {
            this.uid = new Uint64(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
        }

        @Override
        public void toString(ProtocolStream os) {
            // The payload layout is the same as FansCountReq: uint64 uid, then the string map.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(uid);
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setPayload(packer.pack());
        }

        @Override
        public String toString() {
            return "GetFollowedCountReq{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 服务器 -> 客户端 获取关注人数返回
     *
     */
    @YYPProtocol(minMsg = 210, maxMsg = 7417)
    public static class FollowedCountRsp implements IEntProtocol {

        public Uint32 result;               //返回码
        public Uint64 uid;                  //用户ID
        public Uint32 count;                //关注人数
        public Map<String, String> extend;         //用于扩展的字段

        public FollowedCountRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint64(0);
            this.count = new Uint32(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // The payload layout is uint32 result, uint64 uid, uint32 count, then the string map.
            // The count is taken exactly as the payload gives it.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint64();
            this.count = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {
        }

        @Override
        public String toString() {
            return "GetFollowedCountRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", count=" + count +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 客户端 -> 服务器 获取关注列表请求
     *
     */
    @YYPProtocol(minMsg = 215, maxMsg = 7417)
    public static class FollowedListPageReq implements IEntProtocol {

        public Uint64 uid;          //获取uid的关注列表
        /**
         * offset and size both default to 0 and are sent exactly as given, because this class does
         * no range check.
         */
        public Uint32 offset;       //列表的offset
        public Uint32 size;         //列表的size
        /**
         * extend has package access only, so code outside this package cannot add entries to the
         * map this request sends.
         */
        Map<String, String> extend; //用于扩展的字段

        public FollowedListPageReq() {
            this.uid = new Uint64(0);
            this.offset = new Uint32(0);
            this.size = new Uint32(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
        }

        @Override
        public void toString(ProtocolStream os) {
            // The payload layout is uint64 uid, uint32 offset, uint32 size, then the string map.
            // For example, uid 7 with offset 20 and size 10 packs as 7, 20, 10 and the map.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(uid);
            packer.pushUint32(offset);
            packer.pushUint32(size);
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setPayload(packer.pack());
        }

        @Override
        public String toString() {
            return "QueryFollowedListReq{" +
                    "uid=" + uid +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 服务器 -> 客户端 获取关注列表返回
     *
     */
    @YYPProtocol(minMsg = 216, maxMsg = 7417)
    public static class FollowedListPageRsp implements IEntProtocol {

        public static final Uint32 TYPE_1 = new Uint32(1);
        public static final Uint32 TYPE_2 = new Uint32(2);

        public Uint32 result;               //返回码
        public Uint64 uid;                  //获取uid的关注列表
        public Uint32 offset;               //列表的offset
        public Uint32 size;                 //列表的size
        public List<Map<Uint32,String>> datas;   //关注主播信息的列表
        /**
         * endFlag is popped after datas, so it is only read correctly if the list has been fully
         * consumed first.
         */
        public Uint32 endFlag;              //是否还有更多数据的标识
        public Map<String, String> extend;         //用于扩展的字段

        public FollowedListPageRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint64(0);
            this.offset = new Uint32(0);
            this.size = new Uint32(0);
            this.datas = new ArrayList<Map<Uint32, String>>();
            this.endFlag = new Uint32(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // The payload layout is uint32 result, uint64 uid, uint32 offset, uint32 size, the
            // list of Uint32-to-string maps, uint32 endFlag, then the string map.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint64();
            this.offset = unpacker.popUint32();
            this.size = unpacker.popUint32();
            ProtocolMapReader.readUint32StringMapList(unpacker, datas);
            this.endFlag = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {
        }

        @Override
        public String toString() {
            return "QueryFollowedListRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", datas=" + datas +
                    ", endFlag=" + endFlag +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 客户端 -> 服务器 获取关注列表请求
     *
     */
    @YYPProtocol(minMsg = 213, maxMsg = 7417)
    public static class FollowedListReq implements IEntProtocol {

        /**
         * FollowedListReq has the same fields and payload layout as FollowedListPageReq, and only
         * the annotation's minMsg differs.
         */
        public Uint64 uid;          //获取uid的关注列表
        public Uint32 offset;       //列表的offset
        public Uint32 size;         //列表的size
        Map<String, String> extend; //用于扩展的字段

        public FollowedListReq() {
            this.uid = new Uint64(0);
            this.offset = new Uint32(0);
            this.size = new Uint32(0);
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
        }

        @Override
        public void toString(ProtocolStream os) {
            // The packing order matches FollowedListPageReq: uid, offset, size, then the map.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(uid);
            packer.pushUint32(offset);
            packer.pushUint32(size);
            ProtocolMapWriter.writeStringMap(packer, extend);
            os.setPayload(packer.pack());
        }

        @Override
        public String toString() {
            // The debug label is the same as the one FollowedListPageReq prints, so log text alone
            // cannot tell the two requests apart.
            return "QueryFollowedListReq{" +
                    "uid=" + uid +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 服务器 -> 客户端 获取关注列表返回
     *
     */
    @YYPProtocol(minMsg = 214, maxMsg = 7417)
    public static class FollowedListRsp implements IEntProtocol {

        public static final Uint32 TYPE_1 = new Uint32(1);
        public static final Uint32 TYPE_2 = new Uint32(2);

        public Uint32 result;             //返回码
        public Uint64 uid;                //获取uid的关注列表
        public Uint32 offset;             //列表的offset
        public Uint32 size;               //列表的size
        public List<Map<Uint32,String>> datas;  //关注主播信息的列表
        public Uint32 endFlag;            //是否还有更多数据的标识
        public Map<String, String> extend;       //用于扩展的字段

        public FollowedListRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint64(0);
            this.offset = new Uint32(0);
            this.size = new Uint32(0);
            this.endFlag = new Uint32(0);
            this.datas = new ArrayList<Map<Uint32, String>>();
            this.extend = new HashMap<String, String>();
        }

        @Override
        public void unString(ProtocolStream os) {
            // Uses the same layout as FollowedListPageRsp, with endFlag read between the list and
            // the string map.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(os.getPayload());
            this.result = unpacker.popUint32();
            this.uid = unpacker.popUint64();
            this.offset = unpacker.popUint32();
            this.size = unpacker.popUint32();
            ProtocolMapReader.readUint32StringMapList(unpacker, datas);
            this.endFlag = unpacker.popUint32();
            ProtocolMapReader.readStringMap(unpacker, extend);
        }

        @Override
        public void toString(ProtocolStream os) {
        }

        @Override
        public String toString() {
            // The debug label is the same as the one FollowedListPageRsp prints.
            return "QueryFollowedListRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", datas=" + datas +
                    ", endFlag=" + endFlag +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Values repeat here: the two flag keys are 1 and 2, and the flag values are 1 and 2 too.
     * Comparing by value cannot tell those apart. UID to CODE_14 equal 6 to 14.
     */
    public static class FriendInfoKeys {

        public static final Uint32 IS_LIVING  = new Uint32(1);
        public static final Uint32 IS_SPREAD_SELLER  = new Uint32(2);
        public static final Uint32 LIVING_FLAG_ON  = new Uint32(1);
        public static final Uint32 CODE_4  = new Uint32(2);
        public static final Uint32 SPREAD_SELLER_FLAG_ON  = new Uint32(1);
        /**
         * None of the constants in this class takes the value 3, 4 or 5.
         */
        public static final Uint32 UID  = new Uint32(6);
        public static final Uint32 TOP_ID  = new Uint32(7);
        public static final Uint32 SUB_ID  = new Uint32(8);
        public static final Uint32 FANS_NUM = new Uint32(9);
        public static final Uint32 NICK_NAME = new Uint32(10);
        public static final Uint32 SYS_LOGO_INDEX = new Uint32(11);
        public static final Uint32 LOGO_URL = new Uint32(12);
        public static final Uint32 SIGNATURE = new Uint32(13);
        public static final Uint32 CODE_14 = new Uint32(14);
    }

    /**
     * The keys are 1 through 8, in the order declared.
     */
    public static class ResultCodes {

        /**
         * The names match the eight fields of SubscribeInfo one for one, from uid to title.
         */
        public static final Uint32 UID   = new Uint32(1);
        public static final Uint32 ANCHOR_UID   = new Uint32(2);

        public static final Uint32 ROOM_ID   = new Uint32(3);
        public static final Uint32 NICKNAME   = new Uint32(4);
        public static final Uint32 STATUS   = new Uint32(5);
        public static final Uint32 AVATAR_URL   = new Uint32(6);
        public static final Uint32 TIMESTAMP   = new Uint32(7);
        public static final Uint32 TITLE   = new Uint32(8);
    }

    /**
     * The body is empty, so calling this method has no effect.
     */
    public static void reserved() {
    }
}
