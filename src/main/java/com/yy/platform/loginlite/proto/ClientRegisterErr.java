package com.yy.platform.loginlite.proto;

import com.google.protobuf.Internal;

public enum ClientRegisterErr implements Internal.EnumLite {
    CSUCCESS(0),
    CERR_NEXT_VER(5),
    CERR_VCODE_ERR(13),
    UNRECOGNIZED(-1);

    private final int value;

    ClientRegisterErr(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static ClientRegisterErr forNumber(int value) {
        for (ClientRegisterErr e : values()) {
            if (e != UNRECOGNIZED && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
