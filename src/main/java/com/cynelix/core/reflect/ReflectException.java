package com.cynelix.core.reflect;

/**
 * Unchecked, so reflective calls need no throws clause. Lookup and invocation failures arrive
 * wrapped as the cause.
 */
public class ReflectException extends RuntimeException {
    private static final long serialVersionUID = -6213149635297151442L;

    /**
     * Constructs a new <code>ReflectException</code> with a detail message
     *
     * @param message the detail message
     */
    public ReflectException(String message) {
        super(message);
    }

    /**
     * Constructs a new <code>ReflectException</code> with a detail message wrapping an underlying <code>Throwable</code>
     *
     * @param message the detail message
     * @param cause the underlying Throwable
     */
    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new <code>ReflectException</code> without a detail message
     */
    public ReflectException() {
        super();
    }

    /**
     * Constructs a new <code>ReflectException</code> wrapping an underlying <code>Throwable</code>
     *
     * @param throwable the underlying Throwable
     */
    public ReflectException(Throwable throwable) {
        super(throwable);
    }
}
