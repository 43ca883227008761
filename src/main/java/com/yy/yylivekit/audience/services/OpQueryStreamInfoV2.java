/*
 * Builds the full stream query for service 10588/9701, job 3, and turns its response into decoded
 * stream sets for a Completion. packRequest fills a StreamsQueryRequest with app and scene ids,
 * the channel sids, a millisecond seq and a ClientAttribute describing the device. When needReqAvp
 * is set it also adds an AvpRequest, whose abTestExtend carries every A/B test value plus two
 * extra entries. processResponse decodes the reply and sets Env's currentStreamVersion to the
 * returned version without comparing it to the stored one. It then picks acceptance rules from the
 * reply and hands them, the optional avp payload and the LiveInfoFactoryV2 results to the
 * completion.
 */
package com.yy.yylivekit.audience.services;

import android.os.Build;
import android.util.DisplayMetrics;

import com.duowan.mobile.utils.FP;
import com.google.protobuf.nano.MessageNano;
import com.yy.MediaProvider;
import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.abtest.YLKAbTest;
import com.yy.yylivekit.abtest.decgear.DescGearAbTest;
import com.yy.yylivekit.audience.monitor.AcceptanceRulesV2;
import com.yy.yylivekit.audience.monitor.LiveInfoFactoryV2;
import com.yy.yylivekit.config.ipv6.IPv6Manager;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.yylivekit.utils.MessageUtils;
import com.yy.yylivekit.utils.MetaDataFactoryV2;
import com.yy.yylivekit.utils.RuntimeKit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpQueryStreamInfoV2 implements Service.Operation {
    // YYProtocol: 10588/9701

    private final static String TAG = "OpQueryStreamInfoV2";
    private final long uid;

    @Override
    public int serviceType() {
        return 10588;
    }

    @Override
    public int serviceNumber() {
        return 9701;
    }

    @Override
    public int jobNumber() {
        return 3;
    }

    private final Channel channel;
    private final boolean needReqAvp;
    private final Completion completion;

    /**
     * Sent as supportH265 1 or 0 in the client attributes; it does not change how the response is
     * decoded.
     */
    private final boolean wantsH265Streams;

    /**
     * Also receives the acceptance rules that were applied; avpPayload is null when the response
     * held none.
     */
    public interface Completion {
        void didQueryStreamInfo(byte[] avpPayload, long hash, Channel channel, AcceptanceRulesV2 acceptance,
                                List<LiveInfo> anchorStreams,
                                Set<LiveInfo> audienceStreams,
                                List<GroupInfo> groupInfos,
                                Map<Long, Map<Short, Long>> metaDataWithUids,
                                Set<TransConfig> transConfigs);
    }

    @Override
    public Channel channel() {
        return channel;
    }

    @Override
    public PackType type() {
        return PackType.Normal;
    }

    public OpQueryStreamInfoV2(long uid, Channel channel, boolean needReqAvp, boolean supportH265, Completion completion) {
        this.wantsH265Streams = supportH265;
        this.uid = uid;
        this.channel = channel;
        this.needReqAvp = needReqAvp;
        this.completion = completion;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        // seq is the wall clock in milliseconds, so two requests packed in the same millisecond
        // share a seq.
        long seq = System.currentTimeMillis();

        YLKLog.i("YLK", "licreq OpQueryStreamInfoV2 uid:" + uid + ",needReqAvp:" + needReqAvp + ",seq:" + seq + ",channel:" + channel + ",hash:" + hashCode());

        StreamCliMsg2C.StreamsQueryRequest queryStreamMessage = new StreamCliMsg2C.StreamsQueryRequest();
        queryStreamMessage.appId = Env.instance().appIDs().ent;
        // The (int) casts keep the low 32 bits of the long uid and sids, so 3000000000 is sent as
        // -1294967296 with its bit pattern intact; a null channel sends 0 for both sids.
        queryStreamMessage.uid = (int)uid;
        queryStreamMessage.topSid = (int) (channel != null ? channel.top : 0);
        queryStreamMessage.subSid = (int) (channel != null ? channel.sub : 0);
        queryStreamMessage.sceneId = Env.instance().appIDs().sceneId;
        queryStreamMessage.seq = seq;
        StreamCliMsg2C.ClientAttribute clientAttributeMessage = new StreamCliMsg2C.ClientAttribute();

        DisplayMetrics outMetrics = Env.instance().context().getResources().getDisplayMetrics();
        // Height is the shorter screen side and width the longer, so a 1080x2340 screen reports
        // 1080 and 2340 in either orientation.
        String resHeight = String.valueOf(Math.min(outMetrics.widthPixels, outMetrics.heightPixels));
        String resWidth = String.valueOf(Math.max(outMetrics.widthPixels, outMetrics.heightPixels));

        String appVersion = RuntimeKit.appVersion(Env.instance().context());
        String sdkVersion = String.valueOf(MediaProvider.instance().getMediaVideo().liveGetSdkVersion());

        clientAttributeMessage.terminalType = "mobile";
        clientAttributeMessage.model = Build.MODEL;
        clientAttributeMessage.os = "android";
        clientAttributeMessage.osVersion = Build.VERSION.SDK;
        clientAttributeMessage.sdkVersion = sdkVersion;
        clientAttributeMessage.business = Env.instance().names().business;
        clientAttributeMessage.appVersion = appVersion;
        clientAttributeMessage.sceneId = "" + Env.instance().appIDs().sceneId;
        clientAttributeMessage.height = resHeight;
        clientAttributeMessage.width = resWidth;
        clientAttributeMessage.attributeVersion = 2;

        clientAttributeMessage.supportH265 = wantsH265Streams ? 1 : 0;
        clientAttributeMessage.hardware = Build.HARDWARE;
        clientAttributeMessage.glVersion = GLVersionUtils.getGlVersion() + "";
        clientAttributeMessage.cpu = RuntimeKit.getCurCPU() + "";
        clientAttributeMessage.totalRam = RuntimeKit.getTotalRam(Env.instance().context()) + "B";
        clientAttributeMessage.videoQuality = YLKLive.instance().getAbtestVideoQuality() + "";
        clientAttributeMessage.gearEncoderConf = DescGearAbTest.getInstance().getGearEncoderConfIfHitAbTest();

        // seconds since the epoch
        int now = (int) (System.currentTimeMillis() / 1000);
        if (needReqAvp) {
            StreamCliMsg2C.AvpRequest avpRequestMsg = new StreamCliMsg2C.AvpRequest();
            int sdk_ver = (int)MediaProvider.instance().getMediaVideo().liveGetSdkVersion();
            int tunnel_ver = (int)MediaProvider.instance().getMediaVideo().liveGetTransVersion();
            int sub = (int) (channel != null ? channel.sub : 0);
            int anchorUid = -1;

            avpRequestMsg.version = 1;
            avpRequestMsg.uid = (int)uid;
            avpRequestMsg.subSid = sub;
            avpRequestMsg.requestType = 2;
            avpRequestMsg.timestamp = now;
            avpRequestMsg.appId = Env.instance().appIDs().ent;
            avpRequestMsg.sdkVersion = sdk_ver;
            avpRequestMsg.transVersion = tunnel_ver;
            avpRequestMsg.extraFlag = -1; //fixed
            avpRequestMsg.anchorUid = anchorUid;

            // The AvpRequest is attached before abTestExtend is filled; the query holds the same
            // object, so the map is still in the packed bytes.
            queryStreamMessage.avpRequest = avpRequestMsg;
            avpRequestMsg.abTestExtend = getAbTestExtendMap();
        } else {
            queryStreamMessage.avpRequest = null;
        }

        queryStreamMessage.clientAttribute = clientAttributeMessage;

        // Serialisation happens here, so every field must be set before this line; changes made
        // after it are not sent.
        pack.pushNoTag(MessageNano.toByteArray(queryStreamMessage));

        YLKLog.i("YLK", "OpQueryStreamInfoV2 did pack request hash:" + hashCode()
                + "，clientAttribute=" + MessageUtils.printClientAttribute(clientAttributeMessage));
    }

    /**
     * Copies every A/B test value from YLKLive into a new HashMap, so the puts below leave
     * YLKLive's map as it was. Key 5000 then gets the IP stack string and 5001 the IPv6 test
     * value, replacing any test already stored under those keys.
     */
    private Map<Integer, String> getAbTestExtendMap() {
        final Map<Integer, String> map = new HashMap<>(YLKLive.instance().getAllAbtest());
        map.put(5000, IPv6Manager.getInstance().liveGetUserIpStackStr());
        map.put(5001, getIpV6AbTestValue());
        YLKLog.i("OpQueryStreamInfoV2", "getAbTestExtendMap called: %s", map);
        return map;
    }

    /**
     * Returns the IPv6 A/B test value as decimal text, so 2 gives "2", and "-1" when
     * getAbTestValue returns null.
     */
    private String getIpV6AbTestValue() {
        Integer intValue = YLKAbTest.INSTANCE.getAbTestValue(YLKAbTest.IPV6);
        String strValue = intValue != null ? "" + intValue : "-1";
        YLKLog.i(TAG, "getIpV6AbTestValue called, intValue: %d, strValue: %s", intValue, strValue);
        return strValue;
    }

    @Override
    public void processResponse(int resCode, ProtocolUnpacker unpack) {
        YLKLog.i("YLK", "OpQueryStreamInfoV2 will process response hash:" + hashCode());
        StreamCliMsg2C.StreamsQueryResponse streamsQueryResponse = new StreamCliMsg2C.StreamsQueryResponse();
        byte[] data = unpack.toArray();
        // A parse failure is only logged: processing goes on with whatever fields were merged, so
        // a failed reply still resets the version and reaches the completion.
        try {
            MessageNano.mergeFrom(streamsQueryResponse, data);
        } catch (Throwable throwable) {
            YLKLog.e("YLK", "OpQueryStreamInfoV2 Throwable:" + throwable);
        }

        // A missing stream info is replaced by an empty one, so its default version 0 is stored
        // and the factories decode no streams.
        if (streamsQueryResponse.channelStreamInfo == null) {
            streamsQueryResponse.channelStreamInfo = new StreamCliMsg2C.ChannelStreamInfo();
        }
        // Unlike the broadcast and update paths, this store has no ordering check, so a query
        // reply sets the baseline even when it is older than the stored version.
        Env.instance().currentStreamVersion = streamsQueryResponse.channelStreamInfo.version;
        String infoStr = MessageUtils.printStreams(streamsQueryResponse.channelStreamInfo.streams);
        YLKLog.i("YLK", "licrsp OpQueryStreamInfoV2 seq:" + streamsQueryResponse.seq
                        + ",version:" + streamsQueryResponse.channelStreamInfo.version + ",hash:" + hashCode()
                        + ",info:" + infoStr);

        AcceptanceRulesV2 acceptanceRules = makeAcceptanceRules(streamsQueryResponse.acceptance);

        byte[] avpData = null;
        if (streamsQueryResponse.avpPayload != null) {
            avpData = streamsQueryResponse.avpPayload.data;
            YLKLog.i("YLK", "OpQueryStreamInfoV2 avpPayload data=" + avpData);
        } else {
            YLKLog.i("YLK", "OpQueryStreamInfoV2 avpPayload is nil");
        }

        final Map<String, Object> retDataMap = LiveInfoFactoryV2.make(acceptanceRules, streamsQueryResponse.channelStreamInfo);
        final Map<Long, Map<Short, Long>> metaDataMap = MetaDataFactoryV2.make(streamsQueryResponse.channelStreamInfo);
        YLKLog.i("YLK", "OpQueryStreamInfoV2 LiveInfoFactoryV2 make end hash:" + hashCode());
        // The completion runs on the thread that called processResponse; nothing here posts it to
        // the main thread.
        completion.didQueryStreamInfo(avpData, streamsQueryResponse.hashCode(),
                channel, acceptanceRules,
                (List<LiveInfo>)retDataMap.get("AnchorStream"),
                (Set<LiveInfo>)retDataMap.get("AudienceStream"),
                (List<GroupInfo>)retDataMap.get("GroupInfo"),
                metaDataMap,
                (Set<TransConfig>)retDataMap.get("TransConfig"));
    }

    /**
     * A missing Acceptance, or one with an empty rule list, yields bypassingRules for this uid;
     * otherwise the listed rules are wrapped together with the uid.
     */
    private AcceptanceRulesV2 makeAcceptanceRules(StreamCliMsg2C.Acceptance acceptance) {
        if (null == acceptance || FP.empty(acceptance.rules)) { // use default acceptance rules.
            return AcceptanceRulesV2.bypassingRules(uid);
        } else {
            AcceptanceRulesV2 rulesObj = new AcceptanceRulesV2(acceptance.rules, uid);
            YLKLog.i("YLK", "OpQueryStreamInfoV2 AcceptanceRules rulesObj:" + rulesObj);
            return rulesObj;
        }
    }
}
