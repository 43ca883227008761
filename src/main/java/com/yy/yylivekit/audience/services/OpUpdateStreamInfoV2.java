/*
 * Requests a newer stream snapshot for service 10599/9701, job 5, and delivers it to a Completion.
 * packRequest sends a StreamsUpdateRequest carrying the channel sids, a millisecond seq, the
 * version the client holds and the version it asks for, with a smaller ClientAttribute than the
 * query sends. processResponse drops the reply when it has no stream info or its version is not
 * newer than Env's currentStreamVersion, though version 0 is always applied. Otherwise it stores
 * the version, decodes the streams with bypassing rules for the uid and calls the completion on
 * the calling thread.
 */
package com.yy.yylivekit.audience.services;

import android.os.Build;
import android.util.DisplayMetrics;

import com.google.protobuf.nano.MessageNano;
import com.yy.MediaProvider;
import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.abtest.decgear.DescGearAbTest;
import com.yy.yylivekit.audience.monitor.AcceptanceRulesV2;
import com.yy.yylivekit.audience.monitor.LiveInfoFactoryV2;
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

import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpUpdateStreamInfoV2 implements Service.Operation {
    // YYProtocol: 10599/9701

    private final long uid;

    @Override
    public int serviceType() {
        return 10599;
    }

    @Override
    public int serviceNumber() {
        return 9701;
    }

    @Override
    public int jobNumber() {
        return 5;
    }

    private final Channel channel;

    /**
     * This and requestVersion are copied into the request unchanged and play no part when the
     * reply is handled; the reply's own version decides whether it is applied.
     */
    private final long currentVersion;

    private final long requestVersion;
    private final boolean wantsH265Streams;

    public interface Completion {
        void didUpdateStreamInfo(long hash, Channel channel,
                                 List<LiveInfo> anchorStreams,
                                 Set<LiveInfo> audienceStreams,
                                 List<GroupInfo> groupInfos,
                                 Map<Long, Map<Short, Long>> metaDataWithUids,
                                 Set<TransConfig> transConfigs);
    }

    private final Completion completion;

    public OpUpdateStreamInfoV2(long uid, Channel channel, boolean supportH265, long currentVersion, long requestVersion, Completion completion) {
        this.uid = uid;
        this.channel = channel;
        this.wantsH265Streams = supportH265;
        this.currentVersion = currentVersion;
        this.requestVersion = requestVersion;
        this.completion = completion;
    }

    @Override
    public Channel channel() {
        return channel;
    }

    @Override
    public PackType type() {
        return PackType.Normal;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        long seq = System.currentTimeMillis();

        YLKLog.i("YLK", "OpUpdateStreamInfoV2 uid:" + uid + ",seq:" + seq + ",channel:" + channel + ",hash:" + hashCode());

        StreamCliMsg2C.StreamsUpdateRequest streamsUpdateRequest = new StreamCliMsg2C.StreamsUpdateRequest();
        streamsUpdateRequest.appId = Env.instance().appIDs().ent;
        streamsUpdateRequest.uid = (int)uid;
        // As in the query request, the (int) casts keep the low 32 bits of uid and sids, and a
        // null channel sends 0 for both sids.
        streamsUpdateRequest.topSid = (int) (channel != null ? channel.top : 0);
        streamsUpdateRequest.subSid = (int) (channel != null ? channel.sub : 0);
        streamsUpdateRequest.sceneId = Env.instance().appIDs().sceneId;
        streamsUpdateRequest.seq = seq;
        streamsUpdateRequest.currentVersion = currentVersion;
        streamsUpdateRequest.requestVersion = requestVersion;

        DisplayMetrics outMetrics = Env.instance().context().getResources().getDisplayMetrics();
        // Shorter side as height and longer as width, so the values do not depend on orientation.
        String resHeight = String.valueOf(Math.min(outMetrics.widthPixels, outMetrics.heightPixels));
        String resWidth = String.valueOf(Math.max(outMetrics.widthPixels, outMetrics.heightPixels));

        String appVersion = RuntimeKit.appVersion(Env.instance().context());
        StreamCliMsg2C.ClientAttribute clientAttributeMessage = new StreamCliMsg2C.ClientAttribute();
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

        // Unlike the query request, no hardware, GL version, CPU or RAM fields are set here.
        clientAttributeMessage.supportH265 = wantsH265Streams ? 1 : 0;
        clientAttributeMessage.videoQuality = YLKLive.instance().getAbtestVideoQuality() + "";
        clientAttributeMessage.gearEncoderConf = DescGearAbTest.getInstance().getGearEncoderConfIfHitAbTest();

        streamsUpdateRequest.clientAttribute = clientAttributeMessage;

        pack.pushNoTag(MessageNano.toByteArray(streamsUpdateRequest));
        YLKLog.i("YLK", "OpUpdateStreamInfoV2 did pack request hash:" + hashCode());
    }

    @Override
    public void processResponse(int resCode, ProtocolUnpacker unpack) {
        YLKLog.i("YLK", "OpUpdateStreamInfoV2 will process response hash:" + hashCode());
        StreamCliMsg2C.StreamsUpdateResponse streamsUpdateResponse = new StreamCliMsg2C.StreamsUpdateResponse();
        byte[] data = unpack.toArray();
        try {
            // A parse failure is only logged; the null check below then decides whether anything
            // is delivered.
            MessageNano.mergeFrom(streamsUpdateResponse, data);
        } catch (Throwable throwable) {
            YLKLog.e("YLK", "OpUpdateStreamInfoV2 Throwable:" + throwable);
        }

        // Without stream info the stored version is kept and the completion is never called for
        // this reply.
        if (streamsUpdateResponse.channelStreamInfo == null) {
            YLKLog.e("YLK", "OpUpdateStreamInfoV2 streamsUpdateResponse null");
            return;
        }

        long streamVer = streamsUpdateResponse.channelStreamInfo.version;
        // With a stored 12, a reply at 12 or 11 returns here and 13 is applied. A reply at 0 is
        // applied too, resetting the stored version to 0 and delivering whatever streams the reply
        // holds.
        if (Env.instance().currentStreamVersion >= streamVer && streamVer != 0) { // already updated.
            return;
        }

        Env.instance().currentStreamVersion = streamVer;

        String infoStr = MessageUtils.printStreams(streamsUpdateResponse.channelStreamInfo.streams);
        YLKLog.i("YLK", "OpUpdateStreamInfoV2 seq:" + streamsUpdateResponse.seq
                + ",version:" + streamsUpdateResponse.channelStreamInfo.version + ",hash:" + hashCode()
                + ",info:" + infoStr);

        // Decoding uses bypassingRules for the uid rather than any acceptance rules received from
        // a query.
        final Map<String, Object> retDataMap = LiveInfoFactoryV2.make(AcceptanceRulesV2.bypassingRules(uid), streamsUpdateResponse.channelStreamInfo);
        final Map<Long, Map<Short, Long>> metaDataMap = MetaDataFactoryV2.make(streamsUpdateResponse.channelStreamInfo);
        YLKLog.i("YLK", "OpUpdateStreamInfoV2 LiveInfoFactoryV2 make end hash:" + hashCode());
        // The reply's hashCode is passed as hash, and the LiveInfoFactoryV2 map values are cast
        // back by their string keys.
        completion.didUpdateStreamInfo(streamsUpdateResponse.hashCode(), channel,
                (List<LiveInfo>)retDataMap.get("AnchorStream"),
                (Set<LiveInfo>)retDataMap.get("AudienceStream"),
                (List<GroupInfo>)retDataMap.get("GroupInfo"),
                metaDataMap,
                (Set<TransConfig>)retDataMap.get("TransConfig"));
    }
}
