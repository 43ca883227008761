/*
 * Keeps an audience client's view of the live streams in one channel up to date and passes every
 * change to a Delegate. open subscribes to a broadcast group for the channel's sub id. It then
 * queries the stream info, retrying on timeout, and hands the result to the main thread. There it
 * applies the AVP info to the media engine, stores the acceptance rules and reports metadata,
 * transcoding configs and live info. It then registers a broadcast handler that keeps pushing
 * later updates. Callbacks that arrive after close, or that belong to another channel, are
 * dropped, and lastStreamVersion stops repeated live-info reports.
 */
package com.yy.yylivekit.audience.monitor;

import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.audience.services.OnStreamsBroadcastingV2;
import com.yy.yylivekit.audience.services.OpQueryStreamInfoV2;
import com.yy.yylivekit.audience.services.OpUpdateStreamInfoV2;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.retrystrategies.RetryFixedCounts;
import com.yy.yylivekit.services.retrystrategies.RetryNone;
import com.yy.yylivekit.services.retrystrategies.RetryStrategy;
import com.yy.yylivekit.threading.RunInMain;
import com.yy.yylivekit.utils.Cleanup;
import com.bratevik.outlet.ProtoManager;
import com.bratevik.outlet.SvcRequest;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

/**
 * Meant to be driven by one owner that calls open and later close; the undo actions for each open
 * are collected in cleanup.
 */
public class StreamsMonitor {

    private static final String TAG = "StreamsMonitor";

    /**
     * Callbacks only test for Closed; Opening lasts from open until the startup result has been
     * dispatched, and Opened is set only after the broadcast handler is registered.
     */
    enum State {
        Closed,
        Opening,
        Opened,
    }

    /**
     * Groups subscribed on the session and not yet unsubscribed; subscribeBroadcastGroup appends
     * to it and unSubscribeBroadcastGroup empties it.
     */
    private List<SvcRequest.SubscribeItem> subscribeItems = new ArrayList<>();
    private final Service service = Service.instance();
    private final IMediaVideo media = MediaProvider.instance().getMediaVideo();
    /**
     * The pending main-thread dispatch of the latest query result; a newer result replaces it, and
     * close removes it so a queued dispatch never runs after closing.
     */
    private Runnable job;
    /**
     * Holds undo steps (unsubscribe, unregister broadcast) that close runs through flush.
     */
    private final Cleanup cleanup = new Cleanup("StreamsMonitor");

    private State state;
    private final long uid;
    private Channel channel;
    public final Delegate delegate;
    /**
     * Set from the query result on the main thread just before setupStreamsBC reads it, so the
     * broadcast handler is built with the rules of the current open.
     */
    private AcceptanceRulesV2 rules;
    /**
     * Reset to 0 on each open, so a query reporting version 0 right after open is treated as
     * unchanged and no live info is reported for it.
     */
    private long lastStreamVersion;

    /**
     * The boolean argument is true for data from the opening query and false for data from
     * broadcasts or per-stream update queries.
     */
    public interface Delegate {

        void onUpdateMetaData(boolean fromFetch, Map<Long, Map<Short, Long>> metaDataKVs);

        void onUpdateTransConfig(boolean fromFetch, Set<TransConfig> transConfigs);

        void onUpdateLiveInfo(boolean fromFetch, Set<LiveInfo> anchors, Set<LiveInfo> vips, Set<GroupInfo> groupInfos);
    }

    /**
     * changeState logs the move from the default null state to Closed, so a new monitor starts
     * Closed.
     */
    public StreamsMonitor(long myUID, Channel channel, Delegate delegate) {
        changeState(State.Closed);
        this.lastStreamVersion = 0;

        this.uid = myUID;
        this.channel = channel;
        this.delegate = delegate;
        YLKLog.i(TAG, "StreamsMonitor create uid:" + myUID + ",channel:" + channel + ",hash:" + this.hashCode());
    }

    /**
     * Opening again while still Opening passes the assert; if startup fails the state stays
     * Opening, and the subscription lasts until close flushes cleanup.
     */
    public void open(boolean fromFetch, final OpenCompletion completion) {
        Assert.assertNotNull(completion);
        Assert.assertTrue(State.Opened.equals(state) == false);

        YLKLog.i(TAG, "StreamsMonitor open hash:" + this.hashCode());

        lastStreamVersion = 0;

        changeState(State.Opening);

        // Unsubscribing first drops any groups left from an earlier open, so subscribeItems holds
        // only this open's group.
        unSubscribeBroadcastGroup();
        subscribeBroadcastGroup();
        cleanup.push("unSubscribeBroadcastGroup", new Runnable() {
            @Override
            public void run() {
                unSubscribeBroadcastGroup();
            }
        });

        startup(fromFetch, new StartupCompletion() {

            @Override
            public void onStartupSuccess() {
                YLKLog.i(TAG, "StreamsMonitor onStartupSuccess hash:" + hashCode());

                // close may have run while the query was in flight; returning here avoids
                // registering a broadcast handler that nothing would unregister.
                if (State.Closed.equals(state)) {
                    YLKLog.i(TAG, "startup state has closed!");
                    return;
                }

                setupStreamsBC();
                changeState(State.Opened);

                completion.onStreamsMonitorOpenSuccess();
            }

            @Override
            public void onStartupFailed(Service.LaunchFailure failure, String message) {
                completion.onStreamsMonitorOpenFailed(failure, message);
            }
        });
    }

    /**
     * Setting Closed before flushing makes any callback still in flight ignore its result; flush
     * then runs the pushed unsubscribe and unregister steps.
     */
    public void close() {
        YLKLog.i(TAG, "StreamsMonitor close hash:" + this.hashCode());
        if (job != null) {
            RunInMain.removeCallbacks(job);
            job = null;
        }
        changeState(State.Closed);
        cleanup.flush(null);
    }

    /**
     * Builds a one-item subscribe request for the channel's sub id. The log prints the list before
     * the new item is added.
     */
    private void subscribeBroadcastGroup() {
        List<SvcRequest.SubscribeItem> groupList = new ArrayList<>();
        SvcRequest.SubscribeItem item = new SvcRequest.SubscribeItem();
        item.groupType = 2;
        item.groupId = channel.sub;
        item.appIds = new int[]{10588};
        groupList.add(item);
        SvcRequest.SubscribeReq req = new SvcRequest.SubscribeReq(groupList.toArray(new SvcRequest.SubscribeItem[groupList.size()]));
        ProtoManager.instance().getSession().sendRequest(req);
        YLKLog.i(TAG, "subscribeBroadcastGroup :" + subscribeItems);
        subscribeItems.addAll(groupList);
    }

    /**
     * An empty list sends no request; otherwise every tracked group goes into one unsubscribe
     * request and the list is cleared.
     */
    private void unSubscribeBroadcastGroup() {
        List<SvcRequest.SubscribeItem> groupList = new ArrayList<>();
        if (!FP.empty(subscribeItems)) {
            groupList.addAll(subscribeItems);
        }

        YLKLog.i(TAG, "unSubscribeBroadcastGroup :" + subscribeItems);
        if (FP.empty(groupList)) {
            return;
        }

        SvcRequest.UnsubscribeReq req = new SvcRequest.UnsubscribeReq(groupList.toArray(new SvcRequest.SubscribeItem[groupList.size()]));
        ProtoManager.instance().getSession().sendRequest(req);
        subscribeItems.clear();
    }

    /**
     * The query result is checked twice, once on arrival and again when the main-thread job runs,
     * because close or a channel change can happen in between.
     */
    private void startup(final boolean fromFetch, final StartupCompletion completion) {
        YLKLog.i(TAG, "startup YlkMediaConfigs=" + Env.instance().getYlkMediaConfigs() + ",hash:" + this.hashCode());
        boolean supportH265 = Env.instance().getYlkMediaConfigs().isSupportH265Decode();
        final long startTS = System.currentTimeMillis();
        final OpQueryStreamInfoV2 query = new OpQueryStreamInfoV2(uid, channel, fromFetch, supportH265, new OpQueryStreamInfoV2.Completion() {
            @Override
            public void didQueryStreamInfo(final byte[] avpInfo, final long version, final Channel cl, final AcceptanceRulesV2 rules, final List<LiveInfo> anchors, final Set<LiveInfo> vips, final List<GroupInfo> groupInfos, final Map<Long, Map<Short, Long>> metaDataKVs, final Set<TransConfig> transConfigs) {
                if (channel == null || !channel.equals(cl)
                        || State.Closed.equals(state)) {
                    YLKLog.e(TAG, "OpQueryStreamInfo return ignore! CurrentChannel="
                            + channel + ", resultToChannel=" + cl );
                    return;
                }
                // Only the newest result is dispatched: an earlier queued job is removed before
                // the new one is posted at the front of the main queue.
                if (job != null) {
                    RunInMain.removeCallbacks(job);
                }
                job = new Runnable() {
                    @Override
                    public void run() {
                        YLKLog.i(TAG, "OpQueryStreamInfo dispatch begin hash:" + hashCode());

                        if (channel == null || !channel.equals(cl)
                                || State.Closed.equals(state)) {
                            YLKLog.i(TAG, "OpQueryStreamInfo dispatch ignore, channel is nil Or unSame!!");
                            return;
                        }

                        // Elapsed time since the query began, e.g. startTS 1000 and now 1350 gives
                        // 350 ms, which is passed with the AVP info.
                        int delayMs = (int)(System.currentTimeMillis() - startTS);
                        // A null or empty AVP buffer is skipped and only logged.
                        if (avpInfo != null && avpInfo.length != 0) {
                            YLKLog.i(TAG, "OpQueryStreamInfo set avp ");
                            media.liveSetAvpInfo(avpInfo, delayMs);
                        } else {
                            YLKLog.i(TAG, "OpQueryStreamInfo avp is nul ");
                        }

                        // Must be stored before onStartupSuccess, which calls setupStreamsBC and
                        // reads rules.
                        StreamsMonitor.this.rules = rules;

                        delegate.onUpdateMetaData(true, metaDataKVs);
                        delegate.onUpdateTransConfig(true, transConfigs);
                        updateSubscriptionIfNeeded(true, version, anchors, vips, groupInfos);
                        completion.onStartupSuccess();
                        YLKLog.i(TAG, "OpQueryStreamInfo dispatch end hash:" + hashCode());
                    }
                };
                RunInMain.dispatchAtFrontOfQueue(job);
            }
        });
        // The first launch uses a fixed-count strategy (3, 5000 ms); resends after a timeout use
        // RetryNone instead.
        RetryStrategy retry = new RetryFixedCounts(3, 5 * 1000);
        sendOpQueryStreamRequest(query, completion, retry);
    }

    /**
     * Each RequestTimeout launches the same request again by recursion, with no limit counted in
     * this method; success is reported only through the query's own completion.
     */
    private void sendOpQueryStreamRequest(final OpQueryStreamInfoV2 request,
                                          final StartupCompletion completion,
                                          RetryStrategy retr) {

        service.launch(request, new Service.LaunchCompletion() {

            @Override
            public void onLaunchFailed(Service.LaunchFailure failure, String message) {
                // On timeout, send the query again; other failures are reported.
                if (Service.LaunchFailure.RequestTimeout.equals(failure)) {
                    YLKLog.i(TAG, "sendOpQueryStreamRequest try request");
                    RetryNone retry = new RetryNone(Integer.MAX_VALUE);
                    sendOpQueryStreamRequest(request, completion, retry);
                } else {
                    completion.onStartupFailed(failure, message);
                }
            }
        }, retr);
    }

    /**
     * Skips updates whose version equals the last one seen, e.g. last 5 with broadcast 5 is
     * ignored, 6 is reported and stored. Copying into HashSets merges duplicate entries, and a
     * null list would throw from the HashSet constructor.
     */
    private void updateSubscriptionIfNeeded(boolean fromFetch, long streamVersion, List<LiveInfo> anchors, Set<LiveInfo> vips, List<GroupInfo> groupInfos) {
        if(streamVersion == lastStreamVersion) {
            return;
        }

        YLKLog.i(TAG, "StreamsMonitor streams updated (" + lastStreamVersion + " -> " + streamVersion + ") hash:" + this.hashCode());

        YLKLog.i(TAG, "StreamsMonitor anchorLiveInfo: " + anchors);
        YLKLog.i(TAG, "StreamsMonitor viewerLiveInfo: " + vips);
        YLKLog.i(TAG, "StreamsMonorot groupInfoList: " + groupInfos);

        this.lastStreamVersion = streamVersion;

        delegate.onUpdateLiveInfo(fromFetch, new HashSet<LiveInfo>(anchors), new HashSet<LiveInfo>(vips), new HashSet<GroupInfo>(groupInfos));
    }

    /**
     * Registers a handler for two kinds of push: a full stream broadcast applied directly, or a
     * single-stream change notice that triggers an OpUpdateStreamInfoV2 query. The matching
     * unregister step is pushed on cleanup.
     */
    private void setupStreamsBC() {
        YLKLog.i(TAG, "StreamsMonitor setupStreamsBC hash:" + this.hashCode());
        final OnStreamsBroadcastingV2 broadcast = new OnStreamsBroadcastingV2(rules, new OnStreamsBroadcastingV2.Callback() {

            @Override
            public void onStreamsBroadcasting(long streamVersion, List<LiveInfo> anchors, Set<LiveInfo> vips, List<GroupInfo> groupInfos, Map<Long, Map<Short, Long>> metaDataKVs, Set<TransConfig> transConfigs) {

                if (State.Closed.equals(state)) {
                    YLKLog.i(TAG, "onStreamsBroadcasting state has closed!");
                    return;
                }

                YLKLog.i(TAG, "StreamsMonitor onStreamsBroadcasting hash:" + hashCode());

                // Metadata and transcoding configs are passed on for every broadcast; only live
                // info is gated by the version check.
                delegate.onUpdateMetaData(false, metaDataKVs);
                delegate.onUpdateTransConfig(false, transConfigs);
                updateSubscriptionIfNeeded(false, streamVersion, anchors, vips, groupInfos);
            }

            @Override
            public void onUpdateStreamInfo(long streamId, long streamVersion) {
                if (State.Closed.equals(state)) {
                    YLKLog.i(TAG, "onUpdateStreamInfo state has closed!");
                    return;
                }

                YLKLog.i(TAG, "StreamsMonitor onUpdateStreamInfo hash:" + hashCode());

                boolean supportH265 = Env.instance().getYlkMediaConfigs().isSupportH265Decode();
                // No launch completion is given, so launch failures of this query are not reported
                // back to the monitor.
                OpUpdateStreamInfoV2 request = new OpUpdateStreamInfoV2(uid, channel, supportH265, streamId, streamVersion, new OpUpdateStreamInfoV2.Completion() {

                    @Override
                    public void didUpdateStreamInfo(long streamVersion, Channel resultToChannel, List<LiveInfo> anchors, Set<LiveInfo> vips,
                                                    List<GroupInfo> groupInfos, Map<Long, Map<Short, Long>> metaDataKVs, Set<TransConfig> transConfigs) {

                        // Drops the result if close ran or the channel no longer matches the one
                        // the query was made for.
                        if (channel == null || !channel.equals(resultToChannel)
                                || State.Closed.equals(state)) {
                            YLKLog.e(TAG, "OpUpdateStreamInfoV2 return ignore! CurrentChannel="
                                    + channel + ", resultToChannel=" + resultToChannel );
                            return;
                        }

                        YLKLog.i(TAG, "StreamsMonitor didUpdateStreamInfo hash:" + hashCode());

                        delegate.onUpdateMetaData(false, metaDataKVs);
                        delegate.onUpdateTransConfig(false, transConfigs);
                        updateSubscriptionIfNeeded(false, streamVersion, anchors, vips, groupInfos);
                    }
                });

                RetryStrategy retry = new RetryFixedCounts(3, 5 * 1000);
                Service.instance().launch(request, null, retry);
            }
        });

        service.register(broadcast);
        cleanup.push("unregister streamsBC", new Runnable() {
            @Override
            public void run() {
                YLKLog.i(TAG, "unregister streamsBC hash:" + hashCode());
                service.unregister(broadcast);
            }
        });
    }

    /**
     * Assigning the same state again does nothing and is not logged, so the log shows only real
     * transitions.
     */
    private void changeState(State newState) {
        if(this.state == newState) {
            return;
        }

        YLKLog.i(TAG, "StreamsMonitor state: " + state + " -> " + newState + ",hash:" + hashCode());
        this.state = newState;
    }

    /**
     * Links startup's query result back to open, which on success registers the broadcast handler
     * and reports to the caller.
     */
    private interface StartupCompletion {

        void onStartupSuccess();

        void onStartupFailed(Service.LaunchFailure failure, String message);
    }

    /**
     * Result of open; on failure it carries the launch failure and message from the query.
     */
    public interface OpenCompletion {

        void onStreamsMonitorOpenSuccess();

        void onStreamsMonitorOpenFailed(Service.LaunchFailure failure, String message);
    }
}
