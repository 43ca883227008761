/*
 * A runtime id with a list of KeyValue attributes, collected through the builder.
 */
package com.tortemex.tracer.model;

import java.util.ArrayList;
import java.util.List;

public class RuntimeInfo {
    public static class RuntimeInfoBuilder {
        public RuntimeInfoBuilder setRuntimeId(long runtimeId) {
            this.runtimeId = runtimeId;

            return this;
        }

        public RuntimeInfo build() {
            return new RuntimeInfo(
                this.runtimeId,
                this.attributes
            );
        }

        private long runtimeId;
        private List<KeyValue> attributes;

        /**
         * Builds the KeyValue at once, so later changes to that builder do not reach the stored
         * attribute. The list is created on the first add, so with no attributes it stays null.
         */
        public RuntimeInfoBuilder addAttribute(KeyValue.KeyValueBuilder keyValue) {
            if (this.attributes == null) {
                this.attributes = new ArrayList<KeyValue>();
            }
            this.attributes.add(keyValue.build());

            return this;
        }
    }

    public static RuntimeInfoBuilder builder() {
        return new RuntimeInfoBuilder();
    }

    public RuntimeInfo(
        long runtimeId,
        List<KeyValue> attributes
    ) {
        this.runtimeId = runtimeId;
        this.attributes = attributes;
    }

    public long runtimeId;
    public List<KeyValue> attributes;
}
