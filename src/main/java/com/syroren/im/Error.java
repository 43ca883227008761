package com.syroren.im;

/**
 * A failure of a Hummer call: its code and description.
 */
public class Error {
    public final int code;
    public final String desc;
    /** Extra values of a failure (such as a censor code), or null. */
    public java.util.Map<String, String> extraInfo;

    public Error(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Error(ErrorEnum error, String desc) {
        this(error.getCode(), desc);
    }

    @Override
    public String toString() {
        return "Error{" + code + ", " + desc + "}";
    }
}
