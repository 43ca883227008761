// Stand-in for the video library's PlayNotify: keeps the play listener and the stream a view shows; reports nothing.
package com.yy.videoplayer.decoder;

public class PlayNotify {

    public interface PlayListner {
    }

    private PlayListner listener;
    private long groupId;
    private long streamId;
    private boolean playing;

    public void init() {
    }

    public void setPlayListner(PlayListner listener) {
        this.listener = listener;
    }

    public void setVideoIds(long groupId, long streamId) {
        this.groupId = groupId;
        this.streamId = streamId;
        playing = true;
    }

    public void drawNotify() {
    }

    public void endPlay(boolean notify) {
        playing = false;
    }

    public void release() {
        listener = null;
        playing = false;
    }
}
