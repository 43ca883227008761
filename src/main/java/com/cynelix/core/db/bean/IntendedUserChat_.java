package com.cynelix.core.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox's properties of IntendedUserChat, as ObjectBoxFactory defines the entity (id 8).
 */
public final class IntendedUserChat_ implements EntityInfo<IntendedUserChat> {

    public static final String __DB_NAME = "IntendedUserChat";

    public static final int __ENTITY_ID = 8;

    public static final Class<IntendedUserChat> __ENTITY_CLASS = IntendedUserChat.class;

    public static final CursorFactory<IntendedUserChat> __CURSOR_FACTORY = new IntendedUserChatCursor.IntendedUserChatCursorFactory();

    @Internal
    static final IntendedUserChatIdGetter __ID_GETTER = new IntendedUserChatIdGetter();

    public static final IntendedUserChat_ __INSTANCE = new IntendedUserChat_();

    public static final Property<IntendedUserChat> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<IntendedUserChat> sendUid = new Property<>(__INSTANCE, 1, 2, long.class, "sendUid");

    public static final Property<IntendedUserChat> receiveUid = new Property<>(__INSTANCE, 2, 3, long.class, "receiveUid");

    public static final Property<IntendedUserChat> receiveTime = new Property<>(__INSTANCE, 3, 4, long.class, "receiveTime");

    public static final Property<IntendedUserChat> text = new Property<>(__INSTANCE, 4, 5, String.class, "text");

    public static final Property<IntendedUserChat> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public static final Property<IntendedUserChat>[] __ALL_PROPERTIES = new Property[]{id, sendUid, receiveUid, receiveTime, text};

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IntendedUserChat> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IntendedUserChat>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IntendedUserChat> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IntendedUserChat> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IntendedUserChat> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IntendedUserChatIdGetter implements IdGetter<IntendedUserChat> {
        @Override
        public long getId(IntendedUserChat object) {
            return object.getId();
        }

        public long readId(IntendedUserChat object) {
            return object.getId();
        }
    }
}
