/*
 * Describes the ImServerSeqId entity to ObjectBox: three long properties, with myUid as the id,
 * plus the id getter and cursor factory. All of these are static fields whose initializers run in
 * textual order.
 */
package com.cynelix.core.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ImServerSeqId_ implements EntityInfo<ImServerSeqId> {
    public static final String __DB_NAME = "ImServerSeqId";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ImServerSeqId";
    public static final Class<ImServerSeqId> __ENTITY_CLASS = ImServerSeqId.class;
    public static final CursorFactory<ImServerSeqId> __CURSOR_FACTORY = new ImServerSeqIdCursor.ImServerSeqIdCursorFactory();
    @Internal
    static final ImServerSeqIdIdGetter __ID_GETTER = new ImServerSeqIdIdGetter();
    /**
     * __INSTANCE must be declared above the Property fields, because their initializers run in
     * order and pass it in; if it were moved below, they would receive null.
     */
    public static final ImServerSeqId_ __INSTANCE = new ImServerSeqId_();

    /**
     * myUid is ordinal 0 and column 1, and it is flagged as the id. seqId and seqIdEx follow as
     * columns 2 and 3.
     */
    public static final Property<ImServerSeqId> myUid = new Property<>(__INSTANCE, 0, 1, long.class, "myUid", true, "myUid");
    public static final Property<ImServerSeqId> seqId = new Property<>(__INSTANCE, 1, 2, long.class, "seqId");
    public static final Property<ImServerSeqId> seqIdEx = new Property<>(__INSTANCE, 2, 3, long.class, "seqIdEx");

    /**
     * The array keeps properties in ordinal order.
     */
    public static final Property<ImServerSeqId>[] __ALL_PROPERTIES = new Property[]{
            myUid,
            seqId,
            seqIdEx
    };
    public static final Property<ImServerSeqId> __ID_PROPERTY = myUid;

    @Override
    public Class<ImServerSeqId> getEntityClass() {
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
    public Property<ImServerSeqId>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ImServerSeqId> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<ImServerSeqId> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ImServerSeqId> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ImServerSeqIdIdGetter implements IdGetter<ImServerSeqId> {
        /**
         * The id is read from myUid, so the user's uid serves directly as the row key.
         */
        @Override
        public long getId(ImServerSeqId object) {
            return object.myUid;
        }
    }
}
