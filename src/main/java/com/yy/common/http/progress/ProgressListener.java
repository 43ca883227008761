/*
 * Receives progress snapshots while a body is read, and read failures.
 */
package com.yy.common.http.progress;

import androidx.annotation.NonNull;

public interface ProgressListener {
    void onProgress(@NonNull ProgressInfo progressInfo);

    void onError(@NonNull Exception e);
}
