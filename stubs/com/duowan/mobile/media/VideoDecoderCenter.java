// Stand-in for the media library's decoder register: keeps which view shows which stream; no decoder runs, so a stream has none.
package com.duowan.mobile.media;

import com.duowan.mobile.mediaproxy.YLightweightVideoView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoDecoderCenter {
    private static final Map<Long, YLightweightVideoView> views = new ConcurrentHashMap<>();
    private static final Map<Long, HardDecodeWay> decoders = new ConcurrentHashMap<>();

    private VideoDecoderCenter() {
    }

    public static HardDecodeWay getDecoderStaff(long streamId) {
        return decoders.get(streamId);
    }

    public static void Link(long streamId, YLightweightVideoView view) {
        views.put(streamId, view);
    }

    public static void Unlink(long streamId) {
        views.remove(streamId);
    }
}
