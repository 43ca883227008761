package com.syroren.im.model.chat;

/**
 * How far the upload of a content has come.
 */
public class ContentProgress {
    private final long progress;
    private final long total;

    public ContentProgress(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
