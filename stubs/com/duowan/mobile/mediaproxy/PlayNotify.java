// Stand-in for the media library's PlayNotify: the video library's PlayNotify under this name, with the media library's method names.
package com.duowan.mobile.mediaproxy;

public class PlayNotify extends com.yy.videoplayer.decoder.PlayNotify {
    public void Init() {
        init();
    }

    public void EndPlay(boolean notify) {
        endPlay(notify);
    }

    public void Release() {
        release();
    }
}
