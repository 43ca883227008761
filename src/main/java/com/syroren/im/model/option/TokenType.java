package com.syroren.im.model.option;

/**
 * What the login token is, by its code for the native library.
 */
public enum TokenType {
    THIRD_USER_TOKEN(0),
    NEW_UDB_TOKEN(1),
    YY_COOKIE(2);

    private final int value;

    TokenType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
