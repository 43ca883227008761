/*
 * Packs one request listing, for each transfer target, the video-named and/or audio-named entries
 * built by makeStopInfos, and turns the reply's result code into a boolean for a Completion
 * callback. packRequest fills a StreamAnchor.d message from the constructor's fields plus global
 * engine and Env values, serializes it into the packer and logs it. processResponse parses the
 * reply bytes into a StreamAnchor.e and reports success only when its field c is 0. The instance
 * hash appears in every log line, so the request and response lines of one operation can be
 * paired.
 */
package com.yy.yylivekit.anchor.services;

import com.google.protobuf.nano.MessageNano;
import com.yy.livekit.anchor.protocol.nano.StreamAnchor;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKEngine;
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
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class OpStopStreamV2 implements Service.Operation {

    private static final String TAG = "OpStopStreamV2";

    /**
     * May be null; makeStopInfos then sends an empty name in every entry.
     */
    private final LiveMeta liveMeta;
    private final long liveVer;
    private final long uid;
    private final Channel channel;
    /**
     * Copy of the caller's set taken in the constructor, so later changes to that set do not
     * change what is packed; equal TransferInfo values collapse into one entry.
     */
    private final CopyOnWriteArraySet<TransferInfo> transferInfoSet;
    /**
     * May be null, in which case the reply is still parsed and logged but no one is notified.
     */
    private final Completion completion;

    public OpStopStreamV2(long uid, Channel channel, LiveMeta liveMeta, Set<TransferInfo> transferInfoSet,
                   long liveVer, Completion completion) {
        this.uid = uid;
        this.channel = channel;
        this.liveMeta = liveMeta;
        this.liveVer = liveVer;
        this.completion = completion;
        // A null transferInfoSet throws NullPointerException here, because the copy constructor
        // iterates it.
        this.transferInfoSet = new CopyOnWriteArraySet<>(transferInfoSet);
    }

    /**
     * Service type and number match OpStreamHeartBeatV2; only the job number differs (55 here, 57
     * there).
     */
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
        return 55;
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
        // The current time in milliseconds is used as the sequence value, so each packRequest call
        // sends a new one.
        long seq = System.currentTimeMillis();

        StreamAnchor.d stopStream = new StreamAnchor.d();
        stopStream.b = seq;
        stopStream.c_3 = YLKEngine.getSceneId();
        stopStream.d = 0;
        // A null channel sends 0 for both channel ids instead of failing; these long ids and the
        // uid are cast to int, which keeps only their low 32 bits.
        stopStream.e_3 = (int) (channel != null ? channel.top : 0);
        stopStream.f = (int) (channel != null ? channel.sub : 0);
        stopStream.g = (int) uid;
        stopStream.h = liveVer;
        stopStream.i = Env.instance().getStreamManageToken();
        stopStream.j = 102;
        // Rebuilt on every packRequest call from the snapshot set.
        stopStream.k = makeStopInfos();
        stopStream.l = RuntimeKit.appVersion(Env.instance().context());

        pack.pushNoTag(MessageNano.toByteArray(stopStream));

        YLKLog.i(TAG, "OpStopStreamV2 request hash:" + OpStopStreamV2.this.hashCode() + ",liveVer:" + liveVer + ",seq:" + seq + ",uid:" + uid + ",channel:" + channel);
        YLKLog.i(TAG, "OpStopStreamV2 hash:" + OpStopStreamV2.this.hashCode() + ",stopInfos:" + StreamAnchorFactory.printStopInfos(stopStream.k));
    }

    @Override
    public void processResponse(int number, ProtocolUnpacker unpack) {
        StreamAnchor.e stopStreamAck = new StreamAnchor.e();

        byte[] bytes = unpack.toArray();
        // A parse failure is logged, not rethrown, so the log line and the callback below still
        // run on the ack as it stands.
        try {
            MessageNano.mergeFrom(stopStreamAck, bytes);
        } catch (Throwable ex) {
            YLKLog.e(TAG, "OpStopStreamV2 processResponse Throwable:" + ex);
        }

        YLKLog.i(TAG, "OpStopStreamV2 response seq:" + stopStreamAck.b + ",ret:" + stopStreamAck.c + ",hash:" + OpStopStreamV2.this.hashCode());

        // Only c == 0 reports true; any other value reports false.
        if (completion != null) {
            completion.didStopStream(stopStreamAck.c == 0);
        }
    }

    /**
     * Each TransferInfo yields up to two entries sharing its cid and sid, and the array follows
     * the set's insertion order.
     */
    private StreamAnchor.c[] makeStopInfos() {
        List<StreamAnchor.c> list = new ArrayList<>();

        for (TransferInfo info : transferInfoSet) {
            // Every filter type except Video adds an entry with the video name and c = 2.
            if (!info.filterType.equals(TransferInfo.FilterType.Video)) {
                StreamAnchor.c stopInfo = new StreamAnchor.c();
                stopInfo.b_3 = liveMeta != null && liveMeta.video != null ? liveMeta.video.name : "";
                stopInfo.c = 2;
                stopInfo.d = (int) info.cid;
                stopInfo.e_3 = (int) info.sid;
                list.add(stopInfo);
            }

            // Every filter type except Audio adds an entry with the audio name and c = 1. Traced:
            // Nil gives two entries (video-named first), Video gives only the audio-named one,
            // Audio gives only the video-named one; so a set holding one Nil and one Audio info
            // yields three entries.
            if (!info.filterType.equals(TransferInfo.FilterType.Audio)) {
                StreamAnchor.c stopInfo = new StreamAnchor.c();
                stopInfo.b_3 = liveMeta != null && liveMeta.audio != null ? liveMeta.audio.name : "";
                stopInfo.c = 1;
                stopInfo.d = (int) info.cid;
                stopInfo.e_3 = (int) info.sid;
                list.add(stopInfo);
            }
        }

        return list.toArray(new StreamAnchor.c[list.size()]);
    }

    /**
     * In this file it is invoked only from processResponse, once per response, and only when a
     * completion was passed in.
     */
    public interface Completion {
        void didStopStream(boolean success);
    }
}
