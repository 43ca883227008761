package com.yy.common.mLog;

/** Told when gathering or compressing the log files fails, with a negative error code. */
public interface LogCompressListener {
    void onCompressError(int errorCode);
}
