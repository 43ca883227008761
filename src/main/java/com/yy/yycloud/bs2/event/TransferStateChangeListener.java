/*
 * Declares the single callback that upload and download tasks invoke on a state change, plus a
 * shared no-op listener.
 */
package com.yy.yycloud.bs2.event;

import com.yy.yycloud.bs2.transfer.Transfer;

/**
 * 上传和下载任务的状态监听器接口
 */
public interface TransferStateChangeListener {
    /**
     * 任务状态改变时会调用这个接口
     * @param state
     * {@link Transfer.TransferState}
     */
    public void transferStateChanged(Transfer.TransferState state);

    /**
     * Ignores every state change; use it as a placeholder when no one needs to listen.
     */
    public static final TransferStateChangeListener EMPTY_STATE_CHANGE_LISTENER =
            new TransferStateChangeListener() {

                public void transferStateChanged(Transfer.TransferState state) {
                }
            };
}
