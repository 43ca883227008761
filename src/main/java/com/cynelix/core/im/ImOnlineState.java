/*
 * Online presence states, persisted by ObjectBox as integer codes through the nested Converter.
 */
package com.cynelix.core.im;

import io.objectbox.converter.PropertyConverter;

public enum ImOnlineState {

    Invalid(-1),

    Online(0),        // 在线

    Hide(1),          // 隐身

    Offline(2),       // 离线

    Busy(3),          // 忙碌

    Leave(4),         // 离开

    Gaming(5);        // 游戏中...

    private final int value;

    ImOnlineState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Lookup walks values() and compares codes, so a stored 3 reads back as Busy, while null or an
     * unlisted code like 7 becomes Invalid. Writing emits the code, and a null state writes null.
     */
    public static class Converter implements PropertyConverter<ImOnlineState, Integer> {

        @Override
        public ImOnlineState convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return Invalid;
            }
            for (ImOnlineState state : ImOnlineState.values()) {
                if (state.value == databaseValue) {
                    return state;
                }
            }
            return Invalid;
        }

        @Override
        public Integer convertToDatabaseValue(ImOnlineState entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
