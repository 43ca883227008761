/*
 * Enumerates chat message kinds, each with a fixed int code, and converts between the enum and its
 * stored integer for ObjectBox properties.
 */
package com.cynelix.core.db.bean;

import io.objectbox.converter.PropertyConverter;

/**
 * @Desc 消息类型
 */

public enum ImMsgType {
    Text(0), //文本
    Image(1), //图片
    Voice(2), //语音
    Video(3), //视频
    ;

    /**
     * The explicit code is what gets stored, not the ordinal, so reordering constants leaves saved
     * data intact.
     */
    private final int value;

    ImMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    public static class ImMsgTypeConverter implements PropertyConverter<ImMsgType, Integer> {

        @Override
        public ImMsgType convertToEntityProperty(Integer databaseValue) {
            // A missing database value reads back as Text.
            if (databaseValue == null) {
                return ImMsgType.Text;
            }
            // This is a linear search by code: 2 returns Voice, and an unknown code such as 9
            // falls through to Text.
            for (ImMsgType type : ImMsgType.values()) {
                if (type.value == databaseValue) {
                    return type;
                }
            }
            return ImMsgType.Text;
        }

        @Override
        public Integer convertToDatabaseValue(ImMsgType entityProperty) {
            // A null enum is stored as a null column value, not as Text's 0.
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
