/*
 * Message states, each with a fixed integer code that ObjectBox stores through the nested
 * Converter.
 */
package com.cynelix.core.im;

import io.objectbox.converter.PropertyConverter;

public enum ImMsgState {

    Invalid(-1),

    NotSend(0),

    Sending(1),

    Sent(2),

    SendFailed(3),

    NotRead(4),

    Read(5),

    Delete(6),

    Uploading(7),

    Preparing(8),

    ContentRead(9);


    private final int value;

    ImMsgState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Reading maps null, or an unknown code such as 42, to Invalid after a linear scan of
     * values(). Writing stores the code, so Invalid becomes -1, while a null state is stored as
     * null.
     */
    public static class Converter implements PropertyConverter<ImMsgState, Integer> {

        @Override
        public ImMsgState convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return Invalid;
            }
            for (ImMsgState state : ImMsgState.values()) {
                if (state.value == databaseValue) {
                    return state;
                }
            }
            return Invalid;
        }

        @Override
        public Integer convertToDatabaseValue(ImMsgState entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
