/*
 * Keeps the audience's audio, video and group subscriptions in three caches and pushes the whole
 * set to the active Transfers subscriber when execute runs. registerStream, unRegisterStream's
 * video part, the group methods and the clean methods change only the caches; callers follow them
 * with execute, which rebuilds per-appId stream and group maps. Audio removal is deferred:
 * unRegisterStream schedules a PeriodicJob on a shared trigger, which drops the audio later and
 * then calls execute itself. Registering any audio, or a type 3 group, cancels pending mix-audio
 * jobs. switchTransmitters swaps the transport and pushes the current caches at once.
 */
package com.yy.yylivekit.audience;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Aliases;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.trigger.PeriodicJob;
import com.yy.yylivekit.trigger.PeriodicTrigger;
import com.yy.yylivekit.trigger.TimerPulse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 音视频订阅
 * 1  stream流信息、group分层信息的管理。
 * 2  音频非即时性停止
 *
 */
public enum  SubscribHandler {
    /**
     * The single enum constant, so every caller shares one set of caches, one transport and one
     * trigger.
     */
    instance;

    private static final String TAG = "SubscribeHandler";

    /**
     * Copy-on-write sets let playerStreams iterate while other calls modify them, and they iterate
     * in insertion order.
     */
    private Set<VideoInfo> videoCache = new CopyOnWriteArraySet<>();
    private Set<AudioInfo> audioCache = new CopyOnWriteArraySet<>();
    private Set<GroupInfo> groupCache = new CopyOnWriteArraySet<>();

    /**
     * Defaults to RapidTransfers; open() runs only for transports installed through
     * switchTransmitters.
     */
    private Transfers trans = new Transfers.RapidTransfers();
    /**
     * Stamped onto every cached stream object on each execute.
     */
    private boolean enableFastAccess = true;

    /**
     * Holds the delayed audio-removal jobs. It is built with a 1000 ms pulse, and the jobs use
     * delays of 2000 or 9000 ms.
     */
    private final PeriodicTrigger trigger = new PeriodicTrigger(new TimerPulse(TAG, 1000L));

    /**
     * strategy design pattern
     *
     * @param <E> cache element
     */
    interface RemoveOption<E> {
        /**
         * Returns true for the elements to drop from the cache.
         */
        boolean isNeedRemove(E e);
    }

    /**
     * 根据移除策略，将满足条件的元素移除
     *
     * @param c      缓存容器
     * @param option 移除策略
     */
    private <E> boolean didRemove(final Set<E> c, final RemoveOption<E> option) {
        // Matches are gathered first and then removed in one removeAll call; the result is true
        // only if the set changed.
        Set<E> cache = new HashSet<>();
        for (E e : c) {
            if (option.isNeedRemove(e)) {
                cache.add(e);
            }
        }
        return c.removeAll(cache);
    }

    /**
     * 切换{@link Transfers}
     */
    public void switchTransmitters(Transfers trans) {
        // The old transport is closed before the new one is opened, and execute then sends the
        // current caches through the new subscriber.
        if (instance.trans != null) {
            instance.trans.close();
        }

        instance.trans = trans;

        if (instance.trans != null) {
            instance.trans.open();
        }

        execute();
    }

    /**
     * 用户自定义注册流接口
     *
     * @param streamInfo 基础流信息
     * @return 返回当前{@link SubscribHandler}，用于链式操作
     */
    public SubscribHandler registerStream(final StreamInfo streamInfo) {
        YLKLog.i(TAG, "==sub== registerStream called with: streamInfo = [" + streamInfo + "]");

        // audio
        if (null != streamInfo && null != streamInfo.audio) {
            // Cancels pending delayed removals of any mix audio and of this same audio, so a job
            // scheduled by an earlier unRegisterStream cannot remove the audio being registered
            // now.
            trigger.removeWithCondition(new PeriodicTrigger.Condition() {
                @Override
                public boolean satisfy(PeriodicJob job) {
                    return null != job.parmas && job.parmas instanceof AudioInfo
                            && (((AudioInfo) job.parmas).isMix || ((AudioInfo) job.parmas).equals(streamInfo.audio));
                }
            });

            // Registering any audio drops all mix audio from the cache. If the new audio is itself
            // mix, it is added back below.
            didRemove(audioCache, new RemoveOption<AudioInfo>() {
                @Override
                public boolean isNeedRemove(AudioInfo audioInfo) {
                    return audioInfo.isMix;
                }
            });
        }

        // video
        if (null != streamInfo && null != streamInfo.video) {
            final VideoInfo videoInfo = streamInfo.video;

            // Remove then add: Set.add keeps an existing equal element, so without the removal an
            // equal but updated VideoInfo would be ignored and the old object would stay cached.
            didRemove(videoCache, new RemoveOption<VideoInfo>() {
                        @Override
                        public boolean isNeedRemove(VideoInfo videoInfo_) {
                            return videoInfo_.equals(videoInfo);
                        }
                    }
            );

            videoCache.add(videoInfo);
        }

        // audio
        if (null != streamInfo && null != streamInfo.audio) {
            final AudioInfo audioInfo = streamInfo.audio;
            // Same remove-then-add replacement as for video, so the new AudioInfo object is the
            // one cached.
            didRemove(audioCache, new RemoveOption<AudioInfo>() {
                @Override
                public boolean isNeedRemove(AudioInfo audioInfo_) {
                    return audioInfo_.equals(audioInfo);
                }
            });
            audioCache.add(audioInfo);
        }

        // Only the caches change; nothing reaches the transport until execute.
        return this;
    }

    /**
     * 移除视频的cache中对应的流信息
     * 对于音频则采用延迟移除的方案.
     *
     * @param info 基础流信息
     */
    public SubscribHandler unRegisterStream(final StreamInfo info) {
        YLKLog.i(TAG, "==unsub== unRegisterStream streamInfo = [" + info + "]");

        // remove video
        if (null != info && null != info.video) {
            final VideoInfo videoInfo = info.video;

            // Video is dropped at once; the change reaches the transport only on the next execute.
            didRemove(videoCache, new RemoveOption<VideoInfo>() {
                        @Override
                        public boolean isNeedRemove(VideoInfo videoInfo_) {
                            return videoInfo_.equals(videoInfo);
                        }
                    }
            );

        }

        // remove audio
        if (null != info && null != info.audio) {
            // Only cached audio is scheduled for removal; unknown audio is ignored.
            if (audioCache.contains(info.audio)) {
                delayUnRegisterAudio(info.audio);
            } else {
                YLKLog.i(TAG, "unRegisterStream , do nothing, ignore delay option!!");
            }
        }

        return this;
    }

    private void delayUnRegisterAudio(final AudioInfo info) {
        YLKLog.i(TAG, "delayUnRegisterAudio AudioInfo = [" + info + "]");
        // Mix audio stays subscribed 9000 ms after unregistering; other audio stays 2000 ms.
        int delayMills = info.isMix ? 9 * 1000 : 2 * 1000;
        trigger.addJob(new PeriodicJob<>(delayMills, info, new PeriodicJob.Action<AudioInfo>() {
            @Override
            public void onTrigger(PeriodicJob<AudioInfo> job, PeriodicJob.Completion completion) {
                // Removes by equality with the job's parameter, so whatever equal AudioInfo is
                // cached at that moment is dropped.
                didRemove(audioCache, new RemoveOption<AudioInfo>() {
                    @Override
                    public boolean isNeedRemove(AudioInfo element) {
                        return element.equals(job.parmas);
                    }
                });
                completion.onComplete(job, true);
                YLKLog.i(TAG, "onTrigger() execute with: job = [" + job + "]");

                // This change pushes itself because it runs from the trigger rather than from a
                // caller who would call execute.
                execute();
            }
        }));
    }

    /**
     * 订阅视频的group信息
     * 如果是mix type，会把mix类型的audio流移除，改为订阅mixgroup了
     *
     * @param info 视频的group数据
     */
    public SubscribHandler registerGroup(final GroupInfo info) {
        // Precondition: info is non-null, since info.type is read.
        YLKLog.i(TAG, "registerGroup GroupInfo:" + info);
        // mix类型的分层
        if (info.type == 3) {
            // For type 3 groups, pending mix-audio jobs are cancelled and mix audio is dropped
            // from the cache, so no later job fires for it.
            trigger.removeWithCondition(new PeriodicTrigger.Condition() {
                @Override
                public boolean satisfy(PeriodicJob job) {
                    return null != job.parmas && job.parmas instanceof AudioInfo && ((AudioInfo) job.parmas).isMix;
                }
            });

            didRemove(audioCache, new RemoveOption<AudioInfo>() {
                @Override
                public boolean isNeedRemove(AudioInfo audioInfo) {
                    return audioInfo.isMix;
                }
            });
        }
        // Set semantics: adding a group equal to a cached one leaves the cached object in place.
        groupCache.add(info);

        YLKLog.i(TAG, "registerGroup groupCache:" + groupCache);
        return this;
    }

    /**
     * 取消group信息的订阅
     *
     * @param info 视频的group数据
     */
    public SubscribHandler unRegisterGroup(final GroupInfo info) {
        YLKLog.i(TAG, "unRegisterGroup GroupInfo:" + info);
        // Takes effect only on the next execute.
        groupCache.remove(info);
        YLKLog.i(TAG, "unRegisterGroup groupCache:" + groupCache);
        return this;
    }

    /**
     * 清除经{@link SubscribHandler#registerStream(StreamInfo)}添加的、mix属性与参数不一致的音视频数据
     */
    public SubscribHandler cleanStreams(final boolean neednMix) {
        YLKLog.i(TAG, "cleanStreams called with: neednMix = [" + neednMix + "]");
        // Keeps only streams whose isMix equals neednMix; for example, neednMix = true drops every
        // non-mix video and audio.
        didRemove(videoCache, new RemoveOption<VideoInfo>() {
            @Override
            public boolean isNeedRemove(VideoInfo c) {
                return c.isMix != neednMix;
            }
        });

        didRemove(audioCache, new RemoveOption<AudioInfo>() {
            @Override
            public boolean isNeedRemove(AudioInfo c) {
                return c.isMix != neednMix;
            }
        });

        return this;
    }

    public SubscribHandler cleanAudioCache() {
        YLKLog.i(TAG, "cleanAudioCache clean All AudioCache:");
        // Also drops audio waiting on a delayed job; that job later finds nothing to remove but
        // still calls execute.
        audioCache.clear();
        return this;
    }

    /**
     * 清除所有经{@link SubscribHandler#registerStream(StreamInfo)}添加的音视频数据
     */
    public SubscribHandler cleanStreams() {
        YLKLog.i(TAG, "cleanStreams clean All StreamInfo:");
        // Groups are left in place; cleanGroups clears them.
        videoCache.clear();
        audioCache.clear();
        return this;
    }

    public SubscribHandler cleanGroups() {
        YLKLog.i(TAG, "cleanGroups clean All GroupInfo:");
        groupCache.clear();
        return this;
    }

    /**
     * 执行订阅流的修改操作
     */
    public void execute() {
        if (null != videoCache || null != audioCache || null != groupCache) {
                // Sends the complete current state, not a delta, through the active transport's
                // subscriber.
                trans.getSubscriber().subscribe(playerStreams(), groupStreams());
        }
    }

    private Aliases.GroupInfoMap groupStreams(){
        Aliases.GroupInfoMap infoMap = new Aliases.GroupInfoMap();
        for (GroupInfo info:groupCache){
            // Groups are bucketed by appId.
            ArrayList<MediaInvoke.LiveGroupInfo> array = infoMap.get(info.appId);
            if(null == array){
                array = new ArrayList<>();
                infoMap.put(info.appId,array);
            }

            final int type = info.type;
            MediaInvoke.LiveGroupInfo groupInfo = new MediaInvoke.LiveGroupInfo(info.name, new HashMap<Integer, Integer>() {
                {
                    // Only type 5 groups get a parameter, TYPE = 1; every other type gets an empty
                    // map.
                    if(type == 5)
                        put(LiveStreamLineLib.GroupParamKeys.TYPE, 1);
                }
            });
            array.add(groupInfo);
        }
        YLKLog.i(TAG, "SubscribHandler groupStreams:" + infoMap);
        return infoMap;
    }
    /**
     * 根据当前流数据，构建StreamInfo 对象
     */
    private Aliases.StreamInfoMap playerStreams() {
        // 音视频流信息缓存
        Map<String, AudioInfo> audios = new HashMap<>();
        Map<String, VideoInfo> videos = new HashMap<>();

        // Streams are first keyed by streamName, so two cached entries with the same name collapse
        // to the one later in insertion order.
        for (VideoInfo video : videoCache) {
            if (null != video) {
                // Changes the cached object itself, so the current enableFastAccess value is
                // applied to every stream on each push.
                video.enableFastAccess(enableFastAccess);
                videos.put(video.streamName, video);
            }
        }


        for (AudioInfo info : audioCache) {
            if (null != info) {
                info.enableFastAccess(enableFastAccess);
                audios.put(info.streamName, info);
            }
        }

        Aliases.StreamInfoMap allSubscribes = new Aliases.StreamInfoMap();

        boolean hasA = false;
        boolean hasV = false;
        // Within each appId list, audio entries come before video entries.
        for (AudioInfo info : audios.values()) {
            ArrayList<MediaInvoke.LiveStreamInfo> array = allSubscribes.get(info.appId);
            if (null == array){
                array = new ArrayList<>();
                allSubscribes.put(info.appId, array);
            }
            array.add(info.liveStreamInfo());
            // hasA and hasV feed only the log line below.
            hasA = true ;
        }

        for (VideoInfo info : videos.values()) {
            ArrayList<MediaInvoke.LiveStreamInfo> array = allSubscribes.get(info.appId);
            if (null == array){
                array = new ArrayList<>();
                allSubscribes.put(info.appId, array);
            }
            array.add(info.liveStreamInfo());
            hasV = true ;
        }

        YLKLog.i(TAG, "SubscribHandler playerStreams: " + (hasV ? "v" : "") + (hasA ? "a" : "")+ "(video:" + videos + ", audio:" + audios + ")");

        return allSubscribes;
    }

    /**
     * 是否允许快速取主播流
     */
    public void setEnableFastAccess(boolean enable) {
        YLKLog.i(TAG, "setEnableFastAccess called with: enable = [" + enable + "]");
        // Not pushed by itself; it applies when execute next rebuilds the stream map.
        this.enableFastAccess = enable;
    }

    /**
     * 音频单独延迟取消的Trigger
     */
    public void startTrigger() {
        YLKLog.i(TAG, "startTrigger called");
        // This trigger runs the delayed audio removals scheduled by delayUnRegisterAudio.
        this.trigger.start();
    }

    public void stopTrigger() {
        YLKLog.i(TAG, "stopTrigger called");
        this.trigger.stop();
    }
}
