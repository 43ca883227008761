/*
 * User presence states with integer codes, stored through an ObjectBox converter as an Integer
 * column.
 */
package com.cynelix.core.user.bean;

import io.objectbox.converter.PropertyConverter;

public enum OnlineState {
    Invalid(-1),
    Offline(0),//离线
    Invisible(1),//隐身
    /**
     * No constant uses code 2, so a stored 2 reads back as Invalid.
     */
    Left(3),//离开
    InGame(4),//游戏中
    Busy(5),//忙碌
    Online(6);//在线

    private final int value;
    private OnlineState(int value) {
        this.value = value;
    }

    public static class OnlineConverter implements PropertyConverter<OnlineState, Integer> {
        @Override
        public OnlineState convertToEntityProperty(Integer databaseValue) {
            // A null column gives Invalid. Otherwise databaseValue is unboxed and compared with
            // each constant's code, and if none matches the result is also Invalid.
            if (databaseValue == null) {
                return Invalid;
            }
            for (OnlineState type : OnlineState.values()) {
                if (type.value == databaseValue) {
                    return type;
                }
            }
            return Invalid;
        }

        @Override
        public Integer convertToDatabaseValue(OnlineState entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
