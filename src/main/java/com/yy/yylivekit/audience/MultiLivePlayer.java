/*
 * Plays several live streams at once, one per host uid, and places each host's video in a seat of
 * a shared multi-video view held by MultiMediaViewProxy. Callers add, remove or update LiveInfo
 * entries; each change notifies the stream handlers again and resubscribes through
 * SubscribHandler.instance, whose register and unregister calls take effect on execute(). Two
 * synchronized sets hold the shared state: mLiveInfoSet for hosts being played, and
 * mRemoveCacheSet for hosts removed by seat, which updateLiveInfo still searches. Media SDK
 * messages registered in setupMessageHandle pass a preCheck on stream name or proxy stream id, are
 * mapped back to a LiveInfo, and go to player, QoS or viewer event handlers. A seat is linked once
 * both its stream id (from a video "Arrive" status) and its seat index (from updateSeat or
 * RequestUpdateSeatHandler) are known, by whichever of the two arrives second.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.norletix.video.LiveStreamLineLib;
import com.yy.videoplayer.videoview.VideoPosition;
import com.yy.videoplayer.videoview.YMultiVideoViewParams;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.handle.HandleMsg;
import com.yy.yylivekit.audience.handle.Option;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.utils.CollectionUtils;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.Assert;

/**
 * 多路流播放实现类
 */
public class MultiLivePlayer extends AbsLivePlayer implements ILivePlayer {
    protected static final String TAG = "MultiLivePlayer";

    /**
     * 最大播放数量
     */
    private final int maxCount;

    /**
     * 开启播放的主播信息Set
     * {@link LiveInfo}
     */
    private final Set<LiveInfo> mLiveInfoSet;


    /**
     * 被移除的主播信息缓存Set
     * 更新主播信息时也会在此缓存中查找
     */
    private final Set<LiveInfo> mRemoveCacheSet;

    /**
     * Holds one seat item per uid with its seat index, stream id and link status; every seat
     * lookup, link and unlink in this class goes through it.
     */
    private final MultiMediaViewProxy mMultiMediaViewProxy;


    /**
     * Video & Audio控制
     */
    protected Boolean enableVideo;
    /**
     * Boxed flags read by innerStartPlay for every subscription; the setters compare with equals,
     * so setting the current value again returns 1 and does not resubscribe.
     */
    protected Boolean enableAudio;

    /**
     * 播放状态控制
     */
    protected ILivePlayer.PlayState mPlayState;
    /**
     * Incremented on each video "Start" status and decremented on "Stop"; reaching zero is only
     * logged. mPlayState above leaves Stopped in innerStartPlay (Connecting) and in the Start
     * handler (Playing); no method here sets it back to Stopped, so after the first non-empty
     * start the enable setters resubscribe on every change.
     */
    protected AtomicInteger playCount;

    /**
     * Consulted by requestUpdateSeat for a uid that has no seat item yet; when null, hosts get
     * seats only through updateSeat.
     */
    protected RequestUpdateSeatHandler mRequestUpdateSeatHandler;
    /**
     * Supplies a seat index for a uid; a negative answer makes innerUpdateSeat ignore the request,
     * so the host plays without a seat.
     */
    public interface RequestUpdateSeatHandler {
        int getSeatByUid(long uid);
    }

    /**
     * Builds the player with no placeholder image position and no default bitmap.
     */
    public MultiLivePlayer(VideoPosition videoPositions[]) {
        this(videoPositions, null, null);
    }

    public MultiLivePlayer(VideoPosition videoPositions[], VideoPosition imagePosition, Bitmap defaultImage) {
        YLKLog.i(TAG, "MultiLivePlayer create: " + this.hashCode() + ", videoPositionSize=" + FP.size(videoPositions));
        // Seat capacity is the number of video positions; here it is only written to the
        // updateSeat log, nothing checks it.
        maxCount = FP.size(videoPositions);
        // Both sets are wrapped by Collections.synchronizedSet, so single calls are locked;
        // innerStartPlay and stopPlayer also synchronize on the set while iterating, which that
        // wrapper requires for iteration.
        mLiveInfoSet = Collections.synchronizedSet(new HashSet<LiveInfo>());
        mRemoveCacheSet = Collections.synchronizedSet(new HashSet<LiveInfo>());
        mMultiMediaViewProxy = new MultiMediaViewProxy(videoPositions, imagePosition, defaultImage);
        // Both flags start true, so the first subscription requests audio and video together.
        enableVideo = new Boolean(true);
        enableAudio = new Boolean(true);
        mPlayState = PlayState.Stopped;
        playCount = new AtomicInteger(0);
        // Registers the base class's message handler with the media SDK so the handlers set up in
        // setupMessageHandle receive SDK callbacks; release removes it again.
        mediaSDK.addMsgHandler(msgHandler);
    }

    /**
     * 更新主UI播放窗口布局参数
     */
    public void updateMultiVideoViewParams(YMultiVideoViewParams params) {
        YLKLog.i(TAG, "updateMultiVideoViewParams params = " + params);
        // Forwards the layout parameters unchanged to the proxy.
        if (mMultiMediaViewProxy != null) {
            mMultiMediaViewProxy.updateMultiVideoViewParams(params);
        }
    }


    /**
     * 创建视频View
     */
    public View createMediaView(Context context) {
        YLKLog.i(TAG, "MultiLivePlayer createMediaView:" + this.hashCode());
        // The view is created by the proxy; seats linked later render into it.
        return mMultiMediaViewProxy.createMediaView(context);
    }

    /**
     * 释放播放View
     */
    public void destroyMediaView() {
        YLKLog.i(TAG, "MultiLivePlayer destroyMediaView:" + this.hashCode());
        mMultiMediaViewProxy.destroyMediaView();
    }


    /**
     * 返回多路流View辅助类
     */
    public MultiMediaViewProxy getMultiMediaViewProxy() {
        YLKLog.i(TAG, "getMultiMediaViewProxy() called:" + this.hashCode());
        return mMultiMediaViewProxy;
    }

    /**
     * 返回当前播放的主播信息
     */
    public Set<LiveInfo> getLiveInfos() {
        // Returns the synchronized set itself, not a copy, so changes made by this player show
        // through it and callers should lock on it while iterating.
        return mLiveInfoSet;
    }

    /**
     * 当前播放状态
     */
    public ILivePlayer.PlayState getPlayState() {
        // Connecting after a start on a non-empty set, Playing after any video "Start" status.
        return mPlayState;
    }

    /**
     * 设置是否获取视频流
     */
    public int setVideoEnabled(boolean enable) {
        YLKLog.i(TAG, "MultiLivePlayer setVideoEnabled:" + enable);
        // Returns 1 when the flag already has this value and 0 after a change.
        if (enableVideo.equals(enable))
            return 1;

        enableVideo = enable;

        // 正在播放时重新订阅
        if (mPlayState != PlayState.Stopped) {
            // innerStartPlay resubscribes every host; subscribe unregisters each original stream
            // and registers a copy filtered by the new flag.
            innerStartPlay();
        }
        return 0;
    }

    /**
     * 设置是否获取音频流
     */
    public int setAudioEnable(boolean enable) {
        YLKLog.i(TAG, "MultiLivePlayer setAudioEnable:" + enable);
        if (enableAudio.equals(enable))
            return 1;

        enableAudio = enable;

        // 正在播放时重新订阅
        if (mPlayState != PlayState.Stopped) {
            // Same resubscription as setVideoEnabled, with the audio part of each stream included
            // or dropped.
            innerStartPlay();
        }
        return 0;
    }



    /**
     * 添加列表中的流
     */
    public int addLiveInfos(Set<LiveInfo> infoSet) {
        // An empty set is rejected with 1002 before any state changes.
        if (FP.empty(infoSet)) {
            YLKLog.e(TAG, "addLiveInfos infoMap must not null");
            return 1002;
        }
        // 如果在RemoveCache中找到, remove掉
        for (LiveInfo info : infoSet) {
            // A host removed by seat and added again leaves the remove cache, so it is treated as
            // playing again rather than as a removed entry.
            if (mRemoveCacheSet.contains(info)) {
                YLKLog.i(TAG, "addLiveInfos() remove from RemoveCacheSet: = [" + info + "]");
                mRemoveCacheSet.remove(info);
            }
            if (!mLiveInfoSet.contains(info))
                mLiveInfoSet.add(info);
        }
        YLKLog.i(TAG, "addLiveInfos :" + mLiveInfoSet);
        // Notifies stream handlers for every entry in the play set, not only the new ones, then
        // resubscribes all of them.
        createStreamInfoNotify(mLiveInfoSet);
        // Returns innerStartPlay's result, which is always 0.
        return startPlay();
    }

    /**
     * 根据视频位置移除流
     */
    public int removeLiveInfoBySeat(int seatIndex) {
        YLKLog.i(TAG, "removeLiveInfoBySeat() called with: seat = [" + seatIndex + "]");
        Set<LiveInfo> removeSet = new HashSet<>();
        // A seat item with userId 0 holds no host, so it counts as not found.
        MultiMediaViewProxy.SeatItem seatItem = mMultiMediaViewProxy.findBySeatId(seatIndex);
        if (seatItem != null && seatItem.userId != 0) { // not watched uid = 0 ==> not found
            LiveInfo liveInfo = findLiveInfoByUid(mLiveInfoSet, seatItem.userId);
            if (liveInfo != null)
                removeSet.add(liveInfo);
        }

        // Removal by seat sets needCacheRemove to true, so the LiveInfo moves into the remove
        // cache and updateLiveInfo can still find it by uid.
        if (!FP.empty(removeSet))
            return innerRemoveLiveInfos(removeSet, true);
        else {
            YLKLog.e(TAG, "removeLiveInfoBySeat() called with: seat = [" + seatIndex + "], not found LiveInfo!!");
            if (seatItem != null) {
                YLKLog.w(TAG, "removeLiveInfoBySeat() called with: remove seatItem:%s", seatItem);
                // With no matching LiveInfo the seat item is still dropped by its userId (which
                // may be 0), and 1004 is returned.
                mMultiMediaViewProxy.removeByUid(seatItem.userId);
            }
            return 1004;
        }

    }

    public Map<Long, Long> getStreamIds() {
        return mMultiMediaViewProxy.getStreamIds();
    }


    /**
     * 移除流<p />
     * 停止这些流的拉流, 并从<b>RemoveCache</b>中移除
     */
    public int removeLiveInfos(Set<LiveInfo> infoSet) {
        YLKLog.i(TAG, " removeLiveInfos:" + infoSet);
        // Passing false also drops these entries from the remove cache, so updateLiveInfo can no
        // longer find them afterwards.
        return innerRemoveLiveInfos(infoSet, false);
    }

    /**
     *
     * @param removeSet 需要关闭的liveInfoSet
     * @param needCacheRemove 是否加入RemoveCache
     */
    int innerRemoveLiveInfos(Set<LiveInfo> removeSet, boolean needCacheRemove) {
        YLKLog.i(TAG, "innerRemoveLiveInfos() called with: saleSet = [" + removeSet + "], needCacheRemove = [" + needCacheRemove + "]");
        // stopPlayer returns 1002 for an empty set and 0 otherwise; only on 0 are entries removed
        // from the sets and the proxy, including entries stopPlayer skipped because they were not
        // playing.
        int ret = stopPlayer(removeSet);
        if (ret == 0) {
            // 停止成功, remove liveInfo
            for (LiveInfo info : removeSet) {
                // Example: removeLiveInfoBySeat(2) puts the host into mRemoveCacheSet here, while
                // removeLiveInfos takes it out.
                if (needCacheRemove) mRemoveCacheSet.add(info);
                else mRemoveCacheSet.remove(info);
                mLiveInfoSet.remove(info);
                mMultiMediaViewProxy.removeByUid(info.uid);
            }
            // Sends the remaining set to the stream handlers so the UI drops the removed hosts.
            createStreamInfoNotify(mLiveInfoSet);
            YLKLog.i(TAG, "innerRemoveLiveInfos Success!! RemoveCacheSet=" + mRemoveCacheSet);
        }
        return ret;
    }

    /**
     * 更新主播信息
     * <p/>
     * 更新已在播放列表或RemoveCache中的主播的流信息
     */
    public int updateLiveInfo(LiveInfo liveInfo) {
        // junit's Assert.assertTrue throws AssertionFailedError on a null argument, so nothing
        // below handles null.
        Assert.assertTrue("Can not update null object to LivePlayer!!", liveInfo != null);
        boolean isSame = false;
        // Matches by uid, not by equals, so the old entry for the same host is found even when its
        // stream data changed.
        LiveInfo oldInfo = findLiveInfoByUid(mLiveInfoSet, liveInfo.uid);

        if (oldInfo == null) {
            YLKLog.i(TAG, "updateLiveInfo() can not found: uid = [" + liveInfo.uid + "] from mLiveInfoSet");
            oldInfo = findLiveInfoByUid(mRemoveCacheSet, liveInfo.uid);
            if (oldInfo == null) {
                YLKLog.i(TAG, "updateLiveInfo() can not found: uid = [" + liveInfo.uid + "] from mRemoveCacheSet");
                // 1004 means the uid is in neither the play set nor the remove cache.
                return 1004;
            }
        }

        YLKLog.i(TAG, "updateLiveInfo() ------------------------ \nfrom = [" + oldInfo + "] \n to = [" + liveInfo + "]");

        // oldInfo is non-null at this point; whether the two count as the same depends on
        // LiveInfo.equals plus the video and audio set sizes checked next.
        isSame = oldInfo != null && oldInfo.equals(liveInfo);

        // Unchanged stream data: the new object replaces the old one and moves into the play set
        // if it was cached, handlers are notified, and 1 is returned without resubscribing, so a
        // revived cached host is subscribed only on the next innerStartPlay.
        if (isSame && (FP.size(oldInfo.getVideoSet()) == FP.size(liveInfo.getVideoSet()))
                && (FP.size(oldInfo.getAudioSet()) == FP.size(liveInfo.getAudioSet()))) {
            YLKLog.i(TAG, "updateLiveInfo old & new is same!!");
            mRemoveCacheSet.remove(oldInfo);
            mLiveInfoSet.remove(oldInfo);
            mLiveInfoSet.add(liveInfo);
            createStreamInfoNotify(mLiveInfoSet);
            return 1;
        }

        if (oldInfo != null) {
            mRemoveCacheSet.remove(oldInfo);
            mLiveInfoSet.remove(oldInfo);

            // Unregisters the old original stream; innerStartPlay below calls execute because the
            // set now holds liveInfo, so the unregister takes effect.
            if (!FP.empty(oldInfo.streamInfoList))
                SubscribHandler.instance.unRegisterStream(getOriginalStream(oldInfo));
            MultiMediaViewProxy.SeatItem seatItem = mMultiMediaViewProxy.findByUid(oldInfo.uid);
            // Video gone: the seat is unlinked but its item is kept, so the seat index stays for
            // later video, and handlers get onStop with the old original stream.
            if (oldInfo.hasVideo() && !liveInfo.hasVideo()) {
                // 原来有视频流,先清除视频位置
                if (seatItem != null)
                    mMultiMediaViewProxy.unlink(seatItem);
                // 视频流没有了, 通知停止
                YLKLog.i(TAG, "updateLiveInfo() notify stop!! UID=" + oldInfo.uid);
                // oldInfo is reassigned above, so a final copy is needed for the anonymous visitor
                // to capture it.
                final LiveInfo wannerStopLiveInfo = oldInfo;
                iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                    @Override
                    public void onVisit(PlayerEventHandler playerEventHandler) {
                        playerEventHandler.onStop(MultiLivePlayer.this,
                                wannerStopLiveInfo,
                                getOriginalStream(wannerStopLiveInfo));
                    }
                });
            }
        }
        // 将新的信息加入播放列表
        mLiveInfoSet.add(liveInfo);
        // The new entry is notified with the whole set, then every host is resubscribed.
        createStreamInfoNotify(mLiveInfoSet);
        return innerStartPlay();
    }

    /***
     * 更新所有主播流显示位置, 而不是主播改变流位置
     */
    public void updateVideoSeats(List<Pair<Long, Integer>> uidPositionList) {
        // An empty list changes nothing.
        if (FP.empty(uidPositionList)) {
            YLKLog.i(TAG, "updatePosition: uidPosList empty");
            return;
        }
        // Two passes: every moved item is unlinked and given its new seat before any is linked
        // again, so when two uids swap seats, both are unlinked before either is relinked.
        final List<MultiMediaViewProxy.SeatItem> reLinkList = new ArrayList<>();
        for (Pair<Long, Integer> pair : uidPositionList) {
            MultiMediaViewProxy.SeatItem item = mMultiMediaViewProxy.findByUid(pair.first);
            if (item != null) {
                // Uids without a seat item, or already at the requested seat, are skipped; only
                // items with status 1 are unlinked first.
                if (item.seatIdx != pair.second) {
                    if (item.status == 1)
                        mMultiMediaViewProxy.unlink(item);
                    item.seatIdx = pair.second;
                    reLinkList.add(item);
                }
            }
        }
        YLKLog.i(TAG, "updatePosition: uidPosList:%s, reLinkList:%s", uidPositionList, reLinkList);
        for (MultiMediaViewProxy.SeatItem item : reLinkList) {
            // Links each moved item at its new seat index.
            mMultiMediaViewProxy.link(item);
        }

    }

    /**
     * 设置主播对应的视频位置<p />
     * 如果流已经到达, 会立即绑定到该位置
     */
    public void updateSeat(Long uid, int position) {
        YLKLog.i(TAG, "updateSeat() called with: uid = [" + uid + "], seat = [" + position + "], maxCount = [" + maxCount + "]");
        innerUpdateSeat(uid, position);
    }

    void innerUpdateSeat(Long uid, int position) {
        YLKLog.i(TAG, "innerUpdateSeat() called with: uid = [" + uid + "], seat = [" + position + "]");
        // A negative seat or uid is ignored; this is how a negative seat from
        // RequestUpdateSeatHandler leaves a host without a seat.
        if (position < 0 || uid < 0)
            return;
        // 一定找的到
        MultiMediaViewProxy.SeatItem seatItem = mMultiMediaViewProxy.createSeatIfNotExists(uid, Integer.valueOf(position));
        // 流和位置都已就绪且未绑定时才绑定
        if (seatItem.streamId == 0 || seatItem.seatIdx < 0 || seatItem.status != 0) {
            // Linking waits while the stream id is still 0, the seat is negative or the item is
            // already linked (status non-zero); the "Arrive" handler checks the item again and
            // links it once the stream id is set. Example: updateSeat(42, 1) before uid 42's video
            // arrives only logs here.
            YLKLog.e(TAG, "MultiLivePlayer innerUpdateSeat wait to link!! seatItem:" + seatItem);
        }
        else
            mMultiMediaViewProxy.link(seatItem);
    }

    public void setRequestUpdateSeat(RequestUpdateSeatHandler requestUpdateSeatHandler) {
        YLKLog.i(TAG, "setRequestUpdateSeat() called with: requestUpdateSeatHandler = [" + requestUpdateSeatHandler + "]");
        // Set it before starting playback so that hosts without seats can get one during
        // innerStartPlay.
        this.mRequestUpdateSeatHandler = requestUpdateSeatHandler;
    }


    /**
     * 开始播放
     */
    public int startPlay() {
        YLKLog.i(TAG, "MultiLivePlayer startPlay:" + this.hashCode());
        // Returns 0 in every case, including an empty play set.
        return innerStartPlay();
    }

    int innerStartPlay() {
        YLKLog.i(TAG, "innerStartPlay:" + this.hashCode());
        // Locks the play set for the whole loop, as iteration over a synchronized set requires,
        // and so the loop does not overlap a stopPlayer call on the same set.
        synchronized (mLiveInfoSet) {
            if (!FP.empty(mLiveInfoSet)) {
                for (final LiveInfo liveInfo : mLiveInfoSet) {
                    /**
                     * 订阅流
                     */
                    if (FP.empty(liveInfo.streamInfoList)) {
                        // Hosts without streams stay in the set but are neither subscribed nor
                        // seated.
                        YLKLog.e(TAG, "innerStartPlay current stream is nil:" + liveInfo);
                    } else {
                        // A seat is requested before subscribing so that an early "Arrive" can
                        // link at once.
                        requestUpdateSeat(liveInfo.uid);

                        // tarStreamInfo is the filtered copy built by subscribe, which may lack
                        // audio or video, not the host's original stream.
                        final StreamInfo tarStreamInfo = subscribe(getOriginalStream(liveInfo), enableAudio, enableVideo);

                        MultiMediaViewProxy.SeatItem seatItem = mMultiMediaViewProxy.findByUid(liveInfo.uid);
                        // Only seats that exist but are not yet linked (status 0) get an event:
                        // onStart when video is enabled, onStop when it is not; linked seats and
                        // uids without a seat item get nothing here.
                        if (seatItem != null && seatItem.status == 0) {
                            if (enableVideo)
                                iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                                    @Override
                                    public void onVisit(PlayerEventHandler playerEventHandler) {
                                        playerEventHandler.onStart(MultiLivePlayer.this,
                                                liveInfo,
                                                tarStreamInfo);
                                    }
                                });
                            else
                                iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                                    @Override
                                    public void onVisit(PlayerEventHandler playerEventHandler) {
                                        playerEventHandler.onStop(MultiLivePlayer.this,
                                                liveInfo,
                                                tarStreamInfo);
                                    }
                                });
                        }
                    }

                }
                // State and flush happen only for a non-empty set; an empty set returns 0 and
                // leaves the state as it was.
                mPlayState = PlayState.Connecting;
                SubscribHandler.instance.execute();
            }
            return 0;
        }
    }


    /**
     * 停止播放, 清除主播列表
     */
    public int stopPlay() {
        YLKLog.i(TAG, "MultiLivePlayer stopPlay execute:" + this.hashCode());
        // stopPlayer returns 1002 on an empty set, and then nothing is cleared.
        int ret = stopPlayer(mLiveInfoSet);
        if (ret == 0) {
            // Removes through the iterator, which avoids ConcurrentModificationException from
            // removing inside a for-each.
            Iterator<LiveInfo> iterator = mLiveInfoSet.iterator();
            while (iterator.hasNext()) {
                LiveInfo liveInfo = iterator.next();
                // Only entries also in the play set leave the remove cache; hosts removed by seat
                // earlier stay cached.
                mRemoveCacheSet.remove(liveInfo);
                mMultiMediaViewProxy.removeByUid(liveInfo.uid);
                iterator.remove();
            }
            YLKLog.i(TAG, "MultiLivePlayer remove all Success");
        }
        return ret;
    }

    int stopPlayer(final Set<LiveInfo> saleSet) {
        YLKLog.i(TAG, "MultiLivePlayer stopPlay : " + this.hashCode());
        synchronized (saleSet) {
            // 1002 for an empty set, before anything is unregistered.
            if (FP.empty(saleSet)) {
                YLKLog.e(TAG, "stopPlayer infoMap must not null");
                return 1002;
            }
            for (final LiveInfo liveInfo : saleSet) {
                if (FP.empty(liveInfo.streamInfoList)) {
                    YLKLog.e(TAG, "MultiLivePlayer stopPlay current stream is nil:" + liveInfo);
                } else {
                    // Entries not in the play set are skipped with no unregister and no event;
                    // innerRemoveLiveInfos still clears them from its sets afterwards.
                    if (!mLiveInfoSet.contains(liveInfo)) {
                        YLKLog.e(TAG, "MultiLivePlayer stopPlay liveInfo not found uid:" + liveInfo.uid);
                        continue;
                    }

                    final StreamInfo streamInfo = getOriginalStream(liveInfo);
                    if (streamInfo == null)
                        continue;

                    // Unregisters the original stream, unlinks the seat but keeps its item
                    // (callers remove it), then sends onStop with the original stream.
                    SubscribHandler.instance.unRegisterStream(streamInfo);
                    MultiMediaViewProxy.SeatItem seatItem = mMultiMediaViewProxy.findByUid(liveInfo.uid);
                    if (seatItem != null)
                        mMultiMediaViewProxy.unlink(seatItem);
                    iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                        @Override
                        public void onVisit(PlayerEventHandler playerEventHandler) {
                            playerEventHandler.onStop(MultiLivePlayer.this,
                                    liveInfo,
                                    streamInfo);
                        }
                    });
                }
            }
            // One execute applies all unregisters; 0 is returned even when every entry was
            // skipped.
            SubscribHandler.instance.execute();
            return 0;
        }
    }


    /**
     * 释放资源
     */

    public void release() {
        YLKLog.i(TAG, "MultiLivePlayer release:" + this.hashCode());
        // The message handler is removed first, so SDK callbacks stop before the streams and view
        // are torn down.
        mediaSDK.removeMsgHandler(msgHandler);
        // Unregisters each host's original stream; unlike stopPlayer, no onStop events are sent.
        for (LiveInfo liveInfo : mLiveInfoSet) {
            StreamInfo streamInfo;
            if (FP.empty(liveInfo.streamInfoList))
                streamInfo = null;
            else
                streamInfo = getOriginalStream(liveInfo);
            if (streamInfo == null)
                continue;
            SubscribHandler.instance.unRegisterStream(streamInfo);
        }
        // Only the play set is cleared; mRemoveCacheSet keeps its entries.
        mLiveInfoSet.clear();
        unRegisterHandler();
        mMultiMediaViewProxy.release();
    }

    /***********************************************************************
     *                            --------------------
     *                            Internal
     *                            --------------------
     *
     ***********************************************************************/

    void requestUpdateSeat(Long uid) {
        MultiMediaViewProxy.SeatItem seatItem = mMultiMediaViewProxy.findByUid(uid);
        // Only uids with no seat item ask the handler; an existing item keeps its seat.
        if (mRequestUpdateSeatHandler == null) {
            YLKLog.e(TAG, "MultiLivePlayer requestUpdateSeat mRequestUpdateSeatHandler is null!!!");
        } else if (seatItem == null) {
            // new seatItem
            int seat = mRequestUpdateSeatHandler.getSeatByUid(uid);
            YLKLog.i(TAG, "MultiLivePlayer requestUpdateSeat getSeatByUid, uid=" + uid + ",seat=" + seat);
            innerUpdateSeat(uid, seat);
        } else {
            YLKLog.i(TAG, "MultiLivePlayer requestUpdateSeat seatItem unneed to update! " + seatItem);
        }
    }

    /**
     * Builds a copy of the stream with audio or video dropped per the flags and the same type,
     * unregisters the original, registers the copy and executes at once. Example: flags audio
     * true, video false give new StreamInfo(null, audio, type). Returns null for a null input.
     */
    StreamInfo subscribe(StreamInfo streamInfo, boolean enableAudio, boolean enableVideo) {
        StreamInfo info = null;
        if (streamInfo != null) {
            AudioInfo audioInfo = enableAudio ? streamInfo.audio : null;
            VideoInfo videoInfo = enableVideo ? streamInfo.video : null;
            // videoInfo is the original's own VideoInfo, not a copy, so the line change also
            // applies to the LiveInfo's stream.
            if (videoInfo != null)
                videoInfo.changeStreamLine(0);
            info = new StreamInfo(videoInfo, audioInfo, streamInfo.type);
            SubscribHandler.instance.unRegisterStream(streamInfo)
                    .registerStream(info)
                    .execute();
            YLKLog.i(TAG, TAG + " | subscribe, enableAudio:" + enableAudio + ",enableVideo:" + enableVideo);
        } else {
            YLKLog.e(TAG, TAG + " | subscribe streamInfo = null");
        }
        return info;
    }

    /**
     * True when the name equals the video or audio stream name of any host's original stream;
     * preCheck for messages 501, 502 and 503 uses it.
     */
    boolean isContain(String name) {
        for (LiveInfo liveInfo : mLiveInfoSet) {
            if (FP.empty(liveInfo.streamInfoList))
                continue;

            StreamInfo streamInfo = getOriginalStream(liveInfo);
            if ((streamInfo.video != null && streamInfo.video.streamName != null
                    &&  streamInfo.video.streamName.equals(name))
                    || (streamInfo.audio != null && streamInfo.audio.streamName != null
                    && streamInfo.audio.streamName.equals(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one onStreamInfoNotify per host with streams, carrying its original stream, for every
     * entry in the given set.
     */
    void createStreamInfoNotify(final Set<LiveInfo> liveInfoSet) {
        // 通知到界面层
        for (final LiveInfo liveInfo : liveInfoSet) {
            if (FP.empty(liveInfo.streamInfoList))
                continue;
            final StreamInfo streamInfo = getOriginalStream(liveInfo);
            YLKLog.i(TAG, "createStreamInfoNotify() called with: streamInfo --> [" + streamInfo + "]");
            iterateStreamEventHandlers(new CollectionUtils.Visitor<ILivePlayer.StreamEventHandler>() {
                @Override
                public void onVisit(ILivePlayer.StreamEventHandler streamEventHandler) {
                    streamEventHandler.onStreamInfoNotify(MultiLivePlayer.this,
                            liveInfo,
                            streamInfo);
                }
            });
        }
    }

    /**
     * Prefers the stream of type 0 and falls back to the first element; with an empty list get(0)
     * throws IndexOutOfBoundsException, which is why most callers test FP.empty first.
     */
    StreamInfo getOriginalStream(LiveInfo liveInfo) {
        for (StreamInfo streamInfo : liveInfo.streamInfoList) {
            if (streamInfo.type == 0)
                return streamInfo;
        }
        YLKLog.w(TAG, "getOriginalStream() had not found originStream: liveInfo = [" + liveInfo + "]");
        return liveInfo.streamInfoList.get(0);
    }


    /**
     * Linear scan returning the first entry with this uid, or null; used on both the play set and
     * the remove cache.
     */
    LiveInfo findLiveInfoByUid(Set<LiveInfo> live, long uid) {
        for (LiveInfo info : live) {
            if (info.uid == uid)
                return info;
        }
        return null;
    }

    /**
     * Searches video stream names across all of a host's streams, while isContain checks video and
     * audio of the original stream only, so an audio-only name match passes preCheck but finds no
     * host here.
     */
    LiveInfo findLiveInfoByName(String name) {
        for (LiveInfo liveInfo : mLiveInfoSet) {
            for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                if (streamInfo.video != null && streamInfo.video.streamName != null
                        && streamInfo.video.streamName.equals(name))
                    return liveInfo;
            }
        }
        return null;
    }


    /**
     * item must be non-null; the handlers call this only after preCheck has seen the stream id in
     * the proxy.
     */
    LiveInfo findLiveInfoBySeatItem(MultiMediaViewProxy.SeatItem item) {
        for (LiveInfo info : mLiveInfoSet) {
            if (info.uid == item.userId)
                return info;
        }
        return null;
    }

    /**
     * 注册消息回调
     */
    @Override
    protected void setupMessageHandle() {
        // Subscribe status for a known stream name is only logged.
        registerHandler(501, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                LiveStreamLineLib.SubscribeStatusInfo subscribeStatusInfo = (LiveStreamLineLib.SubscribeStatusInfo)o;
                return isContain(subscribeStatusInfo.streamName);
            }

            @Override
            public void process(Object o) {
                LiveStreamLineLib.SubscribeStatusInfo subscribeStatusInfo = (LiveStreamLineLib.SubscribeStatusInfo)o;
                YLKLog.i(TAG, "MultiLivePlayer onLiveSubscibeStatus: " + subscribeStatusInfo.streamName + " status: "
                                + subscribeStatus(subscribeStatusInfo.status) + ", this:" + hashCode());
            }

        }));

        // Video stream status for a known stream name drives the play state, the play count and
        // seat linking.
        registerHandler(503, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                LiveStreamLineLib.VideoStreamStatusInfo videoStreamStatus = (LiveStreamLineLib.VideoStreamStatusInfo)o;
                return isContain(videoStreamStatus.streamName);
            }

            @Override
            public void process(Object o) {
                LiveStreamLineLib.VideoStreamStatusInfo videoStreamStatus= (LiveStreamLineLib.VideoStreamStatusInfo)o;

                // May be null when the name matched only an audio stream in isContain.
                final LiveInfo liveInfo = findLiveInfoByName(videoStreamStatus.streamName);
                String ret = videoStreamStatus(videoStreamStatus.status);
                YLKLog.i(TAG, "MultiLivePlayer onLiveVideoStreamStatus: steamid:" + videoStreamStatus.streamId + ",name:" + videoStreamStatus.streamName +
                                ",status: " + ret + ", this:" + hashCode());
                switch (ret) {
                    case "Start":
                        // Any single host's video starting puts the whole player into Playing.
                        mPlayState = PlayState.Playing;
                        playCount.incrementAndGet();
                        iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                            @Override
                            public void onVisit(PlayerEventHandler playerEventHandler) {
                                playerEventHandler.onPlaying(MultiLivePlayer.this,
                                        liveInfo,
                                        getOriginalStream(liveInfo));
                            }
                        });
                        break;
                    case "Stop":

                        // Only the log marks the count reaching zero; the play state is left as it
                        // is.
                        if (playCount.decrementAndGet() == 0) {
                            YLKLog.i(TAG, "onLiveVideoStreamStatus playCount = 0");
                        }
                        break;
                    case "Arrive":
                        // Records the arrived stream id for the host's seat item, creating the
                        // item if needed; liveInfo must be non-null here.
                        MultiMediaViewProxy.SeatItem seatItem = mMultiMediaViewProxy.createSeatIfNotExists(Long.valueOf(liveInfo.uid), Long.valueOf(videoStreamStatus.streamId));
                        // Without a seat index yet the link is deferred; innerUpdateSeat links
                        // once the seat index is set.
                        if (seatItem.streamId == 0 || seatItem.seatIdx < 0) {
                            YLKLog.i(TAG, "MultiLivePlayer delay to link:" + seatItem);
                            break;
                        }
                        mMultiMediaViewProxy.link(seatItem);
                        break;
                    default:
                        break;
                }
            }
        }));

        // Audio stream status for a known stream name is only logged.
        registerHandler(502, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                LiveStreamLineLib.AudioStreamStatusInfo audioStreamStatus = (LiveStreamLineLib.AudioStreamStatusInfo)o;
                return isContain(audioStreamStatus.streamName);
            }

            @Override
            public void process(Object o) {
                LiveStreamLineLib.AudioStreamStatusInfo audioStreamStatus= (LiveStreamLineLib.AudioStreamStatusInfo)o;
                YLKLog.i(TAG, "MultiLivePlayer | onLiveAudioStreamStatus: " + audioStreamStatus.streamName + " status: "
                                + audioStreamStatus(audioStreamStatus.status));
            }
        }));

        // Lost-video notice; preCheck requires a non-null message whose stream id the proxy knows.
        // Messages 108, 111, 136, 126 and 118 use the same preCheck, stream id to seat item to
        // LiveInfo lookup and QoS forwarding.
        registerHandler(109, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                LiveStreamLineLib.NoVideoInfo value = (LiveStreamLineLib.NoVideoInfo)o;
                return value != null && mMultiMediaViewProxy.isExists(value.streamId);
            }

            @Override
            public void process(Object o) {
                final LiveStreamLineLib.NoVideoInfo value= (LiveStreamLineLib.NoVideoInfo)o;

                // Maps the stream id to its seat item and that item's uid to a playing host; a
                // host removed meanwhile stops the message here.
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                if (liveInfo == null)
                    return;

                iterateQosEventHandlers(new  CollectionUtils.Visitor<ILivePlayer.QosEventHandler>() {
                    @Override
                    public void onVisit(final ILivePlayer.QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoLostNotify(MultiLivePlayer.this,
                                liveInfo,
                                value);
                    }
                });
            }
        }));


        // Frame-rate updates are forwarded to QoS handlers as onUpdateVideoFps.
        registerHandler(108, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                LiveStreamLineLib.VideoFpsInfo value = (LiveStreamLineLib.VideoFpsInfo)o;
                return value != null && mMultiMediaViewProxy.isExists(value.streamId);
            }

            @Override
            public void process(Object o) {
                final LiveStreamLineLib.VideoFpsInfo value = (LiveStreamLineLib.VideoFpsInfo)o;
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                if (liveInfo == null)
                    return;
                iterateQosEventHandlers(new  CollectionUtils.Visitor<ILivePlayer.QosEventHandler>() {
                    @Override
                    public void onVisit(final ILivePlayer.QosEventHandler qosEventHandler) {
                        qosEventHandler.onUpdateVideoFps(MultiLivePlayer.this,
                                liveInfo,
                                value);
                    }
                });
            }
        }));


        // Lost-frame reports are forwarded to QoS handlers as onLossVideoFrame.
        registerHandler(111, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                LiveStreamLineLib.VideoFrameLossInfo value = (LiveStreamLineLib.VideoFrameLossInfo)o;
                return value != null && mMultiMediaViewProxy.isExists(value.streamId);
            }

            @Override
            public void process(Object o) {
                final LiveStreamLineLib.VideoFrameLossInfo value  = (LiveStreamLineLib.VideoFrameLossInfo)o;
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                if (liveInfo == null)
                    return;
                iterateQosEventHandlers(new  CollectionUtils.Visitor<ILivePlayer.QosEventHandler>() {
                    @Override
                    public void onVisit(final ILivePlayer.QosEventHandler qosEventHandler) {
                        qosEventHandler.onLossVideoFrame(MultiLivePlayer.this,
                                liveInfo,
                                value);
                    }
                });
            }
        }));


        // First rendered frame is forwarded as onFirstFrameRenderNotify.
        registerHandler(136, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                return o != null && mMultiMediaViewProxy.isExists(((LiveStreamLineLib.FirstFrameRenderInfo)o).streamId);
            }

            @Override
            public void process(Object o) {
                final LiveStreamLineLib.FirstFrameRenderInfo value = (LiveStreamLineLib.FirstFrameRenderInfo)o;
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                if (liveInfo == null)
                    return;
                iterateQosEventHandlers(new  CollectionUtils.Visitor<ILivePlayer.QosEventHandler>() {
                    @Override
                    public void onVisit(final ILivePlayer.QosEventHandler qosEventHandler) {
                        qosEventHandler.onFirstFrameRenderNotify(MultiLivePlayer.this,
                                liveInfo,
                                value);
                    }
                });
            }
        }));

        // First received frame is forwarded as onFirstFrameNotify.
        registerHandler(126, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                return o != null && mMultiMediaViewProxy.isExists(((LiveStreamLineLib.FirstFrameInfo)o).streamId);
            }

            @Override
            public void process(Object o) {
                final LiveStreamLineLib.FirstFrameInfo value  = (LiveStreamLineLib.FirstFrameInfo)o;
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                if (liveInfo == null)
                    return;
                iterateQosEventHandlers(new  CollectionUtils.Visitor<ILivePlayer.QosEventHandler>() {
                    @Override
                    public void onVisit(final ILivePlayer.QosEventHandler qosEventHandler) {
                        qosEventHandler.onFirstFrameNotify(MultiLivePlayer.this,
                                liveInfo,
                                value);
                    }
                });
            }
        }));

        // Viewer stats are not tied to a stream; any non-null message goes to every viewer
        // handler.
        registerHandler(123, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                return o != null;
            }

            @Override
            public void process(final Object obj) {
                iterateViewerEventHandlers(new  CollectionUtils.Visitor<ViewerEventHandler>() {
                    @Override
                    public void onVisit(final ViewerEventHandler viewerEventHandler) {
                        viewerEventHandler.onVideoViewerStatNotify(MultiLivePlayer.this, (LiveStreamLineLib.VideoViewerStatInfo)obj);
                    }
                });
            }
        }));


        // Decoder info is forwarded as onVideoDecoderNotify.
        registerHandler(118, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                return o != null && mMultiMediaViewProxy.isExists(((LiveStreamLineLib.VideoDecoderInfo)o).streamId);
            }

            @Override
            public void process(Object ob) {
                final LiveStreamLineLib.VideoDecoderInfo value  = (LiveStreamLineLib.VideoDecoderInfo)ob;
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                if (liveInfo == null)
                    return;
                iterateQosEventHandlers(new  CollectionUtils.Visitor<ILivePlayer.QosEventHandler>() {
                    @Override
                    public void onVisit(final ILivePlayer.QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoDecoderNotify(MultiLivePlayer.this,
                                liveInfo,
                                value);
                    }
                });
            }
        }));


        // Video size changes are forwarded as onVideoSizeChanged with the original message object.
        registerHandler(125, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                return mMultiMediaViewProxy.isExists(((LiveStreamLineLib.VideoSizeInfo) o).streamId);
            }

            @Override
            public void process(final Object obj) {
                final LiveStreamLineLib.VideoSizeInfo value = (LiveStreamLineLib.VideoSizeInfo)obj;
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                if (liveInfo == null)
                    return;
                iterateQosEventHandlers(new  CollectionUtils.Visitor<ILivePlayer.QosEventHandler>() {
                    @Override
                    public void onVisit(final ILivePlayer.QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoSizeChanged(MultiLivePlayer.this, liveInfo, (LiveStreamLineLib.VideoSizeInfo)obj);
                    }
                });
            }
        }));

        // SEI data for a stream id the proxy knows is mapped to a host by the same lookup.
        registerHandler(505, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object o) {
                return mMultiMediaViewProxy.isExists(((LiveStreamLineLib.StreamSeiDataInfo) o).streamId);
            }

            @Override
            public void process(Object ob) {
                final LiveStreamLineLib.StreamSeiDataInfo value = (LiveStreamLineLib.StreamSeiDataInfo) ob;
                final LiveInfo liveInfo = findLiveInfoBySeatItem(mMultiMediaViewProxy.findByStreaId(value.streamId));
                // Logs the stream id when no playing host owns its seat.
                if (liveInfo == null) {
                    YLKLog.e(TAG, "onLiveStreamSeiData can not find LiveInfo by :" + value.streamId);
                    return;
                }
                iterateViewerEventHandlers(new  CollectionUtils.Visitor<ViewerEventHandler>() {
                    @Override
                    public void onVisit(final ViewerEventHandler viewerEventHandler) {
                    }
                });
            }
        }));
    }

    /**
     * Reports the start state as true in every case.
     */
    @Override
    public boolean isStartState() {
        return true;
    }
}
