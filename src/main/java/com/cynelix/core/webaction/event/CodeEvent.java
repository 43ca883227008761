/*
 * Immutable event carrying one integer code, set once at construction.
 */
package com.cynelix.core.webaction.event;

public final class CodeEvent {
    private final int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
