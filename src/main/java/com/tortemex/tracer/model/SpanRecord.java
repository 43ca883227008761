/*
 * A span record with Tag lists for tags and baggage, logs, and a start and a duration in
 * microseconds.
 */
package com.tortemex.tracer.model;

import java.util.ArrayList;
import java.util.List;

public class SpanRecord {
    public static class SpanRecordBuilder {
        /**
         * The tag list is created on the first add and stays null if no tag is added.
         */
        public SpanRecordBuilder addTag(Tag tag) {
            if (this.tags == null)
                this.tags = new ArrayList<Tag>();
            this.tags.add(tag);

            return this;
        }

        private List<Tag> tags;
        private long startMicros;
        private List<Tag> baggage;
        private List<LogRecord> logs;
        private long durationMicros;

        /**
         * Only tags have a setter on the builder, so the other values come out as 0 or null here.
         * They can be assigned afterwards through the record's public fields.
         */
        public SpanRecord build() {
            return new SpanRecord(
                this.tags,
                this.startMicros,
                this.baggage,
                this.logs,
                this.durationMicros
            );
        }
    }

    public static SpanRecordBuilder builder() {
        return new SpanRecordBuilder();
    }

    public SpanRecord(
        List<Tag> tags,
        long startMicros,
        List<Tag> baggage,
        List<LogRecord> logs,
        long durationMicros
    ) {
        this.tags = tags;
        this.startMicros = startMicros;
        this.baggage = baggage;
        this.logs = logs;
        this.durationMicros = durationMicros;
    }

    public List<Tag> tags;
    public long startMicros;
    public List<Tag> baggage;
    public List<LogRecord> logs;
    public long durationMicros;
}
