/*
 * A timestamp with a list of KeyValue fields, built up field by field through the builder.
 */
package com.tortemex.tracer.model;

import java.util.ArrayList;
import java.util.List;

public class LogRecord {
    public static class LogRecordBuilder {
        public LogRecordBuilder setTimestamp(long timestamp) {
            this.timestampMicros = timestamp;

            return this;
        }

        public LogRecord build() {
            // Hands over the builder's own list, so fields added after build also appear in the
            // built record.
            return new LogRecord(
                this.timestampMicros,
                this.fields
            );
        }

        /**
         * The list is created on the first add, so a record built with no fields holds null rather
         * than an empty list.
         */
        public LogRecordBuilder addField(KeyValue field) {
            if (this.fields == null) {
                this.fields = new ArrayList<KeyValue>();
            }
            this.fields.add(field);

            return this;
        }

        private long timestampMicros;
        private List<KeyValue> fields;
    }

    public static LogRecordBuilder builder() {
        return new LogRecordBuilder();
    }

    public LogRecord(
        long timestampMicros,
        List<KeyValue> fields
    ) {
        this.timestampMicros = timestampMicros;
        this.fields = fields;
    }

    public long timestampMicros;
    public List<KeyValue> fields;
}
