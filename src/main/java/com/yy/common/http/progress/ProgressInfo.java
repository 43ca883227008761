package com.yy.common.http.progress;

/** How far a download has come: bytes so far of the content length, and the last interval's bytes. */
public class ProgressInfo {
    private long contentLength;
    private long currentBytes;
    private long eachBytes;
    private long intervalTime;
    private boolean finish;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getEachBytes() {
        return eachBytes;
    }

    public void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /** Percent done, 0 to 100; 0 while the length is unknown. */
    public int getPercent() {
        return contentLength <= 0 ? 0 : (int) (currentBytes * 100 / contentLength);
    }
}
