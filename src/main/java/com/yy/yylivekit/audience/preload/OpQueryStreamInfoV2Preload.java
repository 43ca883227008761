/*
 * Builds a stream-info request for one channel and decodes the reply, passing on only the AVP
 * payload. packRequest fills a StreamInfoRequest from the user id, the channel ids, app ids from
 * Env, device and display details, A/B test values and, when needReqAvp is set, a nested
 * AvpRequest, then serialises it into the packer. processResponse parses the reply bytes into a
 * StreamInfoResponse and calls the Completion with the payload, the reply's seq, the server time
 * and this operation's own channel object. The Completion's other six arguments are always null
 * here.
 */
package com.yy.yylivekit.audience.preload;

import android.os.Build;
import android.util.DisplayMetrics;

import com.google.protobuf.nano.MessageNano;
import com.yy.MediaProvider;
import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.abtest.YLKAbTest;
import com.yy.yylivekit.abtest.decgear.DescGearAbTest;
import com.yy.yylivekit.audience.monitor.AcceptanceRulesV2;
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
import com.yy.yylivekit.utils.RuntimeKit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpQueryStreamInfoV2Preload implements Service.Operation {

    private static final String TAG = "OpQueryStreamInfoV2Preload";
    private final boolean wantsH265Streams;
    private final long uid;

    public interface Completion {
        void didQueryStreamInfo(
                byte[] avpInfo, long seq, long ts, Channel channel, AcceptanceRulesV2 acceptanceRules,
                List<LiveInfo> liveInfos, Set<LiveInfo> backupOnlyLiveInfos,
                List<GroupInfo> liveGroupInfos,
                Map<Long, Map<Short, Long>> livePropertys,
                Set<TransConfig> transConfigs);
    }

    private final Completion completion;
    private final Channel channel;
    /**
     * When false, no AvpRequest is attached and the reply is not expected to carry an AVP payload.
     */
    private final boolean needReqAvp;
    /**
     * Picks the traceEvent string sent with the request; 2 maps to "slide_updown", and any other
     * value maps to "join_channel".
     */
    private final int traceEvent;

    public OpQueryStreamInfoV2Preload(long uid, Channel channel, boolean needReqAvp, boolean wantsH265Streams, int traceEvent, Completion completion) {
        this.wantsH265Streams = wantsH265Streams;
        this.uid = uid;
        this.channel = channel;
        this.needReqAvp = needReqAvp;
        this.traceEvent = traceEvent;
        this.completion = completion;
    }

    @Override
    public Channel channel() {
        return this.channel;
    }

    @Override
    public PackType type() {
        return PackType.Normal;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        // The wall-clock time in milliseconds doubles as the request seq, so requests can be
        // matched to replies in the logs.
        long seq = System.currentTimeMillis();
        YLKLog.i(TAG, " uid:" + uid + ",needReqAvp:" + needReqAvp + ",seq:" + seq + ",channel:" + channel + ",hash:" + hashCode());
        StreamCliMsg2C.StreamInfoRequest request = new StreamCliMsg2C.StreamInfoRequest();
        request.appId = Env.instance().appIDs().ent;
        // Casting the long uid to int keeps only its low 32 bits.
        request.uid = (int) uid;
        // A null channel sends 0 for both the top and the sub id.
        request.topSid = (int) (this.channel != null ? this.channel.top : 0);
        request.subSid = (int) (this.channel != null ? this.channel.sub : 0);
        request.sceneId = Env.instance().appIDs().sceneId;
        request.seq = seq;

        StreamCliMsg2C.ClientAttribute clientAttributeEntry = new StreamCliMsg2C.ClientAttribute();

        DisplayMetrics dmetrics = Env.instance().context().getResources().getDisplayMetrics();
        // Taking the min for width and the max for height reports portrait dimensions whatever the
        // orientation: 2340x1080 and 1080x2340 both give width "1080" and height "2340".
        String width = "" + Math.min(dmetrics.widthPixels, dmetrics.heightPixels);
        String height = "" + Math.max(dmetrics.widthPixels, dmetrics.heightPixels);
        String appVersion = RuntimeKit.appVersion(Env.instance().context());

        // The SDK version number is sent as its decimal string form.
        long liveSdkVersionLong = MediaProvider.instance().getMediaVideo().liveGetSdkVersion();
        String liveSdkVersion = liveSdkVersionLong + "";

        clientAttributeEntry.terminalType = "mobile";
        clientAttributeEntry.model = android.os.Build.MODEL;
        clientAttributeEntry.os = "android";
        clientAttributeEntry.osVersion = android.os.Build.VERSION.SDK;
        clientAttributeEntry.sdkVersion = liveSdkVersion;
        clientAttributeEntry.business = Env.instance().names().business;
        clientAttributeEntry.appVersion = appVersion;
        clientAttributeEntry.sceneId = Env.instance().appIDs().sceneId + "";
        clientAttributeEntry.width = width;
        clientAttributeEntry.height = height;

        clientAttributeEntry.attributeVersion = 2;
        // The H.265 flag is sent as an integer, 1 or 0.
        clientAttributeEntry.supportH265 = wantsH265Streams ? 1 : 0;
        clientAttributeEntry.hardware = Build.HARDWARE;
        clientAttributeEntry.glVersion = "" + GLVersionUtils.getGlVersion();
        clientAttributeEntry.cpu = "" + RuntimeKit.getCurCPU();
        // Total RAM is sent as a byte count with a "B" suffix, for example "4000000000B".
        clientAttributeEntry.totalRam = RuntimeKit.getTotalRam(Env.instance().context()) + "B";
        clientAttributeEntry.videoQuality = "" + YLKLive.instance().getAbtestVideoQuality();

        // 编码手机档位信息透传到后台
        Map<Integer, Integer> gearEncoderConfIfHitAbTest = DescGearAbTest.getInstance().getGearEncoderConfIfHitAbTest();
        clientAttributeEntry.gearEncoderConf = gearEncoderConfIfHitAbTest;

        if (needReqAvp) {
            StreamCliMsg2C.AvpRequest avpReq = new StreamCliMsg2C.AvpRequest();
            // The timestamp is in seconds, not milliseconds, so it fits the int field.
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            int cliVersion = (int) MediaProvider.instance().getMediaVideo().liveGetSdkVersion();
            int curStreamId = (int) MediaProvider.instance().getMediaVideo().liveGetTransVersion();
            // The channel's sub id, or 0 for a null channel, is used as the AVP request's subSid.
            int curMediaType = (int) (this.channel != null ? this.channel.sub : 0);

            avpReq.version = 1;
            avpReq.uid = (int) uid;
            avpReq.subSid = curMediaType;
            avpReq.requestType = 2;
            avpReq.timestamp = timestamp;

            avpReq.appId = Env.instance().appIDs().ent;
            avpReq.sdkVersion = cliVersion;
            avpReq.transVersion = curStreamId;

            // extraFlag and anchorUid are always -1; the locals curStreamId and curMediaType go into
            // transVersion and subSid.
            avpReq.extraFlag = -1;
            avpReq.anchorUid = -1;
            request.avpRequest = avpReq;

            {
                // Attaches all A/B test values plus two extra keys, built by getAbTestExtendMap.
                avpReq.abTestExtend = getAbTestExtendMap();
            }
        } else {
            request.avpRequest = null;
        }
        request.clientAttribute = clientAttributeEntry;

        // Explicit branches for 1 and 2; any other value falls back to "join_channel".
        if (traceEvent == 1) {
            request.traceEvent = "join_channel";
        } else if (traceEvent == 2) {
            request.traceEvent = "slide_updown";
        } else {
            request.traceEvent = "join_channel";
        }

        // The protobuf bytes are pushed with no tag, so the packer's buffer holds the raw
        // serialised request.
        pack.pushNoTag(MessageNano.toByteArray(request));
        YLKLog.i(TAG, " did pack request hash:" + this.hashCode() + "，clientAttribute=" + MessageUtils.printClientAttribute(clientAttributeEntry));
    }

    /**
     * Copies every A/B test value into a new map, so the shared source map is not changed. Keys
     * 5000 and 5001 are then set to the IP stack string and the IPv6 test value, replacing any
     * values already under those keys.
     */
    private Map<Integer, String> getAbTestExtendMap() {
        Map<Integer, String> map = new HashMap<>(YLKLive.instance().getAllAbtest());
        map.put(5000, IPv6Manager.getInstance().liveGetUserIpStackStr());

        map.put(5001, getIpV6AbTestValue());

        YLKLog.i(TAG, "getAbTestExtendMap called: %s", map);
        return map;
    }

    private String getIpV6AbTestValue() {
        // A missing A/B value becomes "-1"; a value of 3 becomes "3".
        Integer intValue = YLKAbTest.INSTANCE.getAbTestValue(YLKAbTest.IPV6);
        String strValue = intValue != null ? intValue + "" : "-1";
        YLKLog.i(TAG, "getIpV6AbTestValue called, intValue: %d, strValue: %s", intValue, strValue);
        return strValue;
    }

    @Override
    public void processResponse(int resultCode, ProtocolUnpacker response) {
        YLKLog.i(TAG, " will process response hash:" + this.hashCode());
        StreamCliMsg2C.StreamInfoResponse result = new StreamCliMsg2C.StreamInfoResponse();
        // The whole unpacker content is taken as one protobuf message, matching the untagged push
        // in packRequest.
        byte[] data = response.toArray();
        try {
            // A parse error is only logged, and processing goes on with whatever fields were
            // filled before the failure.
            MessageNano.mergeFrom(result, data);
        } catch (Throwable throwable) {
            YLKLog.e(TAG, " Throwable:" + throwable);
        }
        // An absent timeline is replaced by an empty one, so serverTime reads as the default 0
        // instead of throwing.
        if (result.timeLine == null) {
            result.timeLine = new StreamCliMsg2C.TimeLine();
        }
        long serverTime = result.timeLine.serverTime;

        YLKLog.i(TAG, "  seq:" + result.seq + ",hash:" + this.hashCode());

        byte[] avpPayload = null;
        // With no payload object the Completion gets a null payload, which the preload cache
        // stores as an empty entry.
        if (result.avpPayload != null) {
            avpPayload = result.avpPayload.data;
            YLKLog.i(TAG, " avpPayload data=" + avpPayload);
        } else {
            YLKLog.i(TAG, " avpPayload is nil");
        }
        YLKLog.i(TAG, " LiveInfoFactoryV2 make end hash:" + this.hashCode());
        // The seq argument is result.seq, and the channel passed is this
        // operation's own object.
        completion.didQueryStreamInfo(avpPayload, result.seq, serverTime, this.channel, null, null, null, null, null, null);
    }

    @Override
    public int jobNumber() {
        // These three methods return fixed numbers that are the same for every instance.
        return 3;
    }

    @Override
    public int serviceNumber() {
        return 9701;
    }

    @Override
    public int serviceType() {
        return 10588;
    }

}
