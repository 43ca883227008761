/*
 * A key paired with one untyped value, usable in SpanRecord tag lists.
 */
package com.tortemex.tracer.model;

public final class Tag {
    public static class TagBuilder {
        public TagBuilder setKey(String key) {
            this.key = key;

            return this;
        }

        public Tag build() {
            return new Tag(
                this.key,
                this.value
            );
        }

        private String key;
        private Object value;

        /**
         * The only value setter, so a built tag holds a boxed Long or null. The public constructor
         * accepts any Object.
         */
        public TagBuilder setLongValue(long value) {
            this.value = value;

            return this;
        }
    }

    public static TagBuilder builder() {
        return new TagBuilder();
    }

    public Tag(
        String key,
        Object value
    ) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public Object value;
}
