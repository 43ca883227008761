/*
 * Device presence states with integer codes, and an ObjectBox converter that maps them to and from
 * an Integer column.
 */
package com.cynelix.core.user.bean;

import io.objectbox.converter.PropertyConverter;

public enum OnlineDeviceState {
    Invalid(-1),
    PC(0),
    Mobile(1),
    PC_Mobile(2);//PC、手机同时在线


    private final int value;
    private OnlineDeviceState(int value) {
        this.value = value;
    }

    public static class OnlineDeviceConverter implements PropertyConverter<OnlineDeviceState, Integer> {
        @Override
        public OnlineDeviceState convertToEntityProperty(Integer databaseValue) {
            // Null, or any code other than -1, 0, 1 or 2, reads back as Invalid; e.g. a stored 5
            // gives Invalid. A null property is written as null.
            if (databaseValue == null) {
                return Invalid;
            }
            for (OnlineDeviceState type : OnlineDeviceState.values()) {
                if (type.value == databaseValue) {
                    return type;
                }
            }
            return Invalid;
        }

        @Override
        public Integer convertToDatabaseValue(OnlineDeviceState entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
