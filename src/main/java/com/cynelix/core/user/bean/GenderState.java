/*
 * Gender values with integer codes 0, 1 and -1, plus an ObjectBox converter that stores each value
 * as its code.
 */
package com.cynelix.core.user.bean;

import io.objectbox.converter.PropertyConverter;

public enum GenderState {
    Female(0),//女
    Male(1),//男
    Unknown(-1);//未知

    private final int value;

    private GenderState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any code other than 1 or 0 maps to Unknown, e.g. fromValue(2) and fromValue(-1) both give
     * Unknown.
     */
    public static GenderState fromValue(int value) {
        switch (value) {
            case 1:
                return Male;
            case 0:
                return Female;
        }
        return Unknown;
    }

    public static class GenderConverter implements PropertyConverter<GenderState, Integer> {
        @Override
        public GenderState convertToEntityProperty(Integer databaseValue) {
            // A null column reads as Unknown, and so does an unmatched code, so reads never return
            // null. A null property is written as null.
            if (databaseValue == null) {
                return Unknown;
            }
            for (GenderState type : GenderState.values()) {
                if (type.value == databaseValue) {
                    return type;
                }
            }
            return Unknown;
        }

        @Override
        public Integer convertToDatabaseValue(GenderState entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
