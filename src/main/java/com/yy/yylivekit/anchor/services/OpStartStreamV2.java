/*
 * Fills a StreamAnchor request from the channel, uid, live version, stream management token,
 * business info and two prebuilt arrays. It serializes the request with MessageNano and pushes the
 * bytes with no tag. The stream attribute and forwarding arrays are computed once in the
 * constructor. The sequence and business JSON are produced anew on each packRequest call, so
 * resending one instance gives a fresh sequence. The reply is decoded only to log two of its
 * fields; nothing is passed back to the caller.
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
 * Stream Operation
 */
public class OpStartStreamV2 implements Service.Operation {
    private static final String TAG = "OpStartStreamV2";
    private final VideoParams videoParams;
    private final VideoParams lastVideoParams;
    private final long uid;
    private final long liveVer;
    private final Channel channel;
    private final LiveMeta meta;
    private final boolean isVideoEnable;
    private final boolean isAudioEnable;
    private final boolean isGroupEnable;
    private final boolean isSuperHighQuality;
    /**
     * A copy of extendInfo, so later edits to the caller's map do not change the business JSON.
     */
    private final ConcurrentHashMap<String, Object> buzInfo;
    private final Map<Long, MediaInvoke.ChannelMetaData> channelMetaData;
    private final StreamAnchor.f[] streamAttrs;
    private final StreamAnchor.i[] forwardings;

    public OpStartStreamV2(long uid, long liveVer, boolean isVideoEnable,
                           boolean isAudioEnable, boolean isGroupEnable,
                           Channel channel, LiveMeta meta, VideoParams videoParams,
                           VideoParams lastVideoParams, boolean isSuperHighQuality,
                           List<TransferInfo> translist,
                           Map<Long, MediaInvoke.ChannelMetaData> channelMetaData,
                           Map<String, Object> extendInfo,
                           Map<Byte, Integer> userGroup) {
        this.uid = uid;
        this.liveVer = liveVer;
        this.channel = channel;
        this.meta = meta;
        this.videoParams = videoParams;
        this.lastVideoParams = lastVideoParams;
        this.isVideoEnable = isVideoEnable;
        this.isAudioEnable = isAudioEnable;
        this.isGroupEnable = isGroupEnable;
        this.isSuperHighQuality = isSuperHighQuality;
        // ConcurrentHashMap rejects a null map and null keys or values, so such input throws from
        // this constructor.
        this.buzInfo = new ConcurrentHashMap<>(extendInfo);
        this.channelMetaData = channelMetaData;
        // Must run after the flags, meta and params above are assigned, because
        // makeStreamAttributes reads those fields; called earlier, it would see null and false.
        this.streamAttrs = makeStreamAttributes();
        this.forwardings = StreamAnchorFactory.makeForwardings(translist, meta, userGroup);
    }

    @Override
    public Channel channel() {
        return channel;
    }

    @Override
    public int jobNumber() {
        return 53;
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
    public PackType type() {
        return PackType.Normal;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        // The current time in milliseconds serves as the sequence and is logged, so it can be
        // matched against the seq in the response log.
        long seq = System.currentTimeMillis();
        StreamAnchor.a req = new StreamAnchor.a();
        req.b = seq;
        req.c = YLKEngine.getSceneId();
        req.d = 0;
        // Channel ids and uid are cast to int; a value above Integer.MAX_VALUE wraps, e.g.
        // 3000000000 becomes -1294967296.
        req.e_3 = (int) (channel != null ? channel.top : 0);
        req.f_3 = (int) (channel != null ? channel.sub : 0);
        req.g = (int) uid;
        req.h = liveVer;
        req.i_3 = Env.instance().getStreamManageToken();
        req.j = 102;
        // Rebuilt from the copied map on each call; an empty map gives "{}".
        JSONObject jsonObject = new JSONObject(buzInfo);
        req.k = jsonObject.toString();
        req.l = streamAttrs;
        req.m = forwardings;
        req.n = RuntimeKit.appVersion(Env.instance().context());

        // Only the raw serialized message bytes are pushed, with no tag, unlike the Jsonp and
        // uint-based operations.
        pack.pushNoTag(MessageNano.toByteArray(req));
        YLKLog.i(TAG, "OpStartStreamV2 " + "hash:" + hashCode() + ",liveVer:" + liveVer + ",seq:" + seq + ",uid:" + uid + ",channel:" + channel);
        YLKLog.i(TAG, "OpStartStreamV2 " + "hash:" + hashCode() + ",busInfo:" + req.k);
        YLKLog.i(TAG, "OpStartStreamV2 " + "hash:" + hashCode() + ",streamAttrs:" + StreamAnchorFactory.printStreamAttrs(req.l));
        YLKLog.i(TAG, "OpStartStreamV2 " + "hash:" + hashCode() + ",tranInfos:" + StreamAnchorFactory.printTransferInfos(req.m));
    }

    private StreamAnchor.f[] makeStreamAttributes() {
        List<StreamAnchor.f> streamAttrs = new ArrayList<>();

        // The video attribute, if any, comes first in the array, then audio.
        if (isVideoEnable) {
            streamAttrs.add(StreamAnchorFactory.makeVideoStreamAttr(meta, videoParams, lastVideoParams, channelMetaData));
        }

        // Group alone also yields an audio attribute. Example: video off, audio off, group on
        // gives a one-element array whose audio entry has meta.group in its d field.
        if (isAudioEnable || isGroupEnable) {
            StreamAnchor.f audioStreamAttr = StreamAnchorFactory.makeAudioStreamAttr(meta, isSuperHighQuality);
            if (isGroupEnable) {
                audioStreamAttr.d = meta.group;
            }
            streamAttrs.add(audioStreamAttr);
        }

        // Every flag false gives an empty array.
        return streamAttrs.toArray(new StreamAnchor.f[streamAttrs.size()]);
    }

    @Override
    public void processResponse(int code, ProtocolUnpacker payload) {
        // If decoding fails, rsp keeps whatever was merged before the failure or its defaults, and
        // the log below still runs with those values.
        StreamAnchor.b rsp = new StreamAnchor.b();
        byte[] bytes = payload.toArray();
        try {
            MessageNano.mergeFrom(rsp, bytes);

        } catch (Throwable throwable) {
            YLKLog.e(TAG, "OpStartStreamV2 " + "processResponse Throwable:" + throwable);
        }

        YLKLog.i(TAG, "OpStartStreamV2 " + "response seq:" + rsp.b + ",ret:" + rsp.c + ",hash:" + hashCode());
    }
}
