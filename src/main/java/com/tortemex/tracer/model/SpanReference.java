/*
 * Links to another span through a type string and that span's SpanContext.
 */
package com.tortemex.tracer.model;

public class SpanReference {
    public static class SpanReferenceBuilder {
        public SpanReferenceBuilder setType(String type) {
            this.type = type;

            return this;
        }

        public SpanReferenceBuilder setContext(SpanContext context) {
            this.context = context;

            return this;
        }

        /**
         * Unset type or context is passed as null.
         */
        public SpanReference build() {
            return new SpanReference(
                this.type,
                this.context
            );
        }

        private String type;
        private SpanContext context;
    }

    public static SpanReferenceBuilder builder() {
        return new SpanReferenceBuilder();
    }

    public SpanReference(
        String type,
        SpanContext context
    ) {
        this.type = type;
        this.context = context;
    }

    public String type;
    public SpanContext context;
}
