/*
 * A key paired with one untyped value. Every typed setter on the builder writes the same Object
 * field, so the last setter called decides the value and its boxed type.
 */
package com.tortemex.tracer.model;

public final class KeyValue {
    public static class KeyValueBuilder {
        public KeyValueBuilder setKey(String key) {
            this.key = key;

            return this;
        }

        /**
         * Nothing is checked here; an unset key or value comes out as null.
         */
        public KeyValue build() {
            return new KeyValue(
                this.key,
                this.value
            );
        }

        private String key;
        private Object value;

        public KeyValueBuilder setStringValue(String value) {
            this.value = value;

            return this;
        }

        public KeyValueBuilder setBoolValue(Boolean value) {
            this.value = value;

            return this;
        }

        /**
         * Primitives are boxed, so long values become Long and double values become Double.
         */
        public KeyValueBuilder setLongValue(long value) {
            this.value = value;

            return this;
        }

        public KeyValueBuilder setDoubleValue(double value) {
            this.value = value;
            return this;
        }

        /**
         * Stores exactly what setStringValue stores, so the value's type cannot tell the two
         * apart.
         */
        public KeyValueBuilder setTextValue(String value) {
            this.value = value;

            return this;
        }
    }

    public static KeyValueBuilder builder() {
        return new KeyValueBuilder();
    }

    public KeyValue(
        String key,
        Object value
    ) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public Object value;
}
