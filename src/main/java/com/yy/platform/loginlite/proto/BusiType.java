package com.yy.platform.loginlite.proto;

import com.google.protobuf.Internal;

public enum BusiType implements Internal.EnumLite {
    CBUSITYPE_NOUSE(0),
    UNRECOGNIZED(-1);

    private final int value;

    BusiType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static BusiType forNumber(int value) {
        for (BusiType e : values()) {
            if (e != UNRECOGNIZED && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
