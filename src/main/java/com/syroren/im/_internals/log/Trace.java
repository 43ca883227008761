package com.syroren.im._internals.log;

/**
 * One log line under construction: the method, a message and named values.
 */
public final class Trace {
    private final StringBuilder text = new StringBuilder();

    private Trace(String method) {
        text.append(method);
    }

    public static Trace method(String method) {
        return new Trace(method);
    }

    public Trace msg(Object msg) {
        text.append(" | ").append(msg);
        return this;
    }

    public Trace info(String name, Object value) {
        text.append(", ").append(name).append(": ").append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
