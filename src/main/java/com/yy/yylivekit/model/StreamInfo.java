/*
 * One stream: optional video and audio info plus a type (origin 0, trans 1, mix 2). Equality and
 * hashing ignore the type. Clone copies video and audio through their own clone methods.
 */
package com.yy.yylivekit.model;

import java.io.Serializable;

public final class StreamInfo implements Serializable, Cloneable {

    public static final int OriginStream = 0;
    public static final int TransStream = 1;
    public static final int MixStream = 2;

    public final VideoInfo video;
    public final AudioInfo audio;
    /**
     * StreamFilters compares these values numerically (existed.type <= chosen.type), so the order
     * 0 < 1 < 2 ranks the stream kinds.
     */
    public final int       type; // origin: 0, trans: 1, mix: 2

    public StreamInfo(VideoInfo video, AudioInfo audio, int type) {
        this.video = video;
        this.audio = audio;
        this.type = type;
    }

    @Override
    public StreamInfo clone() throws CloneNotSupportedException {
        // A null video or audio stays null in the copy, and present ones are cloned rather than
        // shared.
        VideoInfo clonedVideo = video != null ? video.clone() : null;
        AudioInfo clonedAudio = audio != null ? audio.clone() : null;
        StreamInfo copy = new StreamInfo(clonedVideo, clonedAudio, type);
        return copy;
    }

    public MixVideoLayout getMixVideoLayout(){
        // Returns null when there is no video, as well as when the video has no layout.
        return video == null ? null : video.mixLayout;
    }

    @Override
    public int hashCode() {
        // type is excluded to stay consistent with equals. Two streams differing only in type
        // collide, and only one of them survives in a HashSet or as a map key.
        int result = video != null ? video.hashCode() : 0;
        result = 31 * result + (audio != null ? audio.hashCode() : 0);
        return result;
    }

    /**
     * 这里不检查type
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamInfo that = (StreamInfo) o;

        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        return audio != null ? audio.equals(that.audio) : that.audio == null;

    }

    @Override
    public String toString() {
        return "StreamInfo{" +
                "video=" + video +
                ", audio=" + audio +
                ", type=" + type +
                '}';
    }
}
