package com.tortemex.tracer.shared;

import com.tortemex.tracer.model.SpanRecord;
import com.tortemex.tracer.model.Tag;

import java.util.concurrent.atomic.AtomicLong;

class DroppedSpanCounter {

    private final AtomicLong droppedCount = new AtomicLong(0);

    /* Add spans to the dropped count. */
    void addDropped(int spanCount) {
        // Zero skips the atomic write; negative counts are not rejected and lower the total.
        if (spanCount == 0) return;
        droppedCount.addAndGet(spanCount);
    }

    /* Snapshot the dropped count to include in the API. */
    SpanRecord buildReport() {
        return SpanRecord.builder().addTag(Tag.builder()
                .setKey("spans.dropped")
                .setLongValue(drainDroppedCount())
                .build()).build();
    }

    private long drainDroppedCount() {
        // getAndSet reads and resets in one step, so a concurrent drop counts in this report or
        // the next, never lost.
        return droppedCount.getAndSet(0);
    }
}
