// Stand-in for the media library's per-stream statistics: counts what each stream reports; uploads nothing.
package com.duowan.mobile.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StreamStats {
    private static final Map<Long, StreamStats> streams = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    public static StreamStats forStream(long streamId) {
        return streams.computeIfAbsent(streamId, id -> new StreamStats());
    }

    public static void remove(long streamId) {
        streams.remove(streamId);
    }

    /** Adds the amount to the count of this kind of event. */
    public void report(int kind, int amount) {
        counts.merge(kind, amount, Integer::sum);
    }
}
