package com.syroren.im;

/**
 * The error codes the SDK itself raises.
 */
public enum ErrorEnum {
    UNINITIALIZED_EXCEPTION(1001),
    INVALID_PARAMETER(1002),
    IO_EXCEPTION(1003),
    BAD_USER_ERROR(2000),
    EXPIRED_TOKEN_EXCEPTION(2003);

    private final int code;

    ErrorEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
