/*
 * Wraps a response body so that reading it reports progress. Content type and length pass straight
 * through, and source() builds one buffered source over a counting ForwardingSource. Each read
 * adds its bytes to running totals. At most every 500 ms, at end of stream, or when the total
 * reaches the content length, it fills one reused ProgressInfo and passes it to the listener. The
 * listener is held weakly, so once nothing else refers to it, calls to it stop.
 */
package com.yy.common.http.progress;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private BufferedSource bufferedSource;
    private final WeakReference<ProgressListener> listenerRef;

    public ProgressResponseBody(ResponseBody responseBody, @NonNull ProgressListener listener) {
        this.responseBody = responseBody;
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and returned on every call, so the counters are not restarted and bytes are
        // not read twice.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            private final long intervalMillis = 500;

            // The same instance is changed and handed over on every report, so a listener that
            // keeps it will see later values.
            private ProgressInfo progressInfo = new ProgressInfo();
            private long currentBytes = 0;
            private long lastUpdateTime = 0;
            private long eachBytes = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long readByteCount;
                try {
                    readByteCount = super.read(sink, byteCount);
                } catch (Exception e) {
                    // 读取出错时先通知监听器，再继续抛出
                    if (listenerRef.get() != null) {
                        listenerRef.get().onError(e);
                    }
                    throw e;
                }

                // Stored on the first read. An unknown length is stored as -1, and then
                // currentBytes never equals it, so finish is never set.
                if (progressInfo.getContentLength() == 0) {
                    progressInfo.setContentLength(contentLength());
                }
                // A return of -1 marks the end of the stream and adds no bytes.
                currentBytes += (readByteCount != -1 ? readByteCount : 0);
                eachBytes += (readByteCount != -1 ? readByteCount : 0);
                final ProgressListener listener = listenerRef.get();
                if (listener != null) {
                    long currentTime = SystemClock.elapsedRealtime();
                    // lastUpdateTime starts at 0 and elapsedRealtime counts from boot, so the
                    // first read normally reports at once, with an intervalTime equal to the
                    // uptime.
                    if ((currentTime - lastUpdateTime >= intervalMillis) || readByteCount == -1 ||
                            (currentBytes == progressInfo.getContentLength())) {
                        progressInfo.setEachBytes(readByteCount != -1 ? eachBytes : -1L);
                        progressInfo.setCurrentBytes(currentBytes);
                        progressInfo.setIntervalTime(currentTime - lastUpdateTime);
                        // For a length of 1000, the read that brings the total to 1000 reports
                        // with finish false. The following -1 read reports again with finish true.
                        progressInfo.setFinish(readByteCount == -1 && currentBytes == progressInfo.getContentLength());
                        if (listenerRef.get() != null) {
                            listenerRef.get().onProgress(progressInfo);
                        }
                        lastUpdateTime = currentTime;
                        eachBytes = 0;
                    }
                }
                return readByteCount;
            }
        };
    }
}
