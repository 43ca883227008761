// Stand-in for the short-video SDK's command runner: no media tool stands behind it, so each command fails and the listener hears why.
package com.zalsaza.mediarecord;

import com.zalsaza.api.process.IMediaListener;

public class MediaBase {
    public static final int ERROR_UNSUPPORTED = -1;

    protected IMediaListener mMediaListener;
    private volatile boolean running;

    public void setMediaListener(IMediaListener listener) {
        mMediaListener = listener;
    }

    /** False: the command cannot run here. */
    public boolean executeCmd(String cmd) {
        IMediaListener l = mMediaListener;
        if (l != null) {
            l.onError(ERROR_UNSUPPORTED, "no media tool to run: " + cmd);
        }
        return false;
    }

    public boolean isFFMpegRunning() {
        return running;
    }

    public void cancel() {
        running = false;
    }

    public void release() {
        running = false;
    }
}
