/*
 * Packs a request that restates the stream's current description: stream attributes, forwarding
 * targets and a business-info JSON, plus channel, uid, version and token. The constructor builds
 * the attribute and forwarding arrays once through StreamAnchorFactory, so every packRequest on
 * the same instance sends the same lists and only the time-based sequence changes. processResponse
 * parses and logs the ack and nothing else; there is no callback, so a failed reply shows up only
 * in the log.
 */
package com.yy.yylivekit.anchor.services;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.google.protobuf.nano.MessageNano;
import com.yy.livekit.anchor.protocol.nano.StreamAnchor;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.anchor.VideoParams;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.TransferInfo;
import com.yy.yylivekit.services.Service;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.yylivekit.utils.RuntimeKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 发布流间心跳
 */
public class OpStreamHeartBeatV2 implements Service.Operation {

    private static final String TAG = "OpStreamHeartBeatV2";

    private final long liveVer;

    private final Channel channel;
    private final LiveMeta meta;
    private final long uid;

    private final boolean isVideoEnable;
    private final boolean isAudioEnable;

    /**
     * videoParams fills the video attribute's own fps, rate, size and codec; lastVideoParams is
     * passed as makeVideoStreamAttr's liveParams and only feeds the JSON placed in its k field.
     */
    private final VideoParams videoParams;
    private final VideoParams lastVideoParams;

    private final boolean isSuperHighQuality;

    /**
     * Built once in the constructor and the same arrays are placed into every message this
     * instance packs.
     */
    private final StreamAnchor.f[] streamAttrs;
    private final StreamAnchor.i[] forwardings;

    /**
     * Kept by reference but read only while the constructor builds streamAttrs.
     */
    private final Map<Long, MediaInvoke.ChannelMetaData> channelMetaData;
    private final ConcurrentHashMap<String, Object> buzInfo;

    private final boolean isGroupEnable;

    public OpStreamHeartBeatV2(long uid,
                        long liveVer,
                        boolean videoEnable,
                        boolean audioEnable,
                        boolean groupEnable,
                        final Channel channel,
                        final LiveMeta meta,
                        final VideoParams videoParams,
                        final VideoParams lastVideoParams,
                        boolean superHighQuality,
                        final List<TransferInfo> transferInfoList,
                        Map<Long, MediaInvoke.ChannelMetaData> channelMetaData,
                        final Map<String, Object> buzInfo,
                        final Map<Byte, Integer> streamMetaData) {

        this.uid = uid;
        this.liveVer = liveVer;
        this.channel = channel;
        this.meta = meta;
        this.videoParams = videoParams;
        this.lastVideoParams = lastVideoParams;

        this.isVideoEnable = videoEnable;
        this.isAudioEnable = audioEnable;
        this.isGroupEnable = groupEnable;

        this.isSuperHighQuality = superHighQuality;

        // The ConcurrentHashMap copy constructor throws NullPointerException for a null map or any
        // null key or value, so buzInfo must have neither.
        this.buzInfo = new ConcurrentHashMap<>(buzInfo);

        this.channelMetaData = channelMetaData;

        // Must stay after all assignments above: makeStreamAttributes reads the three enable
        // flags, meta, both VideoParams, isSuperHighQuality and channelMetaData, which would still
        // be false or null if it ran earlier.
        this.streamAttrs = makeStreamAttributes();
        // Exceptions from makeForwardings, such as a meta without a video or audio entry, leave
        // this constructor; transferInfoList itself is not stored.
        this.forwardings = StreamAnchorFactory.makeForwardings(transferInfoList, meta, streamMetaData);
    }

    @Override
    public int serviceType() {
        return 10588;
    }

    @Override
    public int serviceNumber() {
        return 9700;
    }

    @Override
    public int jobNumber() {
        return 57;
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
        // A fresh millisecond timestamp per call, so repeated sends of one instance differ in this
        // value only.
        long seq = System.currentTimeMillis();

        StreamAnchor.g heartBeat = new StreamAnchor.g();
        heartBeat.b = seq;
        heartBeat.c = YLKEngine.getSceneId();
        heartBeat.d = 0;
        // A null channel sends 0 for both ids; ids and uid are cast to int, keeping their low 32
        // bits.
        heartBeat.e_3 = (int) (channel != null ? channel.top : 0);
        heartBeat.f_3 = (int) (channel != null ? channel.sub : 0);
        heartBeat.g = (int) uid;
        heartBeat.h = liveVer;
        heartBeat.i_3 = Env.instance().getStreamManageToken();
        heartBeat.j = 102;
        // The business-info snapshot goes out as a JSON object string; for example a map of "mode"
        // to 2 becomes {"mode":2}.
        heartBeat.k = new JSONObject(buzInfo).toString();
        heartBeat.l = streamAttrs;
        heartBeat.m = forwardings;
        heartBeat.n = RuntimeKit.appVersion(Env.instance().context());

        pack.pushNoTag(MessageNano.toByteArray(heartBeat));

        YLKLog.i(TAG, "OpStreamHeartBeatV2 hash:" + OpStreamHeartBeatV2.this.hashCode() + ",liveVer:" + liveVer + ",seq:" + seq + ",uid:" + uid + ",channel:" + channel);
        YLKLog.i(TAG, "OpStreamHeartBeatV2 hash:" + OpStreamHeartBeatV2.this.hashCode() + ",busInfo:" + heartBeat.k);
        YLKLog.i(TAG, "OpStreamHeartBeatV2 hash:" + OpStreamHeartBeatV2.this.hashCode() + ",streamAttrs:" + StreamAnchorFactory.printStreamAttrs(heartBeat.l));
        YLKLog.i(TAG, "OpStreamHeartBeatV2 hash:" + OpStreamHeartBeatV2.this.hashCode() + ",tranInfos:" + StreamAnchorFactory.printTransferInfos(heartBeat.m));
    }

    /**
     * Traced: video only gives [video]; audio only gives [audio]; group with audio off still gives
     * [audio with group name]; video plus audio gives [video, audio], video always first.
     */
    private StreamAnchor.f[] makeStreamAttributes() {
        List<StreamAnchor.f> list = new ArrayList<>();

        if (isVideoEnable) {
            list.add(StreamAnchorFactory.makeVideoStreamAttr(meta, videoParams, lastVideoParams, channelMetaData));
        }

        // Group mode alone is enough to add the audio attribute.
        if (isAudioEnable || isGroupEnable) {

            // A null meta or meta.audio throws inside makeAudioStreamAttr, which has no catch,
            // before meta.group is read.
            StreamAnchor.f audioStreamAttr = StreamAnchorFactory.makeAudioStreamAttr(meta, isSuperHighQuality);
            if (isGroupEnable) {
                // 音频流附带分组名
                audioStreamAttr.d = meta.group;
            }
            list.add(audioStreamAttr);
        }

        return list.toArray(new StreamAnchor.f[list.size()]);
    }

    @Override
    public void processResponse(int number, ProtocolUnpacker unpack) {
        StreamAnchor.h heartBeatAck = new StreamAnchor.h();

        byte[] bytes = unpack.toArray();
        // As in OpStopStreamV2, a parse failure is logged and processing continues.
        try {
            MessageNano.mergeFrom(heartBeatAck, bytes);
        } catch (Throwable ex) {
            YLKLog.e(TAG, "OpStreamHeartBeatV2 processResponse Throwable:" + ex);
        }

        // The ack is only logged; no state changes and no caller is told.
        YLKLog.i(TAG, "OpStreamHeartBeatV2 response seq:" + heartBeatAck.b + ",ret:" + heartBeatAck.c + ",hash:" + OpStreamHeartBeatV2.this.hashCode());
    }
}
