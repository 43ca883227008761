/*
 * Describes the ImContacts entity to ObjectBox: its seven properties with ordinals and column ids,
 * its id property, its two to-one relations, and the id getter and cursor factory the store uses.
 * ImContactsCursor reads the column ids from here when it writes rows. The static fields must be
 * set up in textual order, so __INSTANCE exists before the static block creates properties and
 * relations that point to it.
 */
package com.cynelix.core.db.bean;

import com.cynelix.core.im.ImOnlineState;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.user.bean.UserInfo_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class ImContacts_ implements EntityInfo<ImContacts> {
    /**
     * The array lists properties in ordinal order (0 to 6), and the ordinal is the position each
     * one is given in its constructor.
     */
    public static final Property<ImContacts>[] __ALL_PROPERTIES;

    public static final Property<ImContacts> id;
    public static final Property<ImContacts> ownerUid;
    public static final Property<ImContacts> uid;
    public static final Property<ImContacts> latestMsgSeqId;
    public static final Property<ImContacts> latestMsgSendTime;
    public static final Property<ImContacts> onlineState;
    public static final Property<ImContacts> notReadMsgCount;

    public static final RelationInfo<ImContacts, UserInfo> userInfo;
    public static final RelationInfo<ImContacts, ImChatMsg> latestChatMsg;
    public final static Property<ImContacts> __ID_PROPERTY;
    public static final String __DB_NAME = "ImContacts";
    /**
     * The entity id identifies this type in the store's model, apart from the class name.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "ImContacts";
    public static final Class<ImContacts> __ENTITY_CLASS = ImContacts.class;
    public static final CursorFactory<ImContacts> __CURSOR_FACTORY = new ImContactsCursor.ImContactsCursorFactory();
    @Internal
    final static ImContactsIdGetter __ID_GETTER = new ImContactsIdGetter();
    /**
     * __INSTANCE is set by a field initializer, which runs before the static block below, so every
     * Property and RelationInfo built there receives a non-null entity info.
     */
    public static final ImContacts_ __INSTANCE = new ImContacts_();

    static {
        // The arguments are ordinal, column id, Java type, name, an is-id flag and the database
        // name. Cursors use the column id, so for example ownerUid below is column 2 and
        // notReadMsgCount is column 7.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        ownerUid = new Property<>(__INSTANCE, 1, 2, long.class, "ownerUid");
        uid = new Property<>(__INSTANCE, 2, 3, long.class, "uid");
        latestMsgSeqId = new Property<>(__INSTANCE, 3, 4, long.class, "latestMsgSeqId");
        latestMsgSendTime = new Property<>(__INSTANCE, 4, 5, long.class, "latestMsgSendTime");
        // onlineState is stored as an int column and mapped to ImOnlineState through
        // ImOnlineState.Converter on reads and writes.
        onlineState = new Property<>(__INSTANCE, 5, 6, int.class, "onlineState", false, "onlineState", ImOnlineState.Converter.class, ImOnlineState.class);
        notReadMsgCount = new Property<>(__INSTANCE, 6, 7, int.class, "notReadMsgCount");

        __ALL_PROPERTIES = new Property[]{
                id,
                ownerUid,
                uid,
                latestMsgSeqId,
                latestMsgSendTime,
                onlineState,
                notReadMsgCount
        };
        __ID_PROPERTY = id;

        // uid doubles as the target-id property of the userInfo relation, so the stored uid is the
        // id of the linked UserInfo row.
        userInfo = new RelationInfo<>(__INSTANCE, UserInfo_.__INSTANCE, uid, new ToOneGetter<ImContacts>() {
            @Override
            public ToOne<UserInfo> getToOne(ImContacts entity) {
                return entity.userInfo;
            }
        });
        // latestMsgSeqId likewise holds the id of the ImChatMsg row that latestChatMsg points to.
        latestChatMsg = new RelationInfo<>(__INSTANCE, ImChatMsg_.__INSTANCE, latestMsgSeqId, new ToOneGetter<ImContacts>() {
            @Override
            public ToOne<ImChatMsg> getToOne(ImContacts entity) {
                return entity.latestChatMsg;
            }
        });
    }

    @Override
    public Class<ImContacts> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<ImContacts>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ImContacts> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<ImContacts> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ImContacts> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ImContactsIdGetter implements IdGetter<ImContacts> {
        @Override
        public long getId(ImContacts object) {
            return object.id;
        }
    }
}
