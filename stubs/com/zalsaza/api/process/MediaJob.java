// Stand-in for the short-video SDK's media jobs: no codec stands behind them, so each job reports on the main thread that it cannot run.
package com.zalsaza.api.process;

import android.os.Handler;
import android.os.Looper;

public abstract class MediaJob {
    static final int ERROR_UNSUPPORTED = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IMediaListener listener;

    public void setMediaListener(IMediaListener listener) {
        this.listener = listener;
    }

    /** Tells the listener set by then that this job cannot run here. */
    void refuse(String what) {
        mainHandler.post(() -> {
            IMediaListener l = listener;
            if (l != null) {
                l.onError(ERROR_UNSUPPORTED, what + " is not available: no media codec stands behind the SDK");
            }
        });
    }
}
