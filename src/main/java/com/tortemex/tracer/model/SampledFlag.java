/*
 * A read-only sampled flag; the private constructor keeps other classes from creating one
 * directly.
 */
package com.tortemex.tracer.model;

public final class SampledFlag {
    private boolean sampled;

    public boolean isSampled() {
        return this.sampled;
    }

    private SampledFlag() {}
}
