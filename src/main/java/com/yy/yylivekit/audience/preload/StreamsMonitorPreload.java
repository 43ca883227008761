/*
 * Preloads and caches AVP payloads per channel, then hands them to the media engine on request.
 * preloadAvpInfo skips channels already in the cache; otherwise it launches an
 * OpQueryStreamInfoV2Preload whose completion stores a CacheAvpInfo under the channel. setAvpInfo
 * can only push data after such a preload has finished with a non-empty payload. The class is a
 * lazily built singleton.
 */
package com.yy.yylivekit.audience.preload;

import android.util.LruCache;

import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.audience.monitor.AcceptanceRulesV2;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class StreamsMonitorPreload {
    private static final String TAG = "StreamsMonitorPreload";
    private Service service;

    private IMediaVideo media;
    /**
     * Holds at most 20 channels; the least recently used entry is dropped first. Lookups use the
     * Channel's equals and hashCode.
     */
    private LruCache<Channel, CacheAvpInfo> mCacheAvpInfo = new LruCache<>(20);

    private StreamsMonitorPreload() {
        this.service = Service.instance();
        this.media = MediaProvider.instance().getMediaVideo();
    }

    /**
     * Does nothing for a null channel, a channel not in the cache, or a cached entry with no
     * payload. Otherwise it passes the cached bytes and the fetch cost to the media engine.
     */
    public void setAvpInfo(Channel channel) {
        if (channel == null) {
            return;
        }
        CacheAvpInfo cacheAvpInfo = mCacheAvpInfo.get(channel);
        if (cacheAvpInfo != null && cacheAvpInfo.avpInfo != null) {
            YLKLog.i(TAG, "setAvpInfo called with: channel = " + channel);
            media.liveSetAvpInfo(cacheAvpInfo.avpInfo, cacheAvpInfo.cost);
        }
    }

    public void preloadAvpInfo(Channel channel, int traceEvent) {
        YLKLog.i(TAG, "preloadAvpInfo channel=" + channel + ",traceEvent=" + traceEvent);
        if (channel == null) {
            YLKLog.i(TAG, "preloadAvpInfo channel null");
            return;
        }
        // Any cached entry stops a new request, including an empty one stored after an empty
        // reply, until the LRU evicts it.
        CacheAvpInfo avpInfo = mCacheAvpInfo.get(channel);
        if (avpInfo != null) {
            YLKLog.i(TAG, "preloadAvpInfo mCacheAvpInfo.get(%s) != null", channel);
            return;
        }

        final long uid = YLKLive.instance().getUid();
        boolean wantsH265Streams = Env.instance().getYlkMediaConfigs().isSupportH265Decode();
        // Start time for the cost measurement taken in the completion.
        long startTs = System.currentTimeMillis();

        Service.Operation operation = new OpQueryStreamInfoV2Preload(uid, channel, true, wantsH265Streams, traceEvent, new OpQueryStreamInfoV2Preload.Completion() {

            @Override
            public void didQueryStreamInfo(byte[] avpInfo, long seq, long ts, Channel rspChannel, AcceptanceRulesV2 acceptanceRules, List<LiveInfo> liveInfos, Set<LiveInfo> backupOnlyLiveInfos, List<GroupInfo> liveGroupInfos, Map<Long, Map<Short, Long>> livePropertys, Set<TransConfig> transConfigs) {
                // This compares references, not equals; the operation passes back the same channel
                // object it was built with.
                if (channel != rspChannel) {
                    YLKLog.e(TAG, "preloadAvpInfo return ignore! channel=%s, rspChannel=%s", channel, rspChannel);
                    return;
                }
                YLKLog.i(TAG, "preloadAvpInfo dispatch begin hash:" + hashCode());
                // Cost is the elapsed milliseconds from before launch to the reply, truncated to
                // int.
                final int cost = (int) (System.currentTimeMillis() - startTs);

                CacheAvpInfo info = new CacheAvpInfo();
                // An empty or null payload still caches an entry with a null payload and cost 0;
                // this blocks repeated preloads and makes setAvpInfo a no-op for that channel.
                if (avpInfo == null || avpInfo.length == 0) {
                    //设空
                    mCacheAvpInfo.put(channel, info);
                } else {
                    info.avpInfo = avpInfo;
                    info.cost = cost;
                    mCacheAvpInfo.put(channel, info);
                }
                YLKLog.i(TAG, "preloadAvpInfo dispatch end hash:" + hashCode());
            }
        });
        // A launch failure is only logged and nothing is cached, so a later call can try again.
        this.service.launch(operation, new Service.LaunchCompletion() {
            @Override
            public void onLaunchFailed(Service.LaunchFailure launchFailure, String s) {
                YLKLog.e(TAG, "onLaunchFailed: LaunchFailure: %s, msg: %s", launchFailure, s);
            }
        });
    }

    public static StreamsMonitorPreload getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call.
     */
    private static class Holder {
        private static final StreamsMonitorPreload INSTANCE = new StreamsMonitorPreload();
    }

}
