/*
 * One span: numeric id, operation name, start time, context, references, logs and tags. Each list
 * is created on its first add, so a list never added to stays null in the built span. addTag takes
 * a KeyValue builder and builds it at once, while addLog and addReference store finished objects.
 */
package com.tortemex.tracer.model;

import java.util.ArrayList;
import java.util.List;

public class Span2 {
    public static class SpanBuilder {
        private long spanId;
        private List<LogRecord> logs;
        private String operationName;
        private List<SpanReference> references;
        private SpanContext context;
        private long startMicros;
        private List<KeyValue> tags;

        public SpanBuilder setOperationName(String operationName) {
            this.operationName = operationName;

            return this;
        }

        /**
         * Builds the KeyValue now, so later changes to the passed builder do not affect this tag.
         */
        public SpanBuilder addTag(KeyValue.KeyValueBuilder tag) {
            if (this.tags == null) {
                this.tags = new ArrayList<KeyValue>();
            }
            this.tags.add(tag.build());

            return this;
        }

        /**
         * Stores the LogRecord object itself, so later changes to it show in the span.
         */
        public SpanBuilder addLog(LogRecord log) {
            if (this.logs == null) {
                this.logs = new ArrayList<LogRecord>();
            }
            this.logs.add(log);

            return this;
        }

        public SpanBuilder setSpanId(long spanId) {
            this.spanId = spanId;

            return this;
        }

        public SpanBuilder addReference(SpanReference reference) {
            if (this.references == null) {
                this.references = new ArrayList<SpanReference>();
            }
            this.references.add(reference);

            return this;
        }

        public SpanBuilder setContext(SpanContext context) {
            this.context = context;

            return this;
        }

        public SpanBuilder setStartMicros(long startMicros) {
            this.startMicros = startMicros;

            return this;
        }

        /**
         * This and getStartTime return the same field.
         */
        public long getStartMicros() {
            return this.startMicros;
        }

        public long getStartTime() {
            return this.startMicros;
        }

        /**
         * Passes the builder's own lists, so adds made after build change the built span as well.
         */
        public Span2 build() {
            return new Span2(
                this.spanId,
                this.logs,
                this.operationName,
                this.references,
                this.context,
                this.startMicros,
                this.tags
            );
        }
    }

    public static SpanBuilder builder() {
        return new SpanBuilder();
    }

    public Span2(
        long spanId,
        List<LogRecord> logs,
        String operationName,
        List<SpanReference> references,
        SpanContext context,
        long startMicros,
        List<KeyValue> tags
    ) {
        this.spanId = spanId;
        this.logs = logs;
        this.operationName = operationName;
        this.references = references;
        this.context = context;
        this.startMicros = startMicros;
        this.tags = tags;
    }

    public long spanId;
    public List<LogRecord> logs;
    public String operationName;
    public List<SpanReference> references;
    public SpanContext context;
    public long startMicros;
    public List<KeyValue> tags;
}
