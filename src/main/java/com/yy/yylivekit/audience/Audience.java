/*
 * Acts as the audience-side hub of the live SDK. It follows join, leave, role and service-ready
 * events from YLKLive and opens a StreamsMonitor for the joined channel. It turns each monitor
 * update into add, remove and update callbacks on the registered AudienceEventHandlers, picking
 * mixed or original streams by needMixture. The last unfiltered update is cached so setNeedMixture
 * can replay it after the mode changes. Teardown steps are pushed onto one Cleanup stack that each
 * join and leave flushes. Selected media engine messages are forwarded to the handlers on the main
 * thread.
 */
package com.yy.yylivekit.audience;

import android.os.Message;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.norletix.video.LiveStreamLineLib;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.videoplayer.decoder.YYVideoLibMgr;
import com.yy.videoplayer.vr.MotionWithTouchStrategy;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.YLKVideoSDKGlues;
import com.yy.yylivekit.audience.monitor.StreamsMonitor;
import com.yy.yylivekit.audience.preload.StreamsMonitorPreload;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.ClientRole;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveEventHandler;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.threading.RunInMain;
import com.yy.yylivekit.utils.Cleanup;
import com.yy.yylivekit.utils.RuntimeKit;
import com.yy.yylivekit.utils.Triple;
import com.yy.yylivekit.utils.Tuple;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import junit.framework.Assert;

/**
 * 观众模式管理类
 */
public class Audience implements LiveEventHandler {

    /**
     * Media engine handle for the set and get calls. The config keys written by the enable methods
     * are the same ones the matching is...Enabled getters read back.
     */
    private final IMediaVideo media = MediaProvider.instance().getMediaVideo();

    /**
     * Stack of named teardown steps filled by fastPlayWithoutJoin, setupStreamsMonitor and
     * onJoinSuccess. onJoinSuccess and onLeave each flush it, so every join starts from a
     * torn-down state.
     */
    private final Cleanup cleanups = new Cleanup(getClass().getSimpleName());

    /**
     * Set in onJoinSuccess and cleared in onLeave. setupStreamsMonitor asserts that it is
     * non-null, and fastPlayWithoutJoin passes it to the preload monitor.
     */
    private Channel channel;
    private StreamsMonitor streamsMonitor;
    /**
     * Sets most recently reported to handlers. liveInfoSetDiffEval and groupInfoSetDiffEval refill
     * them in place, so this reference stays the one the diff code mutates.
     */
    private Set<LiveInfo> liveInfoSet;
    /**
     * Copies of the last unfiltered monitor update, taken before filterTranscode changes the
     * stream lists. updateByMixture replays them, and resetInitialInfo nulls them out.
     */
    private Set<LiveInfo> anchorInitialSet;
    private Set<LiveInfo> viewInitialSet;
    /**
     * Groups reported to handlers after chooseGroupInfo has filtered them, while groupInitialSet
     * keeps the unfiltered copy for replay.
     */
    private Set<GroupInfo> groupInfoSet;
    private Set<GroupInfo> groupInitialSet;
    /**
     * Last transport config set announced. onUpdateTransConfig replaces it only when the new set
     * adds or removes entries.
     */
    private Set<TransConfig> transConfigs;
    private long uid;
    /**
     * Latest metadata map from the monitor. monitorOpen sends a copy of it to every handler once
     * the open succeeds.
     */
    private Map<Long, Map<Short, Long>> metaDataMap;
    /**
     * Guards liveInfoSet and groupInfoSet while a non-first update diffs them and while teardown
     * empties them, so the two never interleave.
     */
    private final Object infoListLock = new Object();
    /**
     * Registered listeners. Every read and write holds the list's own monitor, and
     * iterateEventHandlers keeps that lock for the whole callback loop.
     */
    private final List<AudienceEventHandler> handlers = new ArrayList<>();

    private static final String TAG = "Audience";

    /**
     * When true the viewer (mixed) stream set is used and type 3 groups are hidden. When false the
     * transcode-filtered anchor set is used. The constructor sets it to false only for the Anchor
     * role.
     */
    private boolean needMixture = true;
    /**
     * Only stored by setNeedMixture. Nothing in this class reads it except the constructor, which
     * passes it back in.
     */
    private boolean needTranscode = false;

    // 如果在观众端处理的时候，服务未初始化：记住标识，当服务初始化成功后，重试流列表请求
    private volatile boolean needRetryRequest = false;

    /**
     * The singleton is built lazily by the Holder class on first access, so the constructor's SDK
     * setup and handler registration happen exactly once.
     */
    public static Audience instance() {
        return Audience.Holder.instance;
    }

    /**
     * Adds the handler under the list lock and always returns 0. A handler added twice sits in the
     * list twice and gets each callback twice.
     */
    public int addEventHandler(AudienceEventHandler handler) {
        YLKLog.i(TAG, "addEventHandler handler:" + handler);
        synchronized (handlers) {
            handlers.add(handler);
            return 0;
        }
    }

    public int removeEventHandler(AudienceEventHandler handler) {
        YLKLog.i(TAG, "removeEventHandler handler:" + handler);
        synchronized (handlers) {
            handlers.remove(handler);
            return 0;
        }
    }

    /**
     * Returns the live field itself, not a copy, and later diffs clear and refill it in place. It
     * is null until a monitor has been set up.
     */
    public Set<LiveInfo> getLiveInfoSet() {
        return liveInfoSet;
    }

    public boolean isSupportH264HwDecode() {
        return Env.instance().getYlkMediaConfigs().isH264HardwareDecodeAvailable();
    }

    public boolean isSupportH265HwDecode() {
        return Env.instance().getYlkMediaConfigs().isH265HardwareDecodeAvailable();
    }

    /**
     * Returns 1 only when enabling is asked for on a device without H264 hardware decode.
     * Disabling always goes through and returns 0. The key is recorded in Env first, then the
     * engine config is written as 1 or 0.
     */
    public int enableH264HwDecode(boolean hwDecode) {
        YLKLog.i(TAG, "enableH264HwDecode hwDecode:" + hwDecode);
        if (hwDecode && !isSupportH264HwDecode()) {
            YLKLog.i(TAG, "enableH264HwDecode hwDecode:" + hwDecode+" failed!");
            return 1;
        }
        // The same key is both given to Env and written to the engine, so the two must change
        // together.
        Env.instance().setHwEnableCustomerValue(302);
        media.setConfigs(0, new HashMap<Integer, Integer>() {
            {
                put(302, hwDecode ? 1 : 0);
            }
        });
        return 0;
    }

    /**
     * Same flow as enableH264HwDecode but checks H265 support and uses key 316. For example,
     * passing true on an unsupported device logs a failure, changes nothing and returns 1.
     */
    public int enableH265HwDecode(boolean hwDecode) {
        YLKLog.i(TAG, "enableH265HwDecode hwDecode:" + hwDecode);
        if (hwDecode && !isSupportH265HwDecode()) {
            YLKLog.i(TAG, "enableH265HwDecode hwDecode:" + hwDecode+" failed!");
            return 1;
        }
        Env.instance().setHwEnableCustomerValue(316);
        media.setConfigs(0, new HashMap<Integer, Integer>() {
            {
                put(316, hwDecode ? 1 : 0);
            }
        });
        return 0;
    }

    /**
     * True only when the engine reports exactly 1 for the key that enableH264HwDecode writes.
     */
    public boolean isH264HwDecodeEnabled() {
        return media.getConfig(302) == 1;
    }

    public boolean isH265HwDecodeEnabled() {
        return media.getConfig(316) == 1;
    }

    /**
     * 设置拉虚拟流 or 拉原流的开关
     *
     * @param needMixture 是否需要拉虚拟流。 true: 拉虚拟流, false: 拉原流
     * @param needTranscode 是否需要转码原流
     * @return 逻辑码，0 or 1
     */
    public int setNeedMixture(boolean needMixture, boolean needTranscode) {
        // updateImmediate is always true here, so the cached mode changes even when it is
        // unchanged, and the result comes from updateByMixture.
        YLKLog.i(TAG, "setNeedMixture needMixture:" + needMixture + ",needTranscode:" + needTranscode);
        this.needTranscode = needTranscode;
        return innerSetNeedMixture(needMixture, true);
    }

    /**
     * @return 逻辑码 0: 成功 , 1: 失败
     */
    private int innerSetNeedMixture(boolean needMixture, boolean updateImmediate) {
        // Applies the flag when it differs from the cached one or when updateImmediate is set. For
        // example, cached true, new true and updateImmediate false leaves it untouched and returns
        // 1. A change without updateImmediate stores the flag and returns 0 with no replay.
        YLKLog.i(TAG, "innerSetNeedMixture cacheNeedMixture:" + this.needMixture + ",needMixture:" + needMixture
                + ",updateImmediate" + updateImmediate);
        // 异或 如果不一样才更新
        if (this.needMixture ^ needMixture || updateImmediate) {
            // 立即更新
            this.needMixture = needMixture;
            // The replay decides the return code: 1 when nothing is cached or no monitor is open
            // yet, as happens during construction.
            if (updateImmediate) {
                return updateByMixture();
            } else {
                return 0;
            }

        }
        // Reached only when the flag is unchanged and no immediate update was asked for.
        return 1;
    }

    public void enableRenderVolumeDisplay(boolean enable) {
        YLKLog.i(TAG, "enableRenderVolumeDisplay enable:" + enable);
        media.EnableRenderVolumeDisplay(enable);
    }

    public void enableLowLatency(boolean enable) {
        YLKLog.i(TAG, "enableLowLatency enable:" + enable);
        // Sends 1 or 0 under key 344 through the same double-brace map pattern as the decode
        // switches. There is no support check and no return code.
        media.setConfigs(0, new HashMap<Integer, Integer>() {
            {
                put(344, enable ? 1 : 0);
            }
        });
    }

    public void cancelEnableFastAccess() {
        // Only turns the fast-access flag off. Nothing in this class turns it back on.
        SubscribHandler.instance.setEnableFastAccess(false);
    }

    /**
     * Runs once through Holder. The video library is set up first, then the instance registers
     * with YLKLive, then the message handler is installed. The initial mixture mode and
     * transmitters come from the role in Env.
     */
    private Audience() {
        YLKLog.d(TAG, "Audience init begin>>>>");

        YLKLog.d(TAG, "YYVideoLibMgr init begin");
        // The video library gets the context, app version and name, OS release and device model
        // before any player views are made.
        YYVideoLibMgr.instance().init(Env.instance().context(), RuntimeKit.appVersion(Env.instance().context()),
                Env.instance().names().app,
                android.os.Build.VERSION.RELEASE,
                android.os.Build.MODEL, "");
        YYVideoLibMgr.instance().setVideoInfoListener(new YLKVideoSDKGlues());
        //使用videoplayer库
        YVideoViewLayout.setUseYYVideoLib(true);
        YLKLog.d(TAG, "YYVideoLibMgr init finish");


        // Registers as a LiveEventHandler so willJoin, onJoinSuccess and onLeave reach this
        // singleton.
        YLKLive.instance().addEventHandler(this);
        YLKLive.instance().addLiveChangeEventHandler(new YLKLive.LiveChangeEventHandler() {

            @Override
            public void roleChanged(ClientRole clientRole, boolean updateImmediately) {
                YLKLog.i(TAG, "roleChanged clientRole:" + clientRole + ",updateImmediately:" + updateImmediately);
                // Clears the subscribed streams, passing whether the new role is Audience, and
                // then picks the transmitters for the new role.
                SubscribHandler.instance.cleanStreams(ClientRole.Audience.equals(clientRole));
                switchTransmitters(clientRole);
            }

            @Override
            public void svcStateReady() {
                YLKLog.i(TAG, "svcStateReady YLKLive.State:" + YLKLive.instance().getState()+", needRetryRequest:"+needRetryRequest);
                // 非Idle且需要重试流请求时：即连接服务连接失败
                if (!YLKLive.instance().getState().equals(YLKLive.State.Idle) && needRetryRequest) {
                    // Retries an open that failed with SvcUnReady, using the same monitor, without
                    // an AVP request. needRetryRequest is set only by that failure path in
                    // monitorOpen.
                    monitorOpen(streamsMonitor, false);
                }
            }
        });
        setupMsgHandler();
        // No monitor update is cached yet, so updateByMixture returns 1 here. The call only sets
        // needMixture: false for Anchor, true for other roles.
        setNeedMixture(Env.instance().getRole() != ClientRole.Anchor, needTranscode);

        switchTransmitters(Env.instance().getRole());
        // Created eagerly here, and the getter below builds it again only if the field is ever
        // null.
        vrMotionWithTouchWrapper = new MotionWithTouchStrategy(Env.instance().context());
        YLKLog.d(TAG, "Audience init finish!!!!");
    }

    private MotionWithTouchStrategy vrMotionWithTouchWrapper;

    /**
     * Lazily creates the strategy on the rare path where the field is null, then always returns
     * the same instance.
     */
    public MotionWithTouchStrategy getVRMonitorWithTouch(){
        if (vrMotionWithTouchWrapper == null) {
            vrMotionWithTouchWrapper = new MotionWithTouchStrategy(Env.instance().context());
        }
        return vrMotionWithTouchWrapper;
    }

    public YLKMediaConfigs getLiveCodeRateConfig() {
        return Env.instance().getYlkMediaConfigs();
    }

    private void fastPlayWithoutJoin(String source) {
        // The fast-play path only applies in mixture mode. In original-stream mode nothing is
        // announced early.
        if (!needMixture) {
            YLKLog.i(TAG, "fastPlayWithoutJoin will return!");
            return;
        }

        // source is the channel source string that onJoinSuccess gets from YLKLive. An empty
        // string or a JSON string that does not parse to a LiveInfo leaves the fast set cleared or
        // untouched and sends nothing.
        if (!FP.isEmpty(source)) {
            final LiveInfo fastLiveInfo = LiveInfo.generateByJson(source);
            YLKLog.i(TAG, "fastPlayWithoutJoin fastLiveInfo = [" + fastLiveInfo + "]");
            // Clears the contents of any previous fast set before replacing it, so old cleanup
            // closures do not keep stale entries.
            cleanFastLiveInfo();
            if (fastLiveInfo != null) {
                // Hands the current channel to the preload monitor before handlers are told about
                // the fast stream.
                StreamsMonitorPreload.getInstance().setAvpInfo(channel);


                // Replaces the field with a new one-element set. The cleanup closure and the
                // delayed-join diff in monitorOpen both read this field later.
                fastLiveInfoSet = new HashSet<LiveInfo>() {
                    {
                        add(fastLiveInfo);
                    }
                };

                // Registers a removal callback under the cleanFastJoin name. If the join is torn
                // down before real data arrives, handlers are told to drop the fast stream.
                cleanups.push(cleanFastJoin, new Runnable() {
                    @Override
                    public void run() {
                        iterateEventHandlers(new EventHandlerVisitor() {
                            @Override
                            public void visit(AudienceEventHandler handler) {
                                handler.didRemoveLiveInfoSet(fastLiveInfoSet);
                            }
                        });
                    }
                });

                // Handlers see the fast stream right away. When the monitor opens on a delayed
                // join, the real set is reported as a diff from this one.
                iterateEventHandlers(new EventHandlerVisitor() {
                    @Override
                    public void visit(AudienceEventHandler handler) {
                        handler.didAddLiveInfoSet(fastLiveInfoSet);
                    }
                });
            }
        }
    }

    private Set<LiveInfo> fastLiveInfoSet;

    private final String cleanFastJoin = "clean fastJoin";

    private void switchTransmitters(ClientRole clientRole) {
        // The Anchor role uses RapidTransfers and every other role uses CDNTransfers. Only the
        // Anchor switch withdraws the fast-play stream.
        if (clientRole == ClientRole.Anchor) {

            // Handlers are told to remove any fast-play stream they were given, because an anchor
            // does not play that fast-path stream.
            if (!FP.empty(fastLiveInfoSet)) {
                YLKLog.i(TAG, "switchTransmitters didRemove fastLiveInfoSet!!");
                iterateEventHandlers(new EventHandlerVisitor() {
                    @Override
                    public void visit(AudienceEventHandler handler) {
                        handler.didRemoveLiveInfoSet(fastLiveInfoSet);
                    }
                });
            }
            // Each call installs a new transmitter object, even when the role has not changed.
            SubscribHandler.instance.switchTransmitters(new Transfers.RapidTransfers());
        } else {
            SubscribHandler.instance.switchTransmitters(new Transfers.CDNTransfers());
        }
    }

    private void setupStreamsMonitor(final boolean needReqAvp) {
        // Precondition: the previous monitor must already be torn down, which the
        // teardownStreamsMonitor cleanup does by nulling the field, and a channel must be joined.
        Assert.assertNull(streamsMonitor);
        Assert.assertNotNull(Long.valueOf(uid));
        Assert.assertNotNull(channel);

        // New empty sets come first so the first update and the diff code never see null.
        liveInfoSet = new HashSet<>();
        groupInfoSet = new HashSet<>();

        // The cached replay data from the last channel is dropped at setup and again when this
        // cleanup runs. updateByMixture then cannot replay data from another channel.
        resetInitialInfo();
        cleanups.push(
                "Clean Old StreamInfos & GroupInfos",
                new Runnable() {
                    @Override
                    public void run() {
                        resetInitialInfo();
                    }
                }
        );

        // The delegate below sits between the monitor's raw updates and the handler callbacks. It
        // filters, caches and diffs each update against the sets this class last reported.
        final StreamsMonitor monitor = new StreamsMonitor(uid, channel, new StreamsMonitor.Delegate() {

            private Set<GroupInfo> chooseGroupInfo(Set<GroupInfo> groupInfos) {
                Set<GroupInfo> result = new HashSet<>();
                for (GroupInfo groupInfo : groupInfos) {
                    // Drops only type 3 groups, and only in mixture mode. In original-stream mode
                    // every group passes through.
                    if (!(needMixture && groupInfo.type == 3)) {
                        result.add(groupInfo);
                    }
                }
                return result;
            }

            // Deep copy: each LiveInfo is rebuilt with cloned streams. The later filterTranscode
            // and diff steps then cannot change the cached initial sets.
            private Set<LiveInfo> copyLiveInfoSet(Set<LiveInfo> liveInfoSet) {
                Set<LiveInfo> copiedLiveInfos = new HashSet<>();
                for (LiveInfo liveInfo : liveInfoSet) {
                    copiedLiveInfos.add(new LiveInfo(
                            liveInfo.uid,
                            liveInfo.micNo,
                            liveInfo.source,
                            copyStreamInfoList(liveInfo.streamInfoList),
                            liveInfo.isMix));
                }
                return copiedLiveInfos;
            }

            private List<StreamInfo> copyStreamInfoList(List<StreamInfo> streamInfoList) {
                // A stream whose clone throws is logged and left out of the copy, so a replay can
                // carry fewer streams than the original update.
                List<StreamInfo> copied = new CopyOnWriteArrayList<>();
                for (StreamInfo streamInfo : streamInfoList) {
                    try {
                        copied.add(streamInfo.clone());
                    } catch (Throwable t) {
                        YLKLog.i(TAG, "copyStreamInfoList failed:" + t);
                    }
                }
                return copied;
            }

            private Set<GroupInfo> copyGroupInfoSet(Set<GroupInfo> groupInfoSet) {
                Set<GroupInfo> copiedGroupInfos = new HashSet<>();
                for (GroupInfo groupInfo : groupInfoSet) {
                    try {
                        copiedGroupInfos.add(groupInfo.clone());
                    } catch (Throwable t) {
                        YLKLog.i(TAG, "copyGroupInfoSet failed: " + t);
                    }
                }
                return copiedGroupInfos;
            }

            @Override
            public void onUpdateLiveInfo(boolean firstUpdate, Set<LiveInfo> anchorInfos, Set<LiveInfo> viewInfos, Set<GroupInfo> groupInfos) {
                YLKLog.i(TAG, "onUpdateLiveInfo firstUpdate = [" + firstUpdate + "], anchorSet = [" + anchorInfos + "], viewerSet = [" + viewInfos + "], groupSet = [" + groupInfos + "]");

                // Missing anchor or viewer sets become empty sets. groupInfos has no such guard
                // and is iterated directly, so callers must pass a non-null group set.
                if (anchorInfos == null) {
                    anchorInfos = new HashSet<>();
                }
                if (viewInfos == null) {
                    viewInfos = new HashSet<>();
                }

                // Copies are taken before filterTranscode removes type 1 streams from the live
                // anchorInfos objects. A later replay therefore starts from the full data again.
                anchorInitialSet = copyLiveInfoSet(anchorInfos);
                viewInitialSet = copyLiveInfoSet(viewInfos);
                groupInitialSet = copyGroupInfoSet(groupInfos);

                // 1 需要经过转码 ； 0、2 不需要转码
                Set<LiveInfo> liveInfoResult = filterTranscode(anchorInfos);

                // 主播流与观众流都为空时，判断groupMap中是否有类型非5的流；没有则清空group信息
                if (FP.empty(liveInfoResult) && FP.empty(viewInfos)) {
                    // Looks for any group whose type is not 5. With no live streams and only type
                    // 5 groups, or no groups at all, both the cached and the current group sets
                    // are emptied.
                    boolean groupMapStreamExist = false;
                    for (GroupInfo groupInfo : groupInfos) {
                        if (!(groupInfo.type == 5)) {
                            groupMapStreamExist = true;
                            break;
                        }
                    }
                    // Clearing groupInfos also empties the monitor's own set object, not a copy.
                    if (!groupMapStreamExist) {
                        groupInitialSet.clear();
                        groupInfos.clear();
                    }
                }


                // On the first update the fields are only filled, with no callbacks. Handlers get
                // this data later in one batch from onStreamsMonitorOpenSuccess.
                if (firstUpdate) {
                    liveInfoSet = needMixture ? viewInfos : liveInfoResult;
                    groupInfoSet = chooseGroupInfo(groupInfos);
                    // Once real data has arrived, the fast-join cleanup name is given to the
                    // Cleanup's filter.
                    cleanups.addFilter(cleanFastJoin);
                } else {
                    // Later updates, including replays from updateByMixture, diff under the lock
                    // so a concurrent teardown cannot clear the sets mid-diff.
                    synchronized (infoListLock) {
                        final Set<LiveInfo> evalLiveInfos;
                        if (needMixture) {
                            evalLiveInfos = viewInfos;// 拉流
                        } else {
                            evalLiveInfos = liveInfoResult;// 拉流
                        }

                        // Handlers get remove, add and update callbacks for the difference, and
                        // liveInfoSet is overwritten in place with the new set.
                        liveInfoSetDiffEval(liveInfoSet, evalLiveInfos);

                        // Groups are filtered by the current mode before the diff, so switching
                        // needMixture on a replay adds or removes type 3 groups.
                        Set<GroupInfo> groupInfoResult = chooseGroupInfo(groupInfos);
                        groupInfoSetDiffEval(groupInfoSet, groupInfoResult);
                    }
                }
            }

            // Removes type 1 streams from each LiveInfo in place. A LiveInfo is kept if its list
            // was non-empty before the removal. For example, one holding types 0, 1 and 2 keeps 0
            // and 2, one holding only type 1 is kept with an empty list, and one with no streams
            // is dropped.
            Set<LiveInfo> filterTranscode(Set<LiveInfo> liveInfos) {
                Set<LiveInfo> liveInfoResult = new HashSet<>();
                // 1 需要经过转码 ； 0、2 不需要转码
                for (LiveInfo liveInfo : liveInfos) {
                    List<StreamInfo> liveInfoList = new ArrayList<>();
                    for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                        if (streamInfo.type == 1) {
                            liveInfoList.add(streamInfo);
                        }
                    }

                    // The emptiness check runs on the list before the type 1 streams are removed.
                    if (!FP.empty((Collection<?>) liveInfo.streamInfoList)) {
                        if (FP.size(liveInfoList) > 0) {
                            YLKLog.i(TAG, "filterTranscode remove liveInfos = [" + liveInfoList + "]");
                        }
                        // removeAll changes the caller's LiveInfo objects. This is why
                        // onUpdateLiveInfo copies anchorInfos before calling this method.
                        liveInfo.streamInfoList.removeAll(liveInfoList);

                        liveInfoResult.add(liveInfo);
                    }
                }
                return liveInfoResult;
            }

            @Override
            public void onUpdateMetaData(boolean firstUpdate, Map<Long, Map<Short, Long>> metaDataMap) {
                // Stored even on the first update, because monitorOpen sends this map to handlers
                // once the open succeeds.
                Audience.this.metaDataMap = metaDataMap;
                // Skipped on the first update to avoid a duplicate, since the open-success path
                // already delivers the same map.
                if (firstUpdate) {
                    return;
                }

                iterateEventHandlers(new EventHandlerVisitor() {
                    @Override
                    public void visit(final AudienceEventHandler handler) {
                        handler.onUpdateMetaData(new HashMap<>(metaDataMap));
                    }
                });
            }

            @Override
            public void onUpdateTransConfig(boolean firstUpdate, Set<TransConfig> transConfigs) {

                // The middle set of the difference is ignored. Only entries added or removed cause
                // a notification, so an update with the same entries is silently dropped and the
                // field is not replaced.
                Triple<Set<TransConfig>, Set<TransConfig>, Set<TransConfig>>
                        res = Differences.eval(Audience.this.transConfigs, transConfigs);
                if (FP.empty((Collection<?>) res.a) && FP.empty((Collection<?>) res.c)) {
                    return;
                }

                // The stored reference is replaced before notifying, and each handler gets its own
                // HashSet copy of it.
                Audience.this.transConfigs = transConfigs;

                iterateEventHandlers(new EventHandlerVisitor() {
                    @Override
                    public void visit(final AudienceEventHandler handler) {
                        handler.onTransConfigNotify(new HashSet<>(Audience.this.transConfigs));
                    }
                });
            }
        });
        YLKLog.i(TAG, "StreamsMonitor open hash:" + hashCode());
        // The field is assigned before opening so the failure path and svcStateReady can find this
        // monitor for a retry.
        streamsMonitor = monitor;
        monitorOpen(streamsMonitor, needReqAvp);
        // Teardown first notifies handlers about copies of the reported sets and clears them under
        // the lock. It then closes and nulls the monitor so the next setupStreamsMonitor assertion
        // passes.
        cleanups.push(
                "teardownStreamsMonitor",
                new Runnable() {

                    @Override
                    public void run() {
                        // Null sets are replaced with empty ones. The copies are handed to
                        // handlers because the originals are cleared right after the callbacks.
                        synchronized (infoListLock) {
                            if (FP.empty(liveInfoSet)) {
                                liveInfoSet = new HashSet<>();
                            }
                            final Set<LiveInfo> copy = new HashSet<>(liveInfoSet);
                            if (!FP.empty(copy)) {
                                YLKLog.i(TAG, "StreamsMonitor close removeLiveInfo:" + hashCode());
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.didRemoveLiveInfoSet(copy);
                                    }
                                });
                                liveInfoSet.clear();
                            }

                            if (FP.empty(groupInfoSet)) {
                                groupInfoSet = new HashSet<>();
                            }
                            final Set<GroupInfo> gcopy = new HashSet<>(groupInfoSet);
                            if (!FP.empty(gcopy)) {
                                YLKLog.i(TAG, "StreamsMonitor close removeGroupInfo:" + hashCode());
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.didRemoveGroupInfoSet(gcopy);
                                    }
                                });
                                groupInfoSet.clear();
                            }
                        }
                        // Nulling the field here also stops svcStateReady from retrying a monitor
                        // that has been closed.
                        if (streamsMonitor != null) {
                            streamsMonitor.close();
                            streamsMonitor = null;
                        }
                    }
                });
    }

    /**
     * Opens the monitor and, on success, sends the first snapshot to handlers. On an SvcUnReady
     * failure it marks the request for retry. A null monitor is logged and ignored.
     */
    void monitorOpen(StreamsMonitor monitor, boolean needReqAvp) {

        if (monitor == null) {
            YLKLog.i(TAG, "monitorOpen monitor = [" + monitor + "], needReqAvp = [" + needReqAvp + "]");
            return;
        }

        monitor.open(needReqAvp, new StreamsMonitor.OpenCompletion() {

            @Override
            public void onStreamsMonitorOpenSuccess() {
                YLKLog.i("YLK", "onStreamsMonitorOpenSuccess");
                needRetryRequest = false;
                // Computed once before the loop: true only for a delayed join whose fast set is
                // still non-empty. In that case the loop skips the live-set callback and the diff
                // afterwards does it once.
                final boolean fastDiff = channel != null && channel.delayJoin && !FP.empty(fastLiveInfoSet);
                iterateEventHandlers(new EventHandlerVisitor() {
                    @Override
                    public void visit(AudienceEventHandler handler) {

                        // Each handler gets fresh copies of the metadata map and the group set.
                        // metaDataMap is assumed non-null by the time the open succeeds.
                        handler.onUpdateMetaData(new HashMap<>(metaDataMap));

                        handler.didAddGroupInfoSet(new HashSet<>(groupInfoSet));
                        // With a delayed join, handlers already received fastLiveInfoSet. The
                        // diff from it to the real set runs once for all handlers below.
                        if (fastDiff) {
                            // handled after this loop
                        } else if (!FP.empty(liveInfoSet)) {
                            YLKLog.i(TAG, "onStreamsMonitorOpenSuccess didAddLiveInfoSet= [" + liveInfoSet + "]");
                            handler.didAddLiveInfoSet(liveInfoSet);
                        } else {
                            handler.onNoLiveInfoNotify();
                        }


                    }
                });

                // This diffs from fastLiveInfoSet to the real set, which overwrites
                // fastLiveInfoSet, and then clears it.
                if (fastDiff) {
                    YLKLog.i(TAG, "onStreamsMonitorOpenSuccess didUpdateLiveInfoSet fromSet="
                            + fastLiveInfoSet
                            + ", toSet=" + liveInfoSet);
                    // The diff overwrites fastLiveInfoSet with the real set. For example, fast {A}
                    // and real {A', B} give handlers an update A to A' if the streams changed, and
                    // an add of B. If the real set is empty, onNoLiveInfoNotify fires.
                    liveInfoSetDiffEval(fastLiveInfoSet, liveInfoSet);
                    cleanFastLiveInfo();
                }

            }

            @Override
            public void onStreamsMonitorOpenFailed(Service.LaunchFailure type, String msg) {
                YLKLog.e(TAG, "onStreamsMonitorOpenFailed: " + type + ",state:" + YLKLive.instance().getState()+",streamsMonitor:"+streamsMonitor);
                // A retry is armed only while YLKLive is not Idle, a monitor still exists and the
                // failure type is SvcUnReady. Other failures are only logged.
                if (!YLKLive.instance().getState().equals(YLKLive.State.Idle) && streamsMonitor != null) {
                    if (type.equals(Service.LaunchFailure.SvcUnReady)) {
                        needRetryRequest = true;
                    }
                }
            }
        });
    }

    /**
     * Compares two live sets by hashCode and notifies handlers in this order: removed, added,
     * updated. It then rewrites oldSet in place to equal newSet. Callers pass the field they keep,
     * so that field is what changes.
     */
    private void liveInfoSetDiffEval(final Set<LiveInfo> oldSet, final Set<LiveInfo> newSet) {
        Differences.DiffOption diffHashCode = new Differences.DiffOption() {
            @Override
            public boolean accept(Object l, Object r) {
                YLKLog.i(TAG, "liveInfoSetDiffEval > accept l: %s, accept r: %s", l, r);
                // Pairs an old and a new LiveInfo as the same entry when their hash codes match.
                // Content changes inside a matched pair are left to the update step below.
                return l.hashCode() == r.hashCode();
            }
        };

        final Triple<Set<LiveInfo>, Set<LiveInfo>, Set<LiveInfo>>
                diff = Differences.eval(oldSet, newSet, diffHashCode);

        YLKLog.i(TAG,
                "liveInfoSetDiffEval > NEW:" + newSet + "\n"
                        + "liveInfoSetDiffEval > remove:" + diff.a + "\n"
                        + "liveInfoSetDiffEval > update:" + diff.b + "\n"
                        + "liveInfoSetDiffEval > add:" + diff.c + "\n"
                        + "liveInfoSetDiffEval > OLD:" + oldSet + " ");

        // Each handler gets its own copy, so one handler changing the set does not affect the
        // next.
        if (FP.size(diff.a) > 0) {
            iterateEventHandlers(new EventHandlerVisitor() {
                @Override
                public void visit(final AudienceEventHandler handler) {
                    handler.didRemoveLiveInfoSet(new HashSet<>(diff.a));
                }
            });
        }

        if (FP.size(diff.c) > 0) {
            iterateEventHandlers(new EventHandlerVisitor() {
                @Override
                public void visit(final AudienceEventHandler handler) {
                    handler.didAddLiveInfoSet(new HashSet<>(diff.c));
                }
            });
        }

        // For matched entries a second pass decides which really changed, using updateOption, and
        // asks Differences.updateCheck for the from and to sets.
        if (FP.size(diff.b) > 0) {
            final Differences.DiffOption updateOption = new Differences.DiffOption() {
                @Override
                public boolean accept(Object l, Object r) {
                    LiveInfo oldInfo = (LiveInfo) l;
                    LiveInfo newInfo = (LiveInfo) r;
                    boolean bRet = false;

                    int oldLen = FP.size(oldInfo.streamInfoList);
                    int newLen = FP.size(newInfo.streamInfoList);
                    // A change in stream count counts as an update at once. For example, 2 old
                    // streams and 3 new ones skip the per-stream comparison.
                    if (oldLen != newLen) {
                        return true;
                    }

                    Triple<Set<StreamInfo>, Set<StreamInfo>, Set<StreamInfo>>
                            res = Differences.eval(new HashSet<>(oldInfo.streamInfoList), new HashSet<>(newInfo.streamInfoList), new Differences.DiffOption() {
                        @Override
                        public boolean accept(Object l, Object r) {
                            StreamInfo oldSi = (StreamInfo) l;
                            StreamInfo newSi = (StreamInfo) r;

                            boolean bRet = true;

                            YLKLog.i(TAG, "liveInfoSetDiffEval accept old = [" + l + "], \n" +
                                    " new = [" + r + "]");

                            // Two streams match only if they are equal and both have video with
                            // the same width, height, code rate, mix layout and gear info. If
                            // either side lacks video, mix layout or gear info, the pair never
                            // matches, so that stream is reported as changed.
                            bRet &= oldSi.equals(newSi);

                            boolean oldWidth = false, oldHeight = false, oldCodeRate = false
                                    , newWidth = false, newHeight = false, newCodeRate = false
                                    , old_mixLayout = false, new_mixLayout = false
                                    , old_vinfo = false, new_vinfo = false;

                            if (oldSi != null) {
                                oldWidth = oldSi.video != null;
                                oldHeight = oldSi.video != null;
                                oldCodeRate = oldSi.video != null;
                                old_mixLayout = oldSi.video != null && oldSi.video.mixLayout != null;
                                old_vinfo = oldSi.video != null && oldSi.video.videoGearInfo != null;
                            }

                            if (newSi != null) {
                                newWidth = newSi.video != null;
                                newHeight = newSi.video != null;
                                newCodeRate = newSi.video != null;
                                new_mixLayout = newSi.video != null && newSi.video.mixLayout != null;
                                new_vinfo = newSi.video != null && newSi.video.videoGearInfo != null;
                            }

                            // The size flags are all just video != null, so each of these checks
                            // first needs video on both sides before it compares the values.
                            bRet &= (oldWidth && newWidth
                                    && oldSi.video.width == newSi.video.width);

                            bRet &= (oldHeight && newHeight
                                    && oldSi.video.height == newSi.video.height);

                            bRet &= (oldCodeRate && newCodeRate
                                    && oldSi.video.codeRate == newSi.video.codeRate);

                            bRet &= (old_mixLayout && new_mixLayout
                                    && oldSi.video.mixLayout.equals(newSi.video.mixLayout));

                            bRet &= (old_vinfo && new_vinfo
                                    && oldSi.video.videoGearInfo.gear == newSi.video.videoGearInfo.gear
                                    && oldSi.video.videoGearInfo.seq == newSi.video.videoGearInfo.seq
                                    && FP.equal(oldSi.video.videoGearInfo.name, newSi.video.videoGearInfo.name));

                            return bRet;
                        }
                    });

                    // The entry counts as updated when any old stream lost its match or any new
                    // stream has none.
                    bRet = FP.size(res.a) > 0 || FP.size(res.c) > 0;

                    return bRet;
                }
            };
            YLKLog.i(TAG, "UpdateLiveInfoSetDiffEval > OLD: %s, \n NEW: %s", diff.b, newSet);
            // The update callback is sent only when both the from set and the to set are
            // non-empty.
            final Tuple<Set<LiveInfo>, Set<LiveInfo>>
                    update = Differences.updateCheck(diff.b, newSet, updateOption);
            YLKLog.i(TAG, "liveInfoSetDiffEval Update from:" + update.a + " ---> to:" + update.b);
            iterateEventHandlers(new EventHandlerVisitor() {
                @Override
                public void visit(final AudienceEventHandler handler) {
                    if (!FP.empty(update.a) && !FP.empty(update.b)) {
                        handler.didUpdateLiveInfoSet(new HashSet<>(update.a), new HashSet<>(update.b));
                    }
                }
            });
        }

        // oldSet is rewritten in place rather than replaced, so this works only when the caller
        // passes its own field and not a copy.
        oldSet.clear();
        if (!FP.empty(newSet)) {
            oldSet.addAll(newSet);
        }

        // An empty result, whether newSet was empty or null, tells every handler that no live info
        // remains.
        if (FP.empty(oldSet)) {
            iterateEventHandlers(new EventHandlerVisitor() {
                @Override
                public void visit(AudienceEventHandler handler) {
                    handler.onNoLiveInfoNotify();
                }
            });
        }
    }

    /**
     * Uses the default comparison of Differences.eval. Removed and added groups are applied to
     * oldSet in place and reported. Entries in the middle set of the difference are left as they
     * are, with no update callback.
     */
    private void groupInfoSetDiffEval(Set<GroupInfo> oldSet, final Set<GroupInfo> newSet) {
        final Triple<Set<GroupInfo>, Set<GroupInfo>, Set<GroupInfo>>
                diff = Differences.eval(oldSet, newSet);

        if (FP.size(diff.a) > 0) {
            // oldSet is changed before the handlers are called, so a callback that reads
            // groupInfoSet already sees the new contents.
            oldSet.removeAll(diff.a);
            YLKLog.i(TAG, "groupInfoSetDiffEval remove:" + diff.a);
            iterateEventHandlers(new EventHandlerVisitor() {
                @Override
                public void visit(final AudienceEventHandler handler) {
                    handler.didRemoveGroupInfoSet(new HashSet<>(diff.a));
                }
            });
        }

        if (FP.size(diff.c) > 0) {
            oldSet.addAll(diff.c);
            YLKLog.i(TAG, "groupInfoSetDiffEval add:" + diff.c);
            iterateEventHandlers(new EventHandlerVisitor() {
                @Override
                public void visit(final AudienceEventHandler handler) {
                    handler.didAddGroupInfoSet(new HashSet<>(diff.c));
                }
            });
        }
    }

    /**
     * Holds the handlers lock for the whole loop, so handlers are called one at a time in the
     * order they were added. A callback must not add or remove handlers, because the for-each
     * walks the live ArrayList.
     */
    private void iterateEventHandlers(final EventHandlerVisitor visitor) {
        synchronized (handlers) {
            for (AudienceEventHandler h : handlers) {
                visitor.visit(h);
            }
        }
    }

    @Override
    public void willJoin(Channel channel) {
        YLKLog.i(TAG, "willJoin called with: channel = " + channel);
        // Audio cached from the previous channel is dropped before the new join starts.
        SubscribHandler.instance.cleanAudioCache();
    }

    @Override
    public void onJoinSuccess(Channel channel) {
        YLKLog.i(TAG, "onJoinSuccess channel:" + channel + ",hash:" + hashCode());
        this.channel = channel;
        this.uid = YLKLive.instance().getUid();

        // Flushing first tears down the previous monitor, trigger and fast-join state, so the
        // setupStreamsMonitor assertion finds streamsMonitor null.
        cleanups.flush(null);


        // A null channel still flushes the old state, but no new monitor or trigger is started.
        if (channel == null) {
            return;
        }

        // Any fast set left from an earlier join is emptied before the delayed-join path may build
        // a new one.
        cleanFastLiveInfo();

        boolean delayJoin = channel != null && channel.delayJoin;
        if (delayJoin) {
            fastPlayWithoutJoin(YLKLive.instance().getChannelSource());
        }
        // Only a channel that is not a delayed join asks for the AVP data when the monitor opens.
        // A delayed join has already sent the preload monitor its channel in fastPlayWithoutJoin.
        setupStreamsMonitor(!delayJoin);

        // The trigger is started after the monitor, and its stop step is pushed last, so the next
        // flush will run it.
        SubscribHandler.instance.startTrigger();
        cleanups.push("stopTrigger", new Runnable() {
            @Override
            public void run() {
                SubscribHandler.instance.stopTrigger();
            }
        });
    }

    @Override
    public void onJoinFailed(int code, String msg) {

    }

    @Override
    public void onLeave() {
        // Clearing uid, channel and the retry flag first stops a late svcStateReady or
        // open-success callback from using stale channel data.
        uid = 0;
        channel = null;

        needRetryRequest = false;
        //reset video line
        Env.instance().defaultVideoLineNum = -1;
        // The video line and stream version in Env go back to their defaults. A 504 message can
        // set defaultVideoLineNum again later.
        Env.instance().currentStreamVersion = 0;

        YLKLog.i(TAG, "Audience onLeave hash:" + hashCode());
        // Subscribed streams and groups are cleared before the cleanup flush, which then tells
        // handlers about the removed live and group sets.
        SubscribHandler.instance.cleanStreams().cleanGroups().execute();

        // Runs every pending teardown: the monitor close, the trigger stop and, if still
        // registered, the fast-join removal callback.
        cleanups.flush(null);

        YLKLog.i(TAG, "Audience onLeave fastLiveInfoSet:" + fastLiveInfoSet);
    }

    private interface EventHandlerVisitor {
        void visit(AudienceEventHandler handler);
    }

    /**
     * Callback shape that takes a LiveInfo and the streams to remove from it. Nothing in this
     * class implements or calls it.
     */
    interface FilterCallback {
        void remove(LiveInfo liveInfo, Set<StreamInfo> toBeRemoved);
    }

    public void enableAudioRenderPTS(boolean enable) {
        media.enableAudioRenderPTS(enable);
    }

    /**
     * Empties the set but keeps the same object, so cleanup closures that hold the field still see
     * the change.
     */
    private void cleanFastLiveInfo() {
        YLKLog.i(TAG, "cleanFastLiveInfo called");

        if (fastLiveInfoSet != null) {
            fastLiveInfoSet.clear();
        }
    }

    /**
     * Nulling all three makes updateByMixture return 1 until the next monitor update fills them
     * again.
     */
    private void resetInitialInfo() {
        anchorInitialSet = null;
        viewInitialSet = null;
        groupInitialSet = null;
    }

    // true: 拉虚拟流，false: 拉Audio + Video
    private int updateByMixture() {
        // Replays the last cached update through the delegate as a non-first update. The diff then
        // moves handlers from the old mode's sets to the new mode's sets.
        YLKLog.i(TAG, "updateByMixture called");
        // Returns 1 only when all three caches are null, meaning no update has arrived since the
        // last setup or cleanup.
        if (anchorInitialSet == null && viewInitialSet == null && groupInitialSet == null) {
            YLKLog.i(TAG, "updateByMixture called, data is null do nothing");
            return 1;
        } else {
            // The replay needs an open monitor with a delegate. Without one, even cached data
            // gives 1.
            if (streamsMonitor != null && streamsMonitor.delegate != null) {
                streamsMonitor.delegate.onUpdateLiveInfo(false, anchorInitialSet, viewInitialSet, groupInitialSet);
                return 0;
            }
            return 1;
        }

    }


    private void setupMsgHandler() {

        // Whitelist of engine message codes to forward. Any other message is dropped before
        // anything is dispatched to the main thread.
        final List<Integer> needMsgType = new ArrayList<Integer>() {
            {
                add(201);
                add(130);
                add(136);
                add(222);
                add(504);
                add(502);
                add(205);
                add(225);
                add(116);
                add(101);
            }
        };

        YLKLive.instance().registerMediaEventHandler(new YLKLive.MediaMsgEventHandler() {
            @Override
            public void handleMessage(Message msg) {
                // The contains check runs on the calling thread, so messages that are not listed
                // never cause a main-thread post.
                if (!needMsgType.contains(msg.what)) {
                    return;
                }
                // obj and what are copied into finals so the posted runnable never reads the
                // Message after this method returns.
                final Object obj = msg.obj;
                final int what = msg.what;
                // Handlers are always called on the main thread, whatever thread the media engine
                // sends from.
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        switch (what) {
                            case 116: {
                                //http status callback
                                YLKLog.i(TAG, "onFlvHttpStatusNotify called");
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onFlvHttpStatusNotify((LiveStreamLineLib.FlvHttpStatus) obj);
                                    }
                                });
                                break;
                            }
                            // audio stream stat callback
                            case 201: {
                                YLKLog.i(TAG, "onAudioLinkInfoNotity:" + obj);
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onAudioLinkInfoNotify((LiveStreamLineLib.AudioLinkInfo) obj);
                                    }
                                });
                                break;
                            }
                            // audio volume callback
                            case 222: {
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onAudioRenderVolume((LiveStreamLineLib.AudioRenderVolume) obj);
                                    }
                                });
                                break;
                            }
                            // first frame callback
                            case 136: {
                                YLKLog.i(TAG, "onFirstFrameSeeNotify:" + obj);
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onFirstFrameSeeNotify((LiveStreamLineLib.FirstFrameSee) obj);
                                    }
                                });
                                break;
                            }

                            case 205: {
                                YLKLog.i(TAG, "onChannelAudioStateNotify:" + obj);
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onChannelAudioStateNotify((LiveStreamLineLib.ChannelAudioState) obj);
                                    }
                                });
                                break;
                            }

                            case 101: {
                                //video stream stat callback
                                YLKLog.i(TAG, "onVideoLinkInfoNotity called");
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onVideoLinkInfoNotify((LiveStreamLineLib.VideoLinkInfo) obj);

                                    }
                                });
                                break;
                            }
                            case 130: {
                                //some video stream lost callback
                                YLKLog.i(TAG, "onVideoViewerLossNotifyInfo:" + obj);
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onVideoViewerLossNotifyInfo((LiveStreamLineLib.VideoViewerLoss) obj);
                                    }
                                });
                                break;
                            }

                            case 504: {
                                //stream line callback
                                YLKLog.i(TAG, "onLiveStreamLineInfo:" + obj);
                                LiveStreamLineLib.LiveStreamLineInfo lineInfo = (LiveStreamLineLib.LiveStreamLineInfo) obj;

                                // Code 504 does not reach handlers. It only stores curLineSeq as
                                // the default video line when lineFrom is 2. onLeave resets that
                                // value to -1.
                                if (lineInfo.lineFrom == 2) {
                                    YLKLog.i(TAG, "onLiveStreamLineInfo onSuggestPlayVideoLine:" + lineInfo.curLineSeq);
                                    Env.instance().defaultVideoLineNum = lineInfo.curLineSeq;
                                }
                                break;
                            }

                            case 502: {
                                YLKLog.i(TAG, "onLiveAudioStreamStatus:" + obj);
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onAudioStreamStatusInfo((LiveStreamLineLib.AudioStreamStatus) obj);
                                    }
                                });
                                break;
                            }

                            case 225: {
                                iterateEventHandlers(new EventHandlerVisitor() {
                                    @Override
                                    public void visit(AudienceEventHandler handler) {
                                        handler.onAudioRenderPTS((LiveStreamLineLib.AudioRenderPts) obj);
                                    }
                                });
                                break;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Holder-class idiom: the JVM builds the instance the first time instance() is called, and
     * class initialisation makes that thread-safe.
     */
    private static class Holder {
        private static final Audience instance = new Audience();
    }
}
