/*
 * Identifies a span by string trace and span ids and carries a baggage map of strings.
 */
package com.tortemex.tracer.model;

import java.util.HashMap;
import java.util.Map;

public final class SpanContext {
    public static class SpanContextBuilder {
        public SpanContextBuilder setTraceId(String traceId) {
            this.traceId = traceId;

            return this;
        }

        /**
         * The baggage map stays null unless addBaggage was called. Otherwise the builder's own map
         * is shared with the built context.
         */
        public SpanContext build() {
            return new SpanContext(
                this.traceId,
                this.spanId,
                this.baggage
            );
        }

        private String traceId;
        private String spanId;
        private Map<String, String> baggage;

        public SpanContextBuilder setSpanId(String spanId) {
            this.spanId = spanId;

            return this;
        }

        /**
         * Merges entries with putAll, so a key given again overwrites its earlier value. A null
         * map throws NullPointerException.
         */
        public SpanContextBuilder addBaggage(Map<String, String> baggage) {
            if (this.baggage == null) {
                this.baggage = new HashMap<String, String>();
            }
            this.baggage.putAll(baggage);

            return this;
        }
    }

    public static SpanContextBuilder builder() {
        return new SpanContextBuilder();
    }

    public SpanContext(
        String traceId,
        String spanId,
        Map<String, String> baggage
    ) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.baggage = baggage;
    }

    public String traceId;
    public String spanId;
    public Map<String, String> baggage;
}
