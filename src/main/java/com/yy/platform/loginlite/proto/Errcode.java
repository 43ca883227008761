package com.yy.platform.loginlite.proto;

import com.google.protobuf.Internal;

public enum Errcode implements Internal.EnumLite {
    SUCCESS(0),
    NEXT_VER(1),
    USER_NOT(3),
    VCODE_ERR(13),
    UNRECOGNIZED(-1);

    private final int value;

    Errcode(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static Errcode forNumber(int value) {
        for (Errcode e : values()) {
            if (e != UNRECOGNIZED && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
