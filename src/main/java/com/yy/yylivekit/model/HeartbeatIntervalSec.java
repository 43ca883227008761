package com.yy.yylivekit.model;

/**
 * Stream heartbeat intervals in seconds, with video and with audio only.
 */
public class HeartbeatIntervalSec {
    public final long video;
    public final long audioOnly;

    public HeartbeatIntervalSec(long video, long audioOnly) {
        this.video = video;
        this.audioOnly = audioOnly;
    }

    @Override
    public String toString() {
        return "HeartbeatIntervalSec{video=" + video + ", audioOnly=" + audioOnly + '}';
    }
}
