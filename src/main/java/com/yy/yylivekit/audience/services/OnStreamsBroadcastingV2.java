/*
 * Handles pushed stream notifications for service 10588/9701 and keeps the shared stream version
 * in Env in step with them. process decodes a StreamNotify: a type 801 message carries a full
 * ChannelStreamInfo, and a type 800 message carries only a version and sids. A message is dropped
 * when its top and sub sid do not match the channel YLKLive is in. A version of 0 ends the live,
 * which clears the stored version and reports a decode of no streams. A newer 801 with visibility
 * rules is decoded and delivered through onStreamsBroadcasting on the main thread. A newer 800, or
 * an 801 when there are no visibility rules, only calls onUpdateStreamInfo.
 */
package com.yy.yylivekit.audience.services;

import com.google.protobuf.nano.MessageNano;
import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.audience.monitor.AcceptanceRulesV2;
import com.yy.yylivekit.audience.monitor.LiveInfoFactoryV2;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.yylivekit.threading.RunInMain;
import com.yy.yylivekit.utils.MessageUtils;
import com.yy.yylivekit.utils.MetaDataFactoryV2;
import com.bratevik.utils.FP;

import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

public class OnStreamsBroadcastingV2 implements Service.Broadcast {
    // YYProtocol: 10588/9701
    private static final String TAG = "OnStreamsBroadcastingV2";

    /**
     * onUpdateStreamInfo is called directly on the thread running process, while
     * onStreamsBroadcasting is always posted through RunInMain.
     */
    public interface Callback {
        void onUpdateStreamInfo(long liveVer, long bcLiveVer);
        void onStreamsBroadcasting(long hash,
                                   List<LiveInfo> anchorStreams,
                                   Set<LiveInfo> audienceStreams,
                                   List<GroupInfo> groupInfos,
                                   Map<Long, Map<Short, Long>> metaDataWithUids,
                                   Set<TransConfig> transConfigs);
    }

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
        return 1;
    }

    private final Callback callback;
    /**
     * Passed to LiveInfoFactoryV2 for every decoded message, including the empty one built on
     * stop. When its visibilityRules are empty, long messages are not decoded here and the
     * callback is asked to update instead.
     */
    private final AcceptanceRulesV2 acceptanceRules;

    public OnStreamsBroadcastingV2(AcceptanceRulesV2 acceptanceRules, Callback callback) {
        Assert.assertNotNull("Generate OnStreamsChanged callback should not null", callback);
        this.acceptanceRules = acceptanceRules;
        this.callback = callback;
    }

    @Override
    public void process(ProtocolUnpacker unpack) {
        final StreamCliMsg2C.StreamNotify streamNotifyMessage = new StreamCliMsg2C.StreamNotify();
        byte[] data = unpack.toArray();
        try {
            // A parse failure is logged and the whole message is dropped,
            // and a msgType other than 801 or 800 is dropped silently.
            MessageNano.mergeFrom(streamNotifyMessage, data);
        } catch (Throwable throwable) {
            YLKLog.e(TAG, "OnStreamsBroadcastingV2 Throwable:" + throwable);
            return;
        }
        if (streamNotifyMessage.msgType == 801) {
            if (streamNotifyMessage.longMessage == null || streamNotifyMessage.longMessage.channelStreamInfo == null) {
                YLKLog.e(TAG, "OnStreamsBroadcastingV2 streamNotifyLongMessage null");
                return;
            }
            long bcLiveVer = streamNotifyMessage.longMessage.channelStreamInfo.version;
            long bcTop = Uint32.toUInt(streamNotifyMessage.longMessage.topSid).longValue();
            long bcSub = Uint32.toUInt(streamNotifyMessage.longMessage.subSid).longValue();
            Channel bcChannel = new Channel(bcTop, bcSub);
            YLKLog.i(TAG, "LongMsg seq:" + streamNotifyMessage.seq
                    + ",bcVer:" + bcLiveVer + ",curVer:" + Env.instance().currentStreamVersion
                    + ",bcChannel:" + bcChannel + ",hash:" + hashCode());
            Channel channel = YLKLive.instance().getChannel();
            // A notification for any channel other than the one YLKLive reports now is logged and
            // ignored before any version check, so it never touches currentStreamVersion.
            if (!bcChannel.equals(channel)) {
                YLKLog.e(TAG, "LongMsg checkChannel seq:" + streamNotifyMessage.seq + ",bcChannel:" + bcChannel + ",channel:" + channel);
                return;
            }
            // Version 0 is handled by processStopLive whatever the stored version is, so the
            // ordering check below never sees 0.
            if (bcLiveVer == 0) {
                processStopLive();
                return;
            }
            // already updated
            if (Env.instance().currentStreamVersion >= bcLiveVer && bcLiveVer != 0) {
                // With a stored version of 12, a pushed 12 or 11 returns here and a pushed 13 goes
                // on.
                return;
            }

            // With no visibility rules the pushed streams are not used and the version is not
            // stored here; the callback gets the stored and the pushed version instead.
            if (FP.empty(acceptanceRules.visibilityRules) && bcLiveVer != 0) {
                callback.onUpdateStreamInfo(Env.instance().currentStreamVersion, bcLiveVer);
                return;
            }

            String infoStr = MessageUtils.printStreams(streamNotifyMessage.longMessage.channelStreamInfo.streams);
            YLKLog.i(TAG, "OnStreamsBroadcastingV2 LongMsg seq:" + streamNotifyMessage.seq + ",infoStr:" + infoStr);

            // The version is stored before decoding and dispatch, so a repeat of the same
            // notification arriving meanwhile is dropped by the check above.
            Env.instance().currentStreamVersion = bcLiveVer;

            // LiveInfoFactoryV2 returns its results in a map keyed by the strings AnchorStream,
            // AudienceStream, GroupInfo and TransConfig, which are cast back to their types when
            // the runnable runs.
            final Map<String, Object> retDataMap = LiveInfoFactoryV2.make(acceptanceRules, streamNotifyMessage.longMessage.channelStreamInfo);
            final Map<Long, Map<Short, Long>> metaDataMap = MetaDataFactoryV2.make(streamNotifyMessage.longMessage.channelStreamInfo);

            // The runnable captures the final message and maps and passes the message's hashCode
            // as the hash.
            RunInMain.dispatch(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStreamsBroadcasting(streamNotifyMessage.hashCode(),
                                (List<LiveInfo>)retDataMap.get("AnchorStream"),
                                (Set<LiveInfo>)retDataMap.get("AudienceStream"),
                                (List<GroupInfo>)retDataMap.get("GroupInfo"),
                                metaDataMap,
                                (Set<TransConfig>)retDataMap.get("TransConfig"));
                    }
                }
            });


        } else if (streamNotifyMessage.msgType == 800) {
            // The short form never carries streams, so any newer version it announces can only go
            // to onUpdateStreamInfo.
            if (streamNotifyMessage.shortMessage == null) {
                YLKLog.e(TAG, "OnStreamsBroadcastingV2 streamNotifyShortMessage null");
                return;
            }
            long bcLiveVer = streamNotifyMessage.shortMessage.version;
            long bcTop = Uint32.toUInt(streamNotifyMessage.shortMessage.topSid).longValue();
            long bcSub = Uint32.toUInt(streamNotifyMessage.shortMessage.subSid).longValue();
            Channel bcChannel = new Channel(bcTop, bcSub);
            YLKLog.i(TAG, "ShortMsg seq:" + streamNotifyMessage.seq + ",bcVer:" + bcLiveVer + ",curVer:" + Env.instance().currentStreamVersion
                    + ",bcChannel:" + bcChannel + ",hash:" + hashCode());
            Channel channel = YLKLive.instance().getChannel();
            if (!bcChannel.equals(channel)) {
                YLKLog.e(TAG, "ShortMsg checkChannel seq:" + streamNotifyMessage.seq + ",bcChannel:" + bcChannel + ",channel:" + channel);
                return;
            }
            if (bcLiveVer == 0) {
                processStopLive();
                return;
            }
            // already updated
            if (Env.instance().currentStreamVersion >= bcLiveVer && bcLiveVer != 0) {
                return;
            }
            // Unlike the long branch, currentStreamVersion is left unchanged here.
            callback.onUpdateStreamInfo(Env.instance().currentStreamVersion, bcLiveVer);
        }
    }

    /**
     * Stops the live once: a stored version of 0 means it is already stopped, so a repeated zero
     * notification reports nothing. Otherwise the version is reset to 0 first, so any later
     * nonzero version counts as newer. An empty ChannelStreamInfo is then decoded with the same
     * rules, and the callback is fed the result of decoding no streams.
     */
    private void processStopLive() {
        YLKLog.i(TAG, "OnStreamsBroadcastingV2 processStopLive hash:" + hashCode());
        if (Env.instance().currentStreamVersion == 0) {
            YLKLog.i(TAG, "OnStreamsBroadcastingV2 processStopLive already stop hash:" + hashCode());
            return;
        }
        Env.instance().currentStreamVersion = 0;

        final StreamCliMsg2C.ChannelStreamInfo channelStreamInfo = new StreamCliMsg2C.ChannelStreamInfo(); // Empty

        final Map<String, Object> retDataMap = LiveInfoFactoryV2.make(acceptanceRules, channelStreamInfo);
        final Map<Long, Map<Short, Long>> metaDataMap = MetaDataFactoryV2.make(channelStreamInfo);

        RunInMain.dispatch(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStreamsBroadcasting(channelStreamInfo.hashCode(),
                            (List<LiveInfo>)retDataMap.get("AnchorStream"),
                            (Set<LiveInfo>)retDataMap.get("AudienceStream"),
                            (List<GroupInfo>)retDataMap.get("GroupInfo"),
                            metaDataMap,
                            (Set<TransConfig>)retDataMap.get("TransConfig"));
                }
            }
        });
    }

}
