/*
 * Declares the callbacks that upload and download tasks use to report progress and to hand over
 * persistable transfers, together with a shared listener that does nothing.
 */
package com.yy.yycloud.bs2.event;

import com.yy.yycloud.bs2.transfer.PersistableTransfer;

/**
 * 上传和下载任务的进度监听器接口。
 */
public interface ProgressListener {
    /**
     * 当任务有新的进度信息更新时，会调用这个方法。
     */
    public void progressChanged(ProgressEvent progressEvent);

    /**
     * 收到可持久化的传输任务时调用。
     */
    public void onPersistableTransfer(PersistableTransfer persistableTransfer);

    /**
     * Both methods ignore the call; use it where a listener is required but no reporting is
     * wanted.
     */
    public static final ProgressListener EMPTY_PROGRESS_LISTENER = new ProgressListener() {
        public void progressChanged(ProgressEvent progressEvent) {
        }

        public void onPersistableTransfer(PersistableTransfer persistableTransfer) {
        }
    };
}
