/*
 * Plays one audience-side live broadcast that can be drawn from several LiveInfo sources: it keeps
 * a set of sources, treats one of them as current, picks the stream that best fits a wanted
 * quality gear and line, and subscribes it through SubscribHandler. The public setters for
 * quality, line and source only write to a cache builder. startPlay, setAudioEnable,
 * setVideoEnabled and updateLiveInfo fold the cache into mPlayerConfig through
 * updateAndCheckPlayConfig, then innerSwitchQuality chooses the source and stream, resubscribes
 * and refetches the line list. State changes go through the playState observable, whose observer
 * forwards Connecting, Playing and Stopped to player event handlers unless needCallback is false.
 * Media SDK messages registered in setupMessageHandle are filtered by stream name or by the view
 * proxy's stream id, then forwarded to QoS or viewer handlers; the video-status message is also
 * what moves the state to Playing.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.norletix.video.LiveStreamLineLib;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.handle.HandleMsg;
import com.yy.yylivekit.audience.handle.Option;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.LiveKitMsg;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.observables.ObservableValue;
import com.yy.yylivekit.utils.CollectionUtils;
import com.yy.yylivekit.utils.Tuple;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import junit.framework.Assert;

/**
 * 观众端播放器。
 * 该播放器包含一些基本方法，例如：创建绘制视频的view、开始停止播放、切换清晰度等
 */
public class LivePlayer extends AbsLivePlayer implements ILivePlayer {

    protected static final String TAG = "LivePlayer";
    /**
     * Fixed from the first source at construction; addLiveInfoSet and updateLiveInfoSet skip any
     * LiveInfo whose multi-source flag differs, and changedCurrentLiveInfo asserts the same rule
     * whenever the current source moves.
     */
    private final boolean isMultiSource;
    //是否为合流
    private final boolean isMix;

    /**
     * Set by stopPlayWithAudio and setStopPlayWithAudioFlag, cleared by every startPlay and by
     * release; in this class it is only read back through isStopPlayWithAudio.
     */
    private boolean stopPlayWithAudio;

    //记录已配置了多少路直播源
    private Set<LiveInfo> sourceLiveInfoSet;
    //记录当前的直播源
    private LiveInfo currentLiveInfo;
    //记录当前是否已经开始播放
    private boolean isStarted;

    //记录当前的回调状态
    private AtomicBoolean needCallback;
    //记录当前播放流
    private StreamInfo streams;
    //状态,播放，停止等
    private ObservableValue<PlayState> playState;
    //分辨率码率列表变化消息
    private StreamInfoChangeHandler mStreamInfoChangeHandler;
    //线路变化通知
    private StreamLineHandler mStreamLineHandler;
    //视频view代理
    private MediaViewProxy mediaViewProxy;
    //播放流相关配置
    private PlayerConfig mPlayerConfig;
    //缓存待生效的播放配置
    private PlayerConfig.Builder mCacheBuilder;
    //是否启用video
    private Boolean enableVideo;
    //是否启用audio
    private Boolean enableAudio;

    /**
     * The set must not be empty, because the current source is its first element and isMultiSource
     * and isMix are read from it straight away. The order of the steps matters: setupPlayerConfig
     * reads isMix and the current source, so both must be set first.
     */
    public LivePlayer(Set<LiveInfo> liveInfoSet) {
        YLKLog.i(TAG, "LivePlayer create ,hash:" + hashCode() +", liveInfoSet=" + liveInfoSet);
        this.needCallback = new AtomicBoolean(true);
        // Copies the caller's set, so later add and remove calls change only this player's copy.
        this.sourceLiveInfoSet = new HashSet<>(liveInfoSet);
        // Which element counts as first follows the set's iteration order, not the order in which
        // the caller added the sources.
        this.currentLiveInfo = FP.first(liveInfoSet);
        this.isMultiSource = getCurLiveInfo().isMultiSource();
        this.isMix = getCurLiveInfo().isMix;

        // This handler is replaced, not updated, whenever the current source changes or is merged
        // with new data (see updateStreamInfoChangeHandler).
        setupStreamInfoChangeHandler(currentLiveInfo);
        resetCacheBuilder();
        setupPlayerConfig();
        this.enableAudio = true;
        this.enableVideo = true;
        this.mediaViewProxy = new MediaViewProxy();
        setupPlayState();
        setupStreamLineHandler();
        // Registers the message handler with the media SDK; release is the only place in this
        // class that removes it again.
        this.mediaSDK.addMsgHandler(this.msgHandler);
    }

    /**
     * 初始化PlayerConfig配置
     */
    private void setupPlayerConfig() {
        int lineNum = Env.instance().defaultVideoLineNum == 0 ? -1 : Env.instance().defaultVideoLineNum;
        // The initial gear is the first entry of getQualities, or PlayerConfig.DEFAULT_VGI when
        // that list is empty, which includes every source without video.
        VideoGearInfo vgi = FP.empty((Collection) getQualities()) ? PlayerConfig.DEFAULT_VGI : getQualities().iterator().next();
        // The configured source is the current LiveInfo's own source, so the first
        // innerChooseVideoSource keeps the same source and does not unregister anything.
        this.mPlayerConfig = new PlayerConfig.Builder().setQuality(vgi)
                .setLineNum(isMix ? lineNum : 0).setVideoSource(getCurLiveInfo().source).build();
    }

    public View createMediaView(Context context) {
        YLKLog.i(TAG, "createMediaView  hashCode:" + hashCode());
        // The proxy that owns the view is also the one later bound to a stream id by the
        // decoder-info handler through setStObject.
        return this.mediaViewProxy.createMediaView(context);
    }

    public void destoryMediaView() {
        YLKLog.i(TAG, "destoryMediaView  hashCode:" + hashCode());
        this.mediaViewProxy.destoryMediaView();
    }

    /**
     * 获取视频渲染的view。
     *
     * @return 视频渲染的view
     */
    public View getVideoView() {
        YLKLog.i(TAG, "getVideoView hash:" + hashCode());
        return this.mediaViewProxy.getVideoView();
    }

    public boolean isFirstFrameRendered() {
        // Returns false, rather than throwing, when no proxy exists.
        return mediaViewProxy != null && mediaViewProxy.isFirstFrameRendered();
    }

    /**
     * 播放器内部维护了一个liveInfoSet。该接口用来查询liveInfoSet中是否包括liveInfo
     * @param liveInfo 待查询的liveInfo
     * @return true:已经存在，false:不存在.
     */
    public boolean isContain(LiveInfo liveInfo) {
        // Uses LiveInfo equality, which is the same test addLiveInfoSet uses to reject entries
        // that are already present.
        return sourceLiveInfoSet.contains(liveInfo);
    }

    /**
     * 该接口向播放器添加直播源，已存在或多源属性不一致的liveInfo会被丢弃，
     * 有新直播源加入且正在播放时，会重新获取所有视频线路。
     * @param liveInfoSet 待添加的liveInfoSet
     * @return 结果码
     */
    public int addLiveInfoSet(Set<LiveInfo> liveInfoSet) {
        int rescode = 0;
        if (FP.empty(liveInfoSet)) {
            YLKLog.e(TAG, "addLiveInfoSet infoMap must not null");
            rescode = 1002;
        } else {
            boolean hasNewAdd = false;
            YLKLog.i(TAG, "addLiveInfoSet hashCode:" + hashCode() + " freshSourceSet = [" + liveInfoSet + "]");
            // Example: a non-multi-source player receives {A already present, B new and non-multi,
            // C multi}. Only B is added, hasNewAdd becomes true, and the result is 0.
            for (LiveInfo newLiveInfo : liveInfoSet) {
                if (!sourceLiveInfoSet.contains(newLiveInfo) && isMultiSource == newLiveInfo.isMultiSource()) {
                    hasNewAdd = true;
                    sourceLiveInfoSet.add(newLiveInfo);
                }
            }
            if (!hasNewAdd) {
                // Code 4 means nothing new was added. 1002 is reserved for input rejected by FP.empty.
                rescode = 4;
            } else if(isStarted) {
                //已有新的直播源加入，重新获取所有视频线路
                YLKLog.i(TAG, "addLiveInfoSet hasNewAdd should fetchAllVideoLine!!");
                // Lines are refetched only while started. A stopped player gets the new line list
                // at its next innerSwitchQuality, which ends with fetchAllVideoLine after every
                // successful switch.
                this.mStreamLineHandler.fetchAllVideoLine();
            }
        }
        return rescode;
    }

    /**
     * 该接口会移除直播频道内的多条liveInfo，对应于{@link #addLiveInfoSet(Set)}。如果播放器的当前直播源在移除列表中
     * 且移除后没有其他直播源，则执行{@link StreamLineHandler#notifyNoVideoLine()}
     * @param liveInfoSet 待移除的频道
     */
    public int removeLiveInfoSet(Set<LiveInfo> liveInfoSet) {
        int rescode = 0;
        YLKLog.i(TAG, "removeLiveInfoSet hashCode:" + hashCode());
        // When the current source is among those removed, its subscription is dropped first.
        // currentLiveInfo itself is not reassigned here; it keeps pointing at the removed entry
        // until innerChooseVideoSource picks another one.
        if (liveInfoSet.contains(currentLiveInfo)) {
            SubscribHandler.instance.unRegisterStream(streams);
            sourceLiveInfoSet.removeAll(liveInfoSet);
            if(isStarted) {
                // Once the current source is gone, an empty set leads to the no-line notice;
                // otherwise the lines are refetched from the remaining sources.
                if (FP.empty(sourceLiveInfoSet)) {
                    // 没有任何频道可以播放
                    YLKLog.i(TAG, "removeLiveInfoSet videoSourceSet empty");
                    mStreamLineHandler.notifyNoVideoLine();
                } else {
                    //还有其他直播源，重新获取线路
                    YLKLog.i(TAG, "removeLiveInfoSet remaining Set = [" + sourceLiveInfoSet + "]");
                    mStreamLineHandler.fetchAllVideoLine();
                }
            } else {
                YLKLog.i(TAG, "removeLiveInfoSet player not start, no streamline callcack!");
            }
        } else {
            //移除其他直播源，如果正在播放，则重新获取线路
            boolean needNotifyStreamLineChange = sourceLiveInfoSet.removeAll(liveInfoSet);
            if(needNotifyStreamLineChange && isStarted) {
                mStreamLineHandler.fetchAllVideoLine();
            }
            YLKLog.i(TAG, "removeLiveInfoSet hashCode:" + hashCode() + " salesSourceSet = [" + liveInfoSet + "]");
        }

        // Always returns 0, whichever branch ran and whether or not anything was removed.
        return rescode;
    }

    /**
     * 该接口会更新播放器内部维护的直播源，多源属性不一致的liveInfo会被忽略
     * @param liveInfoSet 待更新的liveInfoSet
     */
    public int updateLiveInfoSet(Set<LiveInfo> liveInfoSet) {
        YLKLog.e(TAG, "updateLiveInfoSet hashCode = [" + hashCode() + "]");
        int rescode = 0;
        if(FP.empty(liveInfoSet)) {
            // An empty input returns 4, the same code that addLiveInfoSet uses when nothing new
            // was added.
            rescode = 4;
        } else {
            // Result codes from updateLiveInfo are discarded. Once the input passes FP.empty, the
            // method returns 0 even when every entry is skipped.
            for (LiveInfo from : new HashSet<>(liveInfoSet)) {
                // Entries of the other multi-source kind are only logged. This method never adds
                // sources: each entry either replaces the current source's data or goes to
                // updateOtherLiveInfo, which drops sources it cannot find.
                if(from.isMultiSource() != this.isMultiSource) {
                    YLKLog.e(TAG, "updateLiveInfoSet newSet = [" + liveInfoSet + "]");
                } else {
                    updateLiveInfo(from);
                }
            }
        }

        return rescode;
    }

    /**
     * 更新liveInfo的属性
     * @param from 待更新的LiveInfo
     * @param to 新的LiveInfo
     */
    void updateLiveInfoMember(LiveInfo from, LiveInfo to) {
        // Only equal LiveInfos are merged, and only micNo and the stream list are carried over;
        // other fields of from stay as they were. The list goes into a new CopyOnWriteArrayList,
        // so later changes to the list inside to do not show up in from.
        if (FP.equal(from, to)) {
            YLKLog.i(TAG, "updateLiveInfoMember \nfrom = [" + from + "], \nto = [" + to + "]");
            from.micNo = to.micNo;
            from.streamInfoList = new CopyOnWriteArrayList<>(to.streamInfoList);
        } else {
            YLKLog.e(TAG, "updateLiveInfoMember not match: from = [" + from + "], to = [" + to + "]");
        }
    }

    /**
     * 更新非当前播放的直播源，找不到对应source的直接丢弃
     * @param otherInfo 待更新的liveInfo
     */
    void updateOtherLiveInfo(LiveInfo otherInfo) {
        YLKLog.i(TAG, "updateOtherLiveInfo other = [" + otherInfo + "]");
        // The lookup is by source number rather than by equals, so the first LiveInfo with that
        // source in iteration order is the one updated.
        LiveInfo toBeUpdated = findLiveInfo(sourceLiveInfoSet, otherInfo.source);
        if (toBeUpdated != null) {
            updateLiveInfoMember(toBeUpdated, otherInfo);
        } else {
            YLKLog.e(TAG, "updateOtherLiveInfo not found source = [" + otherInfo.source + "]");
        }
    }

    /**
     * 根据期望的清晰度，在候选清晰度中查找不高于期望值的最高清晰度，找不到则取最低清晰度
     */
    private VideoGearInfo findBestMatch(List<VideoGearInfo> sorted, int curGear) {
        YLKLog.i(TAG, "findBestMatch candidates:" + sorted + ",prefer:" + curGear);
        // Sorts a copy, so the caller's list keeps its order.
        List<VideoGearInfo> localSorted = new ArrayList<>(sorted);
        Collections.sort(localSorted, new Comparator<VideoGearInfo>() {
            @Override
            public int compare(VideoGearInfo videoQualityInfo, VideoGearInfo t1) {
                // Orders the copy ascending by gear.
                return videoQualityInfo.gear - t1.gear;
            }
        });
        int i;
        // Walks from the highest gear down and stops at the first gear not above curGear. Example:
        // with gears [1,3,5] and curGear 4, gear 5 is skipped and i stops on 3.
        for (i = localSorted.size() - 1; i >= 0; i--) {
            if (curGear < localSorted.get(i).gear) {
                continue;
            }
            break;
        }
        // No gear is at or below the request, for example curGear 0 with gears [1,3,5]. The loop
        // runs i down to -1, and the lowest gear, 1, is returned.
        if (i < 0) {
            return localSorted.get(0);
        }

        return localSorted.get(i);
    }

    /**
     * 根据新的liveInfo更新记录，如果是当前直播源且正在播放，则根据流的变化决定是否切换流
     * @param newInfo 新的liveInfo
     * @return 结果码
     */
    int updateLiveInfo(LiveInfo newInfo) {
        //不是当前直播源，只更新记录
        if(!currentLiveInfo.equals(newInfo)) {
            // A source that is not current is matched by source number and merged. The result is 0
            // even when no match was found and nothing changed.
            updateOtherLiveInfo(newInfo);
            return 0;
        }

        YLKLog.i(TAG, "updateLiveInfo hashcode:" + hashCode() + " newInfo = [" + newInfo + "]");
        // Listeners hear the video status of the new info before anything else, whether or not
        // playback has started.
        notifyVideoStatusChange(newInfo);
        // While stopped, only the record is merged and 4 is returned; the stream is chosen again
        // at the next start.
        if (!isStarted) {
            updateLiveInfoMember(currentLiveInfo, newInfo);
            return 4;
        }

        // Pending setter values are folded into mPlayerConfig before its gear is read below; the
        // returned changed flag is not used here.
        updateAndCheckPlayConfig();

        // interruptCode sorts the new stream against the one subscribed now: 0 means no usable
        // stream was found, 1 the same video with different audio, 2 the same video and audio, 3 a
        // different video with the same encode, 4 video newly present, 5 any other case (including
        // nothing subscribed yet), and 6 video gone while it was subscribed.
        int interruptCode = 0;
        VideoGearInfo bestMatchVideoQuality = null;
        if (newInfo.hasVideo()) {
            List<VideoGearInfo> qualities = newInfo.getVideoQuality();
            // The target gear comes from the applied config. For example, config gear 4 with new
            // gears [1,3,5] picks 3; an empty list leaves both the match and the stream null, and
            // the code stays 0.
            bestMatchVideoQuality = FP.empty((Collection) qualities) ? null : findBestMatch(qualities, mPlayerConfig.getQuality().gear);
            StreamInfo si = bestMatchVideoQuality == null ? null : newInfo.streamsForCurrentProperties().get(bestMatchVideoQuality);

            if (si != null) {
                // Disabled tracks are compared as null, which matches what subscribe would
                // register for the same switches.
                AudioInfo client = enableAudio ? si.audio : null;
                VideoInfo vi = enableVideo ? si.video : null;

                //先对所有流线进行匹配
                boolean objectEquals = false;
                if (streams != null) {
                    // The reference check also treats both-null as equal, for example when video
                    // was disabled both before and after the update.
                    objectEquals |= vi == streams.video;
                    objectEquals |= vi != null && streams.video != null && vi.equals(streams.video);
                }
                if (objectEquals) {
                    // Audio counts as the same when both sides are null, or both are non-null and
                    // equal. One null and one non-null gives false, which makes the code 1.
                    boolean audioSame = (client == null || streams.audio != null) && (client != null || streams.audio == null) && (client == null || client.equals(streams.audio));
                    interruptCode = audioSame ? 2 : 1;
                } else if (streams != null && streams.video == null && vi != null) {
                    interruptCode = 4;
                } else if (streams != null && streams.video != null && vi != null && streams.video.encode == vi.encode) {
                    interruptCode = 3;
                } else {
                    interruptCode = 5;
                }
            }
        } else if (streams != null && streams.video != null) {
            interruptCode = 6;
        }
        //更新本地记录
        updateLiveInfoMember(currentLiveInfo, newInfo);
        updateStreamInfoChangeHandler(newInfo);
        // Codes 0, 1, 2 and 6 take the next branch and announce no Connecting. Codes 3, 4 and 5
        // fall through to the full resubscribe at the end.
        YLKLog.i(TAG, "updateLiveInfo interruptCode:" + interruptCode);
        //是否执行switchQuality操作
        if (FP.toList(new int[]{0, 1, 2, 6}).contains(interruptCode)) {
            // The code rate and encode info of the stream subscribed now are resent before the
            // config is touched.
            sendVideoCodeRateChange();
            if (bestMatchVideoQuality != null) {
                YLKLog.i(TAG, "updateLiveInfo bestMatch videoQuality:" + bestMatchVideoQuality);
                // Only the configured gear changes here. For code 2 the subscription itself stays
                // as it is.
                mPlayerConfig.setQuality(bestMatchVideoQuality);
            }
            //视频已没有，切换时回调停止
            if (interruptCode == 6) {
                // Code 6: resubscribe without video and announce Stopped, since the source no
                // longer offers any video.
                return innerSwitchQuality(mPlayerConfig.getQuality().gear, mPlayerConfig.getLineNum(), mPlayerConfig.getVideoSource(), false, true);
            }

            if (interruptCode == 0 || interruptCode == 1) {
                // Codes 0 and 1 resubscribe silently. For 1 this swaps the audio track; for 0
                // innerChooseStreamInfo makes its own choice again.
                return innerSwitchQuality(mPlayerConfig.getQuality().gear, mPlayerConfig.getLineNum(), mPlayerConfig.getVideoSource(), false, false);
            }

            // Code 2: the same tracks stay subscribed. streams is rebuilt from the new info's
            // matching objects, and the lines are refetched.
            updateCurrentStream(newInfo);
            mStreamLineHandler.fetchAllVideoLine();
            return 0;
        } else {
            // Codes 3, 4 and 5: Connecting is announced when the source has video. Since isStarted
            // is known to be true at this point, Stopped is announced first under the same
            // condition, so listeners see a restart.
            return innerSwitchQuality(mPlayerConfig.getQuality().gear, mPlayerConfig.getLineNum(), mPlayerConfig.getVideoSource(), hasVideo(), hasVideo() && isStarted);
        }
    }

    /**
     * 配置了新的直播源，需要更新当前播放的streams
     * @param newLiveInfo 对应的LiveInfo
     */
    void updateCurrentStream(LiveInfo newLiveInfo) {
        // Looks up, in the new info's sets, the objects equal to the subscribed video and audio,
        // so that streams refers to the new info's instances. A track the new info no longer has
        // becomes null.
        VideoInfo vi = null;
        if (this.streams != null && this.streams.video != null) {
            for (VideoInfo searchVideo : newLiveInfo.getVideoSet()) {
                if (searchVideo.equals(this.streams.video)) {
                    vi = searchVideo;
                    break;
                }
            }
        }

        AudioInfo ai = null;
        if (this.streams != null && this.streams.audio != null) {
            for (AudioInfo searchAudio : newLiveInfo.getAudioSet()) {
                if (searchAudio.equals(this.streams.audio)) {
                    ai = searchAudio;
                    break;
                }
            }
        }

        // The old stream type is kept. In updateLiveInfo, the code-2 path only reaches here after
        // it has seen a non-null streams.
        int type = this.streams.type;
        this.streams = new StreamInfo(vi, ai, type);
        YLKLog.i(TAG, "updateCurrentStream make new StreamInfo: streams = [" + streams + "]");
    }

    /**
     * 该接口会设置视频清晰度，在{@link #startPlay(PlayOption, boolean)}或者{@link #startPlay(PlayOption)}生效。
     * 注意{@link #updateLiveInfo(LiveInfo)}会改变系统内部状态，从而影响startPlay时视频的清晰度
     * @param quality 对应的VideoQuality，该值应该来源于{@link #getQualities()}
     */
    public void setVideoQuality(VideoGearInfo quality) {
        YLKLog.i(TAG, "setVideoQuality  hashCode: " + hashCode()+" quality = [" + quality + "]");
        // A gear that is not listed is only logged and still cached. At switch time findBestMatch
        // maps it to the nearest listed gear at or below it.
        if(!getQualities().contains(quality)) {
            YLKLog.e(TAG, "setVideoQuality hashCode:" + hashCode() + ", quality not in list!!");
        }
        // Only cached. It takes effect when updateAndCheckPlayConfig runs inside startPlay,
        // setAudioEnable, setVideoEnabled or updateLiveInfo; a stop drops it.
        this.mCacheBuilder.setQuality(quality);
    }

    /**
     * 该接口会设置视频线路，在{@link #startPlay(PlayOption, boolean)}或者{@link #startPlay(PlayOption)}生效。
     * 非合流时线路固定为0
     * @param lineNum 对应的线路，该值应该来源于{@link #getAllLines()}
     */
    public void setVideoLine(int lineNum) {
        YLKLog.i(TAG, "setVideoLine hashCode:" + hashCode() + " lineNum = [" + lineNum + "]");
        if (!isMix && lineNum != 0) {
            YLKLog.i(TAG, "setVideoLine isMix:" + isMix + "  changeLineNum to 0");
            lineNum = 0;
        }

        this.mCacheBuilder.setLineNum(lineNum);

    }

    /**
     * 该接口会设置视频源，在{@link #startPlay(PlayOption, boolean)}或者{@link #startPlay(PlayOption)}生效。
     * @param videoSource 对应的视频源，该值应该来源于{@link #getVideoSources()}
     */
    public void setVideoSource(int videoSource) {
        YLKLog.i(TAG, "setVideoSource hashCode:" + hashCode() + " videoSource = [" + videoSource + "]");
        // Only cached; updateAndCheckPlayConfig ignores a cached source of -1.
        this.mCacheBuilder.setVideoSource(videoSource);
    }

    /**
     * 设置当前播放器指定线路
     * @param lineNum 线路
     */
    void innerSetVideoLine(int lineNum) {
        YLKLog.i(TAG, "innerSetVideoLine hashCode:" + hashCode() + " lineNum = [" + lineNum + "]");
        // Writes straight into the applied config and bypasses the cache; nothing is resubscribed
        // here.
        this.mPlayerConfig.setLineNum(lineNum);
    }

    /**
     * 获取当前配置的视频清晰度
     * @return 当前播放视频的清晰度
     */
    public VideoGearInfo getCurVideoQuality() {
        // After a switch this is the gear findBestMatch actually chose, which can be lower than
        // the gear that was requested.
        return this.mPlayerConfig.getQuality();
    }

    /**
     * 该接口等同于{@link #startPlay(PlayOption, boolean)}，并开启回调。
     * @param playOption 播放选项，包括：纯视频，纯音频，音视频
     * @return 结果码
     */
    public int startPlay(PlayOption playOption) {
        return startPlay(playOption, true);
    }

    /**
     * 开始播放，该接口应该与{@link #stopPlay()}对应
     * @param playOption 播放选项，包括：纯视频，纯音频，音视频
     * @param needCallback 是否通过回调接口通知状态变化
     * @return 结果码
     */
    public synchronized int startPlay(PlayOption playOption, boolean needCallback) {
        YLKLog.i(TAG, "startPlay playOption = [" + playOption + "], needCallback = [" + needCallback + "] ,hash:" +hashCode());
        // Every start call, even one that is refused, clears the audio-only stop flag.
        stopPlayWithAudio = false;
        // A second start without callbacks on a running player is refused with 3001. With
        // callbacks, the call goes on below.
        if (isStarted && !needCallback) {
            YLKLog.i(TAG, " startPlay return RES_ERROR_ALREADY_START");
            return 3001;
        }
        // Stored for the playState observer: false silences every later state callback until a
        // later start sets it back to true.
        this.needCallback.set(needCallback);
        // A resubscribe happens when a cached setting changed, when the option differs from the
        // current track switches, or when the player is stopped. Example: running with ALL,
        // startPlay(Audio) fails checkPlayOption and switches to audio only.
        if (!updateAndCheckPlayConfig() || !checkPlayOption(playOption) || !isStarted) {
            // The option decides which tracks subscribe will pass on; any option other than these
            // three turns both tracks off.
            enableVideo = PlayOption.ALL.equals(playOption) || PlayOption.Video.equals(playOption);
            enableAudio = PlayOption.ALL.equals(playOption) || PlayOption.Audio.equals(playOption);
            YLKLog.i(TAG, "startPlay isStarted: enableVideo=" + enableVideo  + " , enableAudio:" + enableAudio + " ,hash:" +hashCode());
            // The start callback fires only when video will be newly subscribed or the player was
            // stopped. The stop callback fires only when video was already subscribed on a started
            // player, so it acts as a restart. Both are suppressed when needCallback is false.
            return innerSwitchQuality(mPlayerConfig.getQuality().gear, mPlayerConfig.getLineNum(), mPlayerConfig.getVideoSource(),
                    enableVideo && hasVideo() && (!isVideoSubscribed() || !isStarted) && needCallback,
                    enableVideo && hasVideo() && isVideoSubscribed() && isStarted && needCallback);
        }
        // Same config and option while running means no resubscribe. With callbacks, Connecting
        // (and Playing again if already Playing) is replayed, but only when the source has video
        // with listed gears. 3001 is returned either way.
        alreadyStartHandle(needCallback, needCallback && PlayState.Playing.equals(playState.get()));
        return 3001;
    }

    public int stopPlay() {
        YLKLog.i(TAG, "LivePlayer stopPlay hash:" + hashCode());
        // A full stop unregisters the stream without first clearing the audio cache.
        return stopPlayInner(true);
    }

    public int stopPlayWithAudio() {
        YLKLog.i(TAG, "LivePlayer stopPlayWithAudio hash:" + hashCode());
        // The flag is set before the inner stop and stays set afterwards, even if the stop fails
        // with 1 or 3002.
        this.stopPlayWithAudio = true;
        return stopPlayInner(false);
    }

    public void setStopPlayWithAudioFlag(boolean stopPlayWithAudio) {
        YLKLog.i(TAG, "setStopPlayWithAudioFlag() called with: flag = [" + stopPlayWithAudio + "]");
        this.stopPlayWithAudio = stopPlayWithAudio;
    }

    private int stopPlayInner(boolean needUnInit) {
        YLKLog.i(TAG, "LivePlayer stopPlayInner needDelay:" + needUnInit);
        // Returns 1 when nothing has ever been subscribed and 3002 when already stopped. Neither
        // case changes any state.
        if (streams == null) {
            YLKLog.e(TAG, "LivePlayer stopPlay RES_ERROR hash:" + hashCode());
            return 1;
        }

        if (!isStarted) {
            YLKLog.e(TAG, "LivePlayer stopPlay RES_ERROR_ALREADY_STOP hash:" + hashCode());
            return 3002;
        }

        isStarted = false;
        // needUnInit only decides whether cleanAudioCache runs before the unregister; both chains
        // are executed. streams keeps the last stream after the stop, so the Stopped callbacks and
        // getCurStreamInfo still see it.
        if (needUnInit) {
            SubscribHandler.instance
                    .unRegisterStream(streams)
                    .execute();
        } else {
            //stopPlayWithAudio需要先清除音频缓存
            SubscribHandler.instance
                    .cleanAudioCache()
                    .unRegisterStream(streams)
                    .execute();
        }

        // Setter values cached but not yet applied are lost by a stop.
        resetCacheBuilder();
        changeState(PlayState.Stopped);
        // Clears the view proxy's stream binding.
        mediaViewProxy.setStObject(null);
        return 0;
    }

    public LiveInfo getCurLiveInfo() {
        return currentLiveInfo;
    }

    public Set<LiveInfo> getAllLiveInfo() {
        YLKLog.i(TAG, "getAllLiveInfo size:" + FP.size(sourceLiveInfoSet) + ",hash:" +hashCode());
        // Returns a copy, so callers cannot change the player's sources through it.
        return new HashSet<>(sourceLiveInfoSet);
    }

    public boolean isStopPlayWithAudio() {
        return stopPlayWithAudio;
    }

    /**
     * 该接口用于获取所有可以播放的视频清晰度
     * @return 当前直播源的视频清晰度列表
     */
    public List<VideoGearInfo> getQualities() {
        return getQualities(currentLiveInfo);
    }

    /**
     * 获取指定直播源的视频清晰度，当前直播源没有视频时返回空列表
     * @return 参照 {@link #getQualities()}
     */
    List<VideoGearInfo> getQualities(LiveInfo liveInfo) {
        // The check is on the current source, not on liveInfo. When the current source has no
        // video, this returns an empty list for any source passed in.
        if (!hasVideo()) {
            return Collections.emptyList();
        }
        return liveInfo.getVideoQuality();
    }

    /**
     * 该接口用于获取当前视频线路
     * @return 当前线路
     */
    public int getCurLineNum() {
        // Reports the applied line, not a line only cached by setVideoLine.
        int lineNum = this.mPlayerConfig.getLineNum();
        YLKLog.i(TAG, "getCurLineNum lineNum=" + lineNum +" hash=" + hashCode());

        return lineNum;
    }

    /**
     * 获取所有视频线路
     * @return 所有线路
     */
    public Map<Integer, Map<Integer, List<VideoGearInfo>>> getAllLines() {
        return mStreamLineHandler.getAllLines();
    }

    /**
     * 该接口用于获取所有视频源
     * @return 所有视频源
     */
    public Set<Integer> getVideoSources() {
        // Gives the distinct source numbers; several LiveInfos that share a source appear once.
        Set<Integer> sourceSet = new HashSet<>();
        for (LiveInfo liveInfo : sourceLiveInfoSet) {
            sourceSet.add(liveInfo.source);
        }

        YLKLog.i(TAG, "getVideoSources sourceSet = " + sourceSet);
        return sourceSet;
    }

    /**
     * 该接口用于切换清晰度、线路和视频源。
     * @param quality 待切换的视频清晰度
     * @param lineNum 待切换的线路
     * @param videoSource 待切换的视频源
     * @return 结果码
     */
    public int switchQuality(VideoGearInfo quality, Integer lineNum, Integer videoSource) {
        YLKLog.i(TAG, "switchQuality hashCode:" + hashCode() + " ,quality = [" + quality + "], lineNum = [" + lineNum + "], videoSource = [" + videoSource + "]");
        int rescode = 0;
        // Returns 1 when the current source has no video, when videoSource matches no known
        // LiveInfo, or when the quality is not listed for that LiveInfo.
        if (!hasVideo()) {
            YLKLog.i(TAG, "switchQuality hashCode:" + hashCode() + ", noVideo ignore invoke!!");
            rescode = 1;
        } else {
            LiveInfo targetInfo = findLiveInfo(sourceLiveInfoSet, videoSource);
            if(targetInfo == null) {
                YLKLog.i(TAG, "switchQuality hashCode:" + hashCode() + ", target liveInfo not in list!!");
                rescode = 1;
            } else if (!getQualities(targetInfo).contains(quality)) {
                YLKLog.i(TAG, "switchQuality hashCode:" + hashCode() + ", quality not in list!!");
                rescode = 1;
            } else {
                // Applies at once and bypasses the cache. Connecting is always announced, preceded
                // by Stopped only when already started; videoSource must not be null, since it is
                // unboxed for the lookup above.
                rescode = innerSwitchQuality(quality.gear, lineNum, videoSource, true, isStarted);
            }
        }

        return rescode;
    }

    /**
     * 选择视频源，找不到对应视频源时取第一个，视频源变化时取消当前订阅
     */
    private void innerChooseVideoSource(int videoSource) {
        if(FP.empty(sourceLiveInfoSet)) {
            YLKLog.e(TAG, "innerChooseVideoSource sourceLiveInfoSet empty");
            return;
        }

        YLKLog.i(TAG, "innerChooseVideoSource videoSource = [" + videoSource + "]");
        // An unknown source falls back to the first LiveInfo in set iteration order. For example,
        // source 9 with sources {1,2} picks whichever of the two the set yields first.
        LiveInfo currentInfo = findLiveInfo(sourceLiveInfoSet, videoSource);
        if (currentInfo == null) {
            currentInfo = FP.first(sourceLiveInfoSet);
        }

        // unRegisterStream is called for the current stream only when the source really changes,
        // and before currentLiveInfo moves.
        if (currentInfo.source != this.currentLiveInfo.source) {
            //如果视频源不同，则移除当前订阅
            SubscribHandler.instance
                    .unRegisterStream(streams);
        }
        // changedCurrentLiveInfo also rebuilds the stream info change handler and resends the code
        // rate list, even when the source did not change.
        changedCurrentLiveInfo(currentInfo);
        mPlayerConfig.setVideoSource(currentInfo.source);
    }

    private StreamInfo innerChooseStreamInfo(int wannerQuality, int lineNum) {
        StreamInfo si = null;
        // Without video, the first listed stream is taken as it is, and the configured line and
        // gear stay unchanged.
        if (!hasVideo()) {
            YLKLog.i(TAG, "innerChooseStreamInfo noVideo, choose first of streamInfoList");
            si = FP.first(this.currentLiveInfo.streamInfoList);
        } else {
            YLKLog.i(TAG, "innerChooseStreamInfo wannerQuality = [" + wannerQuality + "], lineNum = [" + lineNum + "]");
            List<VideoGearInfo> qualities = getQualities();
            // No listed gears gives null, and innerSwitchQuality then returns 1 without
            // subscribing.
            if (FP.empty((Collection) qualities)) {
                YLKLog.e(TAG, "innerChooseStreamInfo qualities null");
                return null;
            }
            VideoGearInfo bestMatchVideoQuality = findBestMatch(qualities, wannerQuality);
            // The chosen gear may have no stream, in which case null goes back. A stream without
            // video is returned without touching the config.
            si = this.currentLiveInfo.streamsForCurrentProperties().get(bestMatchVideoQuality);
            if (si != null && si.video != null) {
                //非合流时线路固定为0
                lineNum = isMix ? lineNum : 0;
                // The line is written both to the config and to the VideoInfo itself before
                // subscribing.
                mPlayerConfig.setLineNum(lineNum);
                //切换到指定线路
                si.video.changeStreamLine(lineNum);
                // The config now records the gear actually chosen; for example, a request for 4
                // among [1,3,5] stores 3.
                mPlayerConfig.setQuality(bestMatchVideoQuality);
                YLKLog.i(TAG, " innerChooseStreamInfo bestMatchVideoQuality:" + bestMatchVideoQuality + ", lineNum = " + lineNum);
            }
        }

        return si;
    }

    /**
     * 根据用户的清晰度，选择合适的VideoInfo和AudioInfo
     * @param qualityGear 清晰度
     * @param lineNum 线路
     */
    private int innerSwitchQuality(final int qualityGear, int lineNum, int videoSource, boolean needStartCallback, boolean needStopCallback) {
        // Marks the player as started before any check, so even an early return of 1 below leaves
        // isStarted true.
        isStarted = true;
        // Cached setter values are cleared here, so callers must fold them in through
        // updateAndCheckPlayConfig before calling.
        resetCacheBuilder();
        YLKLog.i(TAG, "innerSwitchQuality quality = [" + qualityGear + "], lineNum = [" + lineNum + "], videoSource = [" + videoSource + "]" +
                ", needStartCallback = [" + needStartCallback + "], needStopCallback = [" + needStopCallback + "]");
        if(FP.empty(sourceLiveInfoSet)) {
            YLKLog.e(TAG, "innerSwitchQuality sourceLiveInfoSet empty");
            return 1;
        }

        //选择视频源
        innerChooseVideoSource(videoSource);
        //根据清晰度和线路选择播放流
        StreamInfo si = innerChooseStreamInfo(qualityGear, lineNum);
        if (si == null) {
            YLKLog.e(TAG, "innerSwitchQuality si is nil");
            return 1;
        }

        YLKLog.i(TAG, " innerSwitchQuality wanner to play stream:" + si);

        // Stopped is announced before the new subscription and Connecting after it, so a restart
        // reaches listeners as a stop followed by a start.
        if (needStopCallback) {
            changeState(PlayState.Stopped);
        }

        // subscribe replaces streams with the tracks enabled at this moment, and the Connecting
        // callbacks below see the new value.
        subscribe(si);

        if (needStartCallback) {
            // Listeners get the video status of the current source, which may just have changed,
            // before Connecting.
            notifyVideoStatusChange(getCurLiveInfo());
            changeState(PlayState.Connecting);
        }

        //获取线路信息
        mStreamLineHandler.fetchAllVideoLine();
        return 0;
    }


    /**
     * 该接口用于添加流线回调事件
     * @param handler 待添加的回调接口
     */
    public void addStreamLineEventHandler(StreamLineEventHandler handler) {
        // A null handler fails the junit assertion and throws instead of being ignored.
        Assert.assertNotNull(handler);
        mStreamLineHandler.addStreamLineEventHandler(handler);
    }

    /**
     * 该接口用于移除流线回调事件
     * @param handler 待移除的回调接口
     */
    public void removeStreamLineEvnetHandler(StreamLineEventHandler handler) {
        Assert.assertNotNull(handler);
        mStreamLineHandler.removeStreamLineEventHandler(handler);
    }

    /**
     * 该接口返回当前播放流的StreamInfo，外部修改这个StreamInfo无效
     * @return 返回当前播放流的StreamInfo
     */
    public StreamInfo getCurStreamInfo() {
        // Always returns a new StreamInfo and never null. With nothing subscribed, it holds null
        // tracks and type -1.
        VideoInfo vi = streams == null ? null : streams.video;
        AudioInfo ai = streams == null ? null : streams.audio;
        int type = streams == null ? -1 : streams.type;
        StreamInfo si = new StreamInfo(vi, ai, type);

        return si;
    }

    /**
     * 该接口返回当前的播放状态{@link PlayState}
     * @return 播放状态
     */
    public PlayState getCurState() {
        // Reads the observable, which changeState writes from the switch paths, stopPlayInner,
        // alreadyStartHandle and the video-status handler.
        return playState.get();
    }

    /**
     * 该接口用于获取当前视频截屏
     * @return 截屏
     */
    public Bitmap getVideoScreenShot() {
        return mediaViewProxy.getVideoScreenShot();
    }


    /**
     * 该接口用于开关音频，仅在已开始播放时生效，会重新订阅播放流
     * @param enable 是否播放audio
     * @return 结果码
     */
    public int setAudioEnable(boolean enable) {
        YLKLog.i(TAG, " setAudioEnable:" + enable + " ,hash:" +hashCode());
        // Returns 1 when audio is already in that state or when the player is stopped. Otherwise
        // it resubscribes silently with the new track set.
        if(this.enableAudio.equals(enable)) {
            return 1;
        }

        if(!isStarted) {
            YLKLog.e(TAG, " enableAudio failed: isStarted=" + isStarted);
            return 1;
        }

        this.enableAudio = enable;
        // Any cached setter values are applied too, along with the audio change.
        updateAndCheckPlayConfig();
        return innerSwitchQuality(mPlayerConfig.getQuality().gear, mPlayerConfig.getLineNum(), mPlayerConfig.getVideoSource(), false, false);
    }


    public boolean isVideoEnable() {
        return this.enableVideo;
    }

    public boolean isAudioEnable() {
        return this.enableAudio;
    }

    /**
     * 该接口用于开关视频，仅在已开始播放时生效，会重新订阅播放流
     * @param enable 是否播放video
     * @return 结果码
     */
    public int setVideoEnabled(boolean enable) {
        YLKLog.i(TAG, " setVideoEnabled:" + enable + " ,hash:" +hashCode());
        if(this.enableVideo.equals(enable)) {
            return 1;
        }

        if(!isStarted) {
            YLKLog.e(TAG, " enableVideo failed: isStarted=" + isStarted);
            return 1;
        }

        this.enableVideo = enable;
        updateAndCheckPlayConfig();
        // Turning video on announces Connecting and turning it off announces Stopped, each only
        // when the source has video.
        return innerSwitchQuality(mPlayerConfig.getQuality().gear, mPlayerConfig.getLineNum(),  mPlayerConfig.getVideoSource(), hasVideo() && enable, hasVideo() && !enable);
    }

    public MediaViewProxy getMediaViewProxy() {
        return mediaViewProxy;
    }

    public long getStreamId() {
        // The id comes from the proxy's binding, which the Arrive status and decoder-info handlers
        // set.
        return mediaViewProxy.getStreamId();
    }

    /**
     * 该接口用于取消当前流的订阅、清除已注册的事件，并取消view的StreamId绑定
     */
    public void release() {
        YLKLog.i(TAG, "LivePlayer release hash: " + hashCode());
        // Neither isStarted nor playState is cleared here. The method only unsubscribes, unbinds a
        // linked view, and detaches from the SDK and the registered handlers.
        this.stopPlayWithAudio = false;
        //取消当前流的订阅
        SubscribHandler.instance
                .unRegisterStream(this.streams);
        // The view is unbound only when the proxy reports a link state.
        if (mediaViewProxy.isLinkState()) {
            mediaViewProxy.setStObject(null);
        }

        this.mediaSDK.removeMsgHandler(msgHandler);
        unRegisterHandler();
    }

    public boolean hasVideo() {
        // Follows the current source, so the answer can change when innerChooseVideoSource
        // switches source.
        return this.currentLiveInfo.hasVideo();
    }

    public boolean isMultiSourcePlayer() {
        // Reads the current source rather than the fixed isMultiSource field;
        // changedCurrentLiveInfo asserts that the two agree.
        return this.currentLiveInfo.isMultiSource();
    }

    /**
     *
     * @param infoSet 待查找的LiveInfoSet
     * @param targetSource 目标source
     * @return 对应source的liveInfo，找不到时返回null
     */
    protected LiveInfo findLiveInfo(Set<LiveInfo> infoSet, int targetSource) {
        // Returns the first match in iteration order when several LiveInfos share a source.
        for (LiveInfo liveInfo : infoSet) {
            if (liveInfo.source == targetSource) {
                return liveInfo;
            }
        }
        return null;
    }

    /**
     * 设置状态同步器
     */
    protected void setupPlayState() {
        // The state starts as Stopped, and each later set notifies the observer below.
        this.playState = new ObservableValue<>(PlayState.Stopped);
        this.playState.addMainObserver(this, false, new ObservableValue.Observer<PlayState>() {
            @Override
            public void updated(boolean partial, PlayState oldd, PlayState newValue) {
                YLKLog.i(TAG, "playState change isInitial:" + partial
                        + ", needCallback:" + needCallback
                        + ", from:" + oldd
                        + ", to:" + newValue
                        + " ,hash:" + LivePlayer.this.hashCode());
                // needCallback is read when the notice is delivered. With callbacks disabled every
                // transition is dropped, but the state value itself still changes.
                if (!needCallback.get()) {
                    return;
                }

                switch (newValue) {
                    case Connecting:
                        iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                            @Override
                            public void onVisit(PlayerEventHandler playerEventHandler) {
                                // Handlers receive streams as it is at delivery. For Connecting
                                // that is the freshly subscribed stream, because
                                // innerSwitchQuality subscribes before it changes the state.
                                playerEventHandler.onStart(LivePlayer.this, getCurLiveInfo(), streams);
                            }
                        });
                        break;
                    case Playing:
                        iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                            @Override
                            public void onVisit(PlayerEventHandler playerEventHandler) {
                                playerEventHandler.onPlaying(LivePlayer.this, getCurLiveInfo(), streams);
                            }
                        });
                        break;
                    case Stopped:
                        iteratePlayerEventHandlers(new CollectionUtils.Visitor<PlayerEventHandler>() {
                            @Override
                            public void onVisit(PlayerEventHandler playerEventHandler) {
                                // For a stop, streams still holds the last stream, since
                                // stopPlayInner does not clear it.
                                playerEventHandler.onStop(LivePlayer.this, getCurLiveInfo(), streams);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 设置流线同步器
     */
    protected void setupStreamLineHandler() {
        this.mStreamLineHandler = new StreamLineHandler(this);
    }

    /**
     * 初始化分辨率码率列表变化等事件同步器
     * @param liveInfo liveInfo
     */
    protected void setupStreamInfoChangeHandler(final LiveInfo liveInfo) {
        // Each listener callback fans out to every QoS handler, wrapping the values in LiveKitMsg
        // types built with the source's uid.
        mStreamInfoChangeHandler = new StreamInfoChangeHandler(liveInfo, new StreamInfoChangeHandler.VideoCodeRateListener() {
            @Override
            public void onVideoCodeRateList(final LiveInfo li, final Map<VideoGearInfo, Integer> codeRateList) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoCodeRateList(LivePlayer.this, li, new LiveKitMsg.VideoCodeRateInfo(li.uid, codeRateList));
                    }
                });
            }

            @Override
            public void onVideoCodeRateChange(final LiveInfo li, final VideoGearInfo to, final Integer codeRete) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoCodeRateChange(LivePlayer.this, li, new LiveKitMsg.VideoCodeRateChange(li.uid, codeRete, to));
                    }
                });
            }

            @Override
            public void onVideoEncodeInfoChange(final LiveInfo li, final int width, final int height, final int encodeType) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoEncodeInfoChange(LivePlayer.this, li, new LiveKitMsg.VideoEncodeInfoChange(width, height, encodeType));
                    }
                });
            }
        });
    }

    /**
     * 更新监听
     * @param liveInfo 待监听的liveInfo
     */
    protected void updateStreamInfoChangeHandler(final LiveInfo liveInfo) {
        // Replaces the handler with one bound to liveInfo, then immediately pushes that source's
        // code rate list.
        setupStreamInfoChangeHandler(liveInfo);
        this.mStreamInfoChangeHandler.sendVideoCodeRateList();
    }

    /**
     * 检查当前音视频开关和外部设置是否一致
     * @param playOption 外部配置的视频/音频配置
     * @return 一致时返回true
     */
    protected boolean checkPlayOption(final PlayOption playOption) {
        // Returns true when the current enable flags already match the option. ALL needs both on,
        // Audio needs audio on and video off, Video the reverse; any other option expects both
        // off.
        boolean videoEquals = true;
        boolean audioEquals = true;
        switch (playOption) {
            case ALL: {
                videoEquals = true;
                audioEquals = true;
                break;
            }
            case Audio: {
                videoEquals = false;
                audioEquals = true;
                break;
            }
            case Video: {
                videoEquals = true;
                audioEquals = false;
                break;
            }
            default: {
                videoEquals = false;
                audioEquals = false;
                break;
            }
        }
        // Boxed Booleans compared with equals, so the comparison is by value.
        return enableAudio.equals(audioEquals) && enableVideo.equals(videoEquals);
    }

    /**
     * 将{@link #setVideoLine(int)}、{@link #setVideoQuality(VideoGearInfo)}和{@link #setVideoSource(int)}缓存的配置
     * 同步到当前播放配置
     * @return 配置没有发生变化时返回true
     */
    protected boolean updateAndCheckPlayConfig() {
        boolean lineEquals = true;
        if (mCacheBuilder.getLineNum() != -1 && !FP.equal(Integer.valueOf(mCacheBuilder.getLineNum()), Integer.valueOf(mPlayerConfig.getLineNum()))) {
            mPlayerConfig.setLineNum(mCacheBuilder.getLineNum());
            lineEquals = false;
        }
        boolean qualityEquals = true;
        // DEFAULT_VGI is compared by reference, so only that exact instance counts as no cached
        // quality.
        if (mCacheBuilder.getQuality() != PlayerConfig.DEFAULT_VGI && !FP.equal(mCacheBuilder.getQuality(), mPlayerConfig.getQuality())) {
            mPlayerConfig.setQuality(mCacheBuilder.getQuality());
            qualityEquals = false;
        }
        boolean sourceEquals = true;
        if (mCacheBuilder.getVideoSource() != -1 && !FP.equal(Integer.valueOf(mCacheBuilder.getVideoSource()), Integer.valueOf(mPlayerConfig.getVideoSource()))) {
            mPlayerConfig.setVideoSource(mCacheBuilder.getVideoSource());
            sourceEquals = false;
        }

        YLKLog.i(TAG, "updateAndCheckPlayConfig op1 = " + !lineEquals + " , op2 = " + !qualityEquals + " , op3 = " + !sourceEquals + " ;hash = " + hashCode());
        // True means nothing changed. The cache itself is not reset here; innerSwitchQuality and
        // stopPlayInner do that.
        return lineEquals && qualityEquals && sourceEquals;
    }

    /**
     * 通知当前视频流的码率和编码信息
     */
    protected void sendVideoCodeRateChange() {
        StreamInfo streamInfo = getCurStreamInfo();
        // Nothing is sent while no video is subscribed.
        if(streamInfo == null || streamInfo.video == null ) {
            return;
        }

        mStreamInfoChangeHandler.sendVideoCodeRateChange(streamInfo.video.streamName);
        mStreamInfoChangeHandler.sendVideoEncodeInfoChange(streamInfo.video.streamName);
    }

    @Override
    public boolean isStartState() {
        return this.isStarted;
    }

    /**
     * 根据视频编码类型查询对应的解码配置
     *
     * @param videoInfo 信息
     * @return 解码配置，未知编码返回-1
     */
    private int getDecodeType(VideoInfo videoInfo) {
        // Encode 100 reads SDK config key 302 and encode 101 reads key 316; any other encode gives
        // -1.
        int decodeType = -1;
        switch (videoInfo.encode) {
            case 100: {
                decodeType = mediaSDK.getConfig(302);
                YLKLog.i(TAG, "getDecodeType H264 , [" + decodeType + "]");
                break;
            }
            case 101: {
                decodeType = mediaSDK.getConfig(316);
                YLKLog.i(TAG, "getDecodeType H265 , [" + decodeType + "]");
                break;
            }
            default: {
                break;
            }
        }
        return decodeType;
    }



    /**
     * 初始化消息
     */
    @Override
    protected void setupMessageHandle() {
        // Each handler pairs a preCheck filter with a process step. The subscribe-status and
        // video-status messages are matched by stream name against the current source's streams;
        // most of the others by stream id against the view proxy.
        this.registerHandler(501, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                YLKLog.i(TAG, "onLiveSubscibeStatus preCheck: " + param);
                if(param instanceof LiveStreamLineLib.SubscribeStatusInfo) {
                    LiveStreamLineLib.SubscribeStatusInfo subscribeMsg = (LiveStreamLineLib.SubscribeStatusInfo) param;
                    // Accepted only when the name belongs to a video or audio stream of the
                    // current source, whether or not that stream is subscribed.
                    return isContain(subscribeMsg.streamName);
                }

                return false;
            }

            @Override
            public void process(Object obj) {
                LiveStreamLineLib.SubscribeStatusInfo subscribeMsg = (LiveStreamLineLib.SubscribeStatusInfo) obj;
                // Only logged; no state changes.
                YLKLog.i(TAG, "onLiveSubscibeStatus: " + subscribeMsg.streamName + " status: " + subscribeStatus(subscribeMsg.status) + ", this:" + LivePlayer.this.hashCode());
            }
        }));

        this.registerHandler(503, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                YLKLog.i(TAG, "onLiveVideoStreamStatus preCheck: " + param);
                if (!(param instanceof LiveStreamLineLib.VideoStreamStatusInfo)) {
                    return false;
                }

                LiveStreamLineLib.VideoStreamStatusInfo videoStatusMsg = (LiveStreamLineLib.VideoStreamStatusInfo) param;
                return isContain(videoStatusMsg.streamName);
            }

            @Override
            public void process(Object obj) {
                LiveStreamLineLib.VideoStreamStatusInfo videoStatusMsg = (LiveStreamLineLib.VideoStreamStatusInfo) obj;
                // Only the Stop, Arrive and Start statuses cause any action; other statuses are
                // only logged.
                String status = videoStreamStatus(videoStatusMsg.status);
                YLKLog.i(TAG, "onLiveVideoStreamStatus-vss==, status: %d, streamName: %s, this: %s",
                        videoStatusMsg.status, videoStatusMsg.streamName, LivePlayer.this.hashCode());
                switch (status) {
                    case "Stop":
                        // Stop resets the proxy's value for that stream id and leaves playState as
                        // it is.
                        mediaViewProxy.resetStValue(videoStatusMsg.streamId);
                        break;
                    case "Arrive": {
                        // Arrive enables fast access, resends code rate and encode info, and
                        // rebinds the proxy to this stream id, clearing the old binding first when
                        // the id differs.
                        SubscribHandler.instance.setEnableFastAccess(true);
                        mStreamInfoChangeHandler.sendVideoCodeRateChange(videoStatusMsg.streamName);
                        mStreamInfoChangeHandler.sendVideoEncodeInfoChange(videoStatusMsg.streamName);
                        if (!mediaViewProxy.isSame(videoStatusMsg.streamId)) {
                            mediaViewProxy.setStObject(null);
                        }
                        mediaViewProxy.saveStreamInfo(videoStatusMsg.streamId, -1);
                        break;
                    }
                    case "Start": {
                        // Apart from alreadyStartHandle, this is the only place that sets Playing,
                        // and with it onPlaying.
                        changeState(PlayState.Playing);
                        break;
                    }
                }
            }
        }));

        this.registerHandler(109, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.NoVideoInfo)) {
                    return false;
                }

                LiveStreamLineLib.NoVideoInfo videoLost = (LiveStreamLineLib.NoVideoInfo) param;
                // Only messages for the stream id the proxy reports as its own are accepted.
                return videoLost != null && isSame(videoLost.streamId);
            }

            @Override
            public void process(final Object obj) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoLostNotify(LivePlayer.this, getCurLiveInfo(), (LiveStreamLineLib.NoVideoInfo) obj);
                    }
                });
            }
        }));
        this.registerHandler(108, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.VideoFpsInfo)) {
                    return false;
                }

                LiveStreamLineLib.VideoFpsInfo decodeFps = (LiveStreamLineLib.VideoFpsInfo) param;
                return decodeFps != null && isSame(decodeFps.streamId);
            }

            @Override
            public void process(final Object obj) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onUpdateVideoFps(LivePlayer.this, getCurLiveInfo(), (LiveStreamLineLib.VideoFpsInfo) obj);
                    }
                });
            }
        }));

        this.registerHandler(111, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.VideoFrameLossInfo)) {
                    return false;
                }

                LiveStreamLineLib.VideoFrameLossInfo lossVideo = (LiveStreamLineLib.VideoFrameLossInfo) param;
                return lossVideo != null && isSame(lossVideo.streamId);
            }

            @Override
            public void process(final Object obj) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onLossVideoFrame(LivePlayer.this, getCurLiveInfo(), (LiveStreamLineLib.VideoFrameLossInfo) obj);
                    }
                });
            }
        }));

        this.registerHandler(138, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.HardwareDecodeErrorInfo)) {
                    return false;
                }

                LiveStreamLineLib.HardwareDecodeErrorInfo hardError = (LiveStreamLineLib.HardwareDecodeErrorInfo) param;
                YLKLog.i(TAG, "onHardwareDecodeErrorInfo  = [" + hardError + "]");
                return hardError != null && isSame(hardError.streamId);
            }

            @Override
            public void process(Object obj) {
                // Writes 0 to config keys 316 and 302 in two separate setConfigs calls; these are
                // the same keys that getDecodeType reads.
                mediaSDK.setConfigs(0, new HashMap<Integer, Integer>() {
                    {
                        put(316, 0);
                    }
                });

                mediaSDK.setConfigs(0, new HashMap<Integer, Integer>() {
                    {
                        put(302, 0);
                    }
                });
            }
        }));


        this.registerHandler(126, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.FirstFrameInfo)) {
                    return false;
                }

                LiveStreamLineLib.FirstFrameInfo firstFrame = (LiveStreamLineLib.FirstFrameInfo) param;
                return firstFrame != null && isSame(firstFrame.streamId);
            }

            @Override
            public void process(final Object obj) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onFirstFrameNotify(LivePlayer.this, getCurLiveInfo(), (LiveStreamLineLib.FirstFrameInfo) obj);
                    }
                });
            }
        }));

        this.registerHandler(136, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.FirstFrameRenderInfo)) {
                    return false;
                }

                LiveStreamLineLib.FirstFrameRenderInfo videoFirstRender = (LiveStreamLineLib.FirstFrameRenderInfo) param;
                return videoFirstRender != null && isSame(videoFirstRender.streamId);
            }

            @Override
            public void process(final Object obj) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onFirstFrameRenderNotify(LivePlayer.this, getCurLiveInfo(), (LiveStreamLineLib.FirstFrameRenderInfo) obj);
                    }
                });
            }
        }));

        this.registerHandler(123, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.VideoViewerStatInfo)) {
                    return false;
                }

                LiveStreamLineLib.VideoViewerStatInfo statInfo = (LiveStreamLineLib.VideoViewerStatInfo) param;
                // There is no stream filter, so every viewer stat message reaches this player's
                // viewer handlers.
                return statInfo != null;
            }

            @Override
            public void process(final Object obj) {
                iterateViewerEventHandlers(new CollectionUtils.Visitor<ViewerEventHandler>() {
                    @Override
                    public void onVisit(ViewerEventHandler viewerEventHandler) {
                        viewerEventHandler.onVideoViewerStatNotify(LivePlayer.this, (LiveStreamLineLib.VideoViewerStatInfo) obj);
                    }
                });
            }
        }));

        this.registerHandler(118, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.VideoDecoderInfo)) {
                    return false;
                }

                LiveStreamLineLib.VideoDecoderInfo decodeInfo = (LiveStreamLineLib.VideoDecoderInfo) param;

                // Same test as isSame, called on the proxy directly.
                boolean willProcessDecodeInfo = decodeInfo != null && mediaViewProxy.isSame(decodeInfo.streamId);
                YLKLog.i(TAG, "onVideoDecoderInfo, willProcessDecodeInfo: %b, decodeInfo: %s", willProcessDecodeInfo, decodeInfo);
                return willProcessDecodeInfo;
            }

            @Override
            public void process(Object obj) {
                final LiveStreamLineLib.VideoDecoderInfo videoLostStatus = (LiveStreamLineLib.VideoDecoderInfo) obj;
                // When the existing view type does not suit the decoder type, the binding is
                // cleared first, then rebound with the new stream id and decoder type.
                if(shouldReCreateVideoView(mediaViewProxy.getVideoLayout(), videoLostStatus.decoderType)) {
                    //解码类型与view类型不匹配，重建view
                    YLKLog.i(TAG, "onVideoDecoderInfo willReCreateVideoView");
                    mediaViewProxy.setStObject(null);
                }

                mediaViewProxy.setStObject(new Tuple<>(videoLostStatus.streamId, videoLostStatus.decoderType));
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoDecoderNotify(LivePlayer.this, getCurLiveInfo(), videoLostStatus);
                    }
                });
            }
        }));

        this.registerHandler(504, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                // Accepts any line info object without a stream check.
                return param instanceof LiveStreamLineLib.LiveStreamLineInfo && param != null;
            }

            @Override
            public void process(Object obj) {
                LiveStreamLineLib.LiveStreamLineInfo lineInfo = (LiveStreamLineLib.LiveStreamLineInfo) obj;
                YLKLog.i(TAG, "onLiveStreamLineInfo lineInfo = [" + obj + "]");
                mStreamLineHandler.process(lineInfo);
            }
        }));

        this.registerHandler(125, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.VideoSizeInfo)) {
                    return false;
                }

                LiveStreamLineLib.VideoSizeInfo decodeSizeInfo = (LiveStreamLineLib.VideoSizeInfo) param;
                return mediaViewProxy.isSame(decodeSizeInfo.streamId);
            }

            @Override
            public void process(final Object obj) {
                YLKLog.i(TAG, "onDecodingVideoSizeChanged: " + obj);
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        qosEventHandler.onVideoSizeChanged(LivePlayer.this, getCurLiveInfo(), (LiveStreamLineLib.VideoSizeInfo) obj);
                    }
                });
            }
        }));

        this.registerHandler(134, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.VideoPlayDelayInfo)) {
                    return false;
                }


                LiveStreamLineLib.VideoPlayDelayInfo videoDelayInfo = (LiveStreamLineLib.VideoPlayDelayInfo) param;
                return mediaViewProxy.isSame(videoDelayInfo.streamId);
            }

            @Override
            public void process(final Object obj) {
                iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
                    @Override
                    public void onVisit(QosEventHandler qosEventHandler) {
                        LiveStreamLineLib.VideoPlayDelayInfo videoFrame = (LiveStreamLineLib.VideoPlayDelayInfo) obj;
                        // Decode fps is forwarded only for non-mix sources, keyed by the current
                        // source's uid.
                        if (!getCurLiveInfo().isMix) {
                            qosEventHandler.onVideoPlayDelayInfoEvent(getCurLiveInfo().uid, videoFrame.videoDecodeFps);
                        }
                    }
                });
            }
        }));

        this.registerHandler(505, new HandleMsg(new Option() {
            @Override
            public boolean preCheck(Object param) {
                if (!(param instanceof LiveStreamLineLib.StreamSeiDataInfo)) {
                    return false;
                }

                LiveStreamLineLib.StreamSeiDataInfo seiData = (LiveStreamLineLib.StreamSeiDataInfo) param;
                // SEI data is accepted only for the stream id bound in the proxy.
                return seiData != null && isSame(seiData.streamId);
            }

            @Override
            public void process(final Object obj) {
                iterateViewerEventHandlers(new CollectionUtils.Visitor<ViewerEventHandler>() {
                    @Override
                    public void onVisit(ViewerEventHandler viewerEventHandler) {
                        viewerEventHandler.onLiveStreamSeiData(LivePlayer.this, getCurLiveInfo(), (LiveStreamLineLib.StreamSeiDataInfo) obj);
                    }
                });
            }
        }));
    }

    /**
     * 通知视频状态变化
     */
    protected void notifyVideoStatusChange(final LiveInfo liveInfo) {
        iterateQosEventHandlers(new CollectionUtils.Visitor<QosEventHandler>() {
            @Override
            public void onVisit(QosEventHandler qosEventHandler) {
                // Reports the hasVideo of the given info, which may not be the current source.
                qosEventHandler.onVideoStatusChange(LivePlayer.this, liveInfo, liveInfo.hasVideo());
            }
        });
    }

    protected boolean isSame(long streamId) {
        return mediaViewProxy.isSame(streamId);
    }

    /**
     * 按当前音视频开关订阅播放流，订阅通过{@link SubscribHandler}执行。
     */
    protected void subscribe(StreamInfo si) {
        if(si == null) {
            YLKLog.e(TAG, "LivePlayer subscribe streamInfo = null");
            return;
        }

        // Disabled tracks become null in the registered StreamInfo, which also becomes streams.
        // isVideoSubscribed therefore reflects the enable switch, not what the source offers.
        AudioInfo audioInfo = this.enableAudio ? si.audio : null;
        VideoInfo videoInfo = this.enableVideo ? si.video : null;
        StreamInfo streamInfo = new StreamInfo(videoInfo, audioInfo, si.type);
        // Unregistering the old stream and registering the new one run in one chain.
        SubscribHandler.instance
                .unRegisterStream(this.streams)
                .registerStream(streamInfo)
                .execute();
        // Assigned after the chain, so the unregister above still used the previous stream.
        this.streams = streamInfo;

        YLKLog.i(TAG, "LivePlayer subscribe, enableAudio:" + enableAudio + ",enableVideo:" + enableVideo);
    }

    protected boolean isContain(String streamName) {
        // Matches any stream of the current source; streamName must not be null, since equals is
        // called on it.
        if (FP.empty((Collection) currentLiveInfo.streamInfoList)) {
            return false;
        }
        for (StreamInfo si : currentLiveInfo.streamInfoList) {
            if ((si.video != null && streamName.equals(si.video.streamName)) ||
                    (si.audio != null && streamName.equals(si.audio.streamName))) {
                return true;
            }
        }
        return false;
    }

    protected VideoInfo findVideoInfo(String streamName) {
        // Returns null when no video of the current source has that name.
        if (FP.empty(currentLiveInfo.getVideoSet())) {
            return null;
        }

        for (VideoInfo videoInfo : currentLiveInfo.getVideoSet()) {
            if (videoInfo.streamName.equals(streamName)) {
                return videoInfo;
            }
        }
        return null;
    }

    protected void changeState(PlayState newState) {
        YLKLog.d(TAG, "changeState " + playState + " state = [" + newState + "]");
        // Setting the value runs the playState observer, which decides whether callbacks fire.
        playState.set(newState);
    }

    /**
     * 判断VideoView是否需要被重建
     */
    protected boolean shouldReCreateVideoView(YVideoViewLayout videoViewLayout, int decoderType) {
        YLKLog.i(TAG, "shouldReCreateVideoView: YVideoViewLayout" + videoViewLayout + ",decoderType:" + decoderType);
        // No layout or no existing view always asks for a rebuild. Decoder type 1 needs an
        // SFHardView or TXHardView, type 0 needs any other view type, and other decoder types keep
        // the view.
        if (videoViewLayout != null && videoViewLayout.getExistingView() != null) {
            if (decoderType == 1 && videoViewLayout.getExistingView().getViewType() != YSpVideoView.ViewType.SFHardView && videoViewLayout.getExistingView().getViewType() != YSpVideoView.ViewType.TXHardView) {
                YLKLog.i(TAG, "shouldReCreateVideoView: ANDROID_HARD_DECODER1");
                return true;
            } else if (decoderType == 0 && (videoViewLayout.getExistingView().getViewType() == YSpVideoView.ViewType.SFHardView || videoViewLayout.getExistingView().getViewType() == YSpVideoView.ViewType.TXHardView)) {
                YLKLog.i(TAG, "shouldReCreateVideoView: SOFT_DEOCDER");
                return true;
            } else {
                YLKLog.i(TAG, "shouldReCreateVideoView do not need ReCreate:" + videoViewLayout.getExistingView().getViewType());
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 已经开始播放时再次startPlay的处理：按需回调状态，并重新通知码率和编码信息
     */
    protected void alreadyStartHandle(boolean needStartCallback, boolean needPlayCallback) {
        // Does nothing for a source without video or without listed gears, so no callbacks are
        // replayed in that case.
        if (currentLiveInfo.hasVideo()) {
            YLKLog.i(TAG, "alreadyStartHandle invoke curSetQuality:" + mPlayerConfig.getQuality());

            List<VideoGearInfo> qualities = getQualities();
            if (FP.empty((Collection) qualities)) {
                YLKLog.e(TAG, "alreadyStartHandle innerSwitchQuality qualities null");
                return;
            }
            YLKLog.i(TAG, "alreadyStartHandle invoke needStartCallback:" + needStartCallback + ",needPlayCallback:" + needPlayCallback);
            // Connecting is always set before Playing, so listeners see onStart and then
            // onPlaying.
            if (needStartCallback) {
                notifyVideoStatusChange(getCurLiveInfo());
                changeState(PlayState.Connecting);
                if (needPlayCallback) {
                    changeState(PlayState.Playing);
                }
            }
            // Resends encode info, code rate and the code rate list for the stream matching the
            // configured gear, but only when that stream has video.
            final VideoGearInfo bestMatchVideoQuality = findBestMatch(qualities, mPlayerConfig.getQuality().gear);
            StreamInfo si = this.currentLiveInfo.streamsForCurrentProperties().get(bestMatchVideoQuality);
            if (si != null && si.video != null) {
                mStreamInfoChangeHandler.sendVideoEncodeInfoChange(si.video.streamName);
                mStreamInfoChangeHandler.sendVideoCodeRateChange(si.video.streamName);
                mStreamInfoChangeHandler.sendVideoCodeRateList();
            }
        }
    }

    protected boolean isVideoSubscribed() {
        // True only when a subscribed stream exists and includes video.
        return streams != null && streams.video != null;
    }

    protected void changedCurrentLiveInfo(LiveInfo liveInfo) {
        if(this.currentLiveInfo != null) {
            // A source of the other multi-source kind fails the junit assertion and throws.
            Assert.assertTrue("should not update different multisource attribute!!", this.currentLiveInfo.isMultiSource() == liveInfo.isMultiSource());
        }

        YLKLog.i(TAG, "changedCurrentLiveInfo newInfo = [" + liveInfo + "]");
        this.currentLiveInfo = liveInfo;
        // The change handler is rebuilt for the new source, and its code rate list is sent
        // immediately.
        updateStreamInfoChangeHandler(this.currentLiveInfo);
    }

    protected void resetCacheBuilder() {
        // A fresh builder clears every setter value cached so far.
        this.mCacheBuilder = new PlayerConfig.Builder();
    }
}
