package com.syroren.im.model.option;

/**
 * How messages are fetched after login, by its code for the native library.
 */
public enum FetchStrategy {
    IGNORE_BEFORE(0),
    CONTINUE_BEFORE(1);

    private final int value;

    FetchStrategy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
